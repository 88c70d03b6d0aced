/*
 * Decides when to open a consent screen over the main activity, and posts a device-discovery event
 * on the bus when no consent is due or the screen cannot be started. Triggers come from a privacy
 * UI event on the bus (posted by onCreate under certain settings), license changes, threat
 * additions and removals, and changes to three keys in the "datam.cfg" branding store. The
 * license, threat and store listeners are attached in onStart and detached in onPause. Every
 * trigger ends in showConsentDialog. That method runs its check through TaskRunner and starts the
 * consent activity with request code 1002; if the user cancels it, onActivityResult finishes the
 * host MainActivity.
 */
package com.quavevex.suite.fragments;

import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.MainActivity;
import com.zenrivio.datareport.ConsentChecker;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.mmsevent.Event;
import com.ixsarix.mmsevent.EventDispatcher;

import java.util.List;

public class MonetizationConsentFragment extends BaseFragment implements BrandingStore.ConfigChangeListener, LicenseListener, ThreatManager.ThreatListener {
	private final static String TAG = "MonetizationConsentFragment";

	/**
	 * New delegate objects are built on each call instead of being kept in fields. The threat
	 * manager comes from the SDK registry and may be null, and then no threat callbacks arrive.
	 */
	private void registerListeners() {
		Context appContext = getContext();

		LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
		licenseManager.registerLicenseObserver(this);

		ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(appContext).getService("sdk:ThreatMgr");

		if( threatManager != null ) {
			threatManager.registerListener(this);
		}

		StorageManagerDelegate storeLoader = new StorageManagerDelegate(appContext);
		final BrandingStore datamStore = (BrandingStore) storeLoader.getStorage("datam.cfg");
		datamStore.registerListener(this);
	}

	/**
	 * Repeats the lookups of registerListeners so that this fragment is removed from the same
	 * license, threat and store services.
	 */
	private void unregisterListeners() {
		Context appContext = getContext();

		LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
		licenseManager.unregisterLicenseObserver(this);

		ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(appContext).getService("sdk:ThreatMgr");

		if( threatManager != null ) {
			threatManager.unregisterListener(this);
		}

		StorageManagerDelegate storeLoader = new StorageManagerDelegate(appContext);
		final BrandingStore datamStore = (BrandingStore) storeLoader.getStorage("datam.cfg");
		datamStore.unregisterListener(this);
	}

	@Override
	public void onPause() {
		unregisterListeners();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.debug(TAG, "onResume");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "onCustomActivityResult, requestCode = " + requestCode);
		}

		// 1002 is the request code used by showConsentDialog. A cancelled consent screen closes
		// the hosting MainActivity; a host of any other type is left open.
		if (requestCode == 1002 && resultCode == Activity.RESULT_CANCELED) {
			FragmentActivity appActivity = getActivity();
			if (appActivity != null && appActivity instanceof MainActivity) {
				MainActivity activity = (MainActivity) appActivity;
				activity.finish();
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The observer is attached before the post below, so a privacy UI event posted here can
		// reach it.
		EventDispatcher.getInstance().getEventBus().addObserver(privacyEventObserver);
		// The event is posted when the home-screen coach mark is turned off, or when storage
		// settings ask for privacy consent; in any other case the dialog waits for another
		// trigger.
		if (!ConfigManager.getInstance(getActivity()).isShowCoachMarkOnHomeScreen() || (StorageSettings.getInstance(getActivity()).shouldShowPrivacyConsent())){
			EventDispatcher.getInstance().getEventBus().post(Event.PRIVACY_UI);
		}
	}

	/**
	 * Kept in a field so the same instance can remove itself from the bus inside its own callback.
	 */
	private final Observer<Event> privacyEventObserver = new Observer<Event>() {
		@Override
		public void onChanged(Event event) {
			// show the consent dialog once, on the first privacy UI event
			if (event == Event.PRIVACY_UI) {
				showConsentDialog();
				EventDispatcher.getInstance().getEventBus().removeObserver(privacyEventObserver);
			}
		}
	};

	@Override
	public void onConfigChanged(BrandingStore brandingStore, String key) {
		// Changes to any other key in the store are ignored.
		if ("monetization_acc_status".equals(key) || "feature_switch".equals(key) || "consent_mainscreen".equals(key)) {
			showConsentDialog();
		}
	}

	@Override
	public void onThreatAdded(Threat threat) {
		showConsentDialog();
	}

	@Override
	public void onThreatUpdated(Threat threat, Threat threat2) {

	}

	@Override
	public void onThreatRemoved(Threat threat) {
		showConsentDialog();
	}

	@Override
	public List<String> getThreatKeys() {
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
		registerListeners();
	}

	private void showConsentDialog() {
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				// The consent check runs when the task runs rather than when the trigger fired, so
				// several quick triggers each check again.
				if (ConsentChecker.shouldShowConsent(getContext())) {
					try{
						Intent intent = IntentFactory.createIntent(getContext(), "mcafee.intent.action.consent_dialog");
						intent.putExtra("trigger_name", "main_screen");
						// CLEAR_TOP with SINGLE_TOP reuses a consent activity that is already in
						// the task instead of stacking a second copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivityForResult(intent, 1002);
					}catch (Exception e){
						// If building or starting the intent fails, the same event is posted as
						// when no consent is due, so the flow carries on.
						EventDispatcher.getInstance().getEventBus().post(Event.DEVICE_DISCOVERY);
					}
				}else {
					EventDispatcher.getInstance().getEventBus().post(Event.DEVICE_DISCOVERY);
				}
			}
		});
	}

	@Override
	public void onLicenseChanged() {
		showConsentDialog();
	}

}
