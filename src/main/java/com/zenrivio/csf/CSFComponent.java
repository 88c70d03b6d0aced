/*
 * Lifecycle component for the call and message filter. initialize does work only on devices with
 * telephony: it registers an observer on StateNotifier and a license listener, then runs
 * onLicenseChanged. onLicenseChanged takes the shared FirewallFrame reference when the csf feature
 * is licensed and turns the FeatureSwitches for every firewall service on or off. clearData
 * empties the lists and reject records through that reference. release and finalize let it go.
 */
package com.zenrivio.csf;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.csf.frame.CallLogList;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.csf.frame.FirewallFrame.Service;
import com.zenrivio.csf.frame.FirewallList;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.reminder.reject.RejectManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.StateNotifier;
import com.zenrivio.utils.feature.FeatureSwitches;
import com.zenrivio.utils.RefCount;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CSFComponent implements ComponentLifecycle, LicenseListener {
	private final Context context;
	/**
	 * Null until a licensed onLicenseChanged. release sets it back to null.
	 */
	private RefCount.Ref<FirewallFrame> frameHolder = null;
	private RefreshObserver refreshObserver = new RefreshObserver();

	public CSFComponent(Context appContext, AttributeSet attrs) {
		this.context = appContext.getApplicationContext();
	}

	/**
	 * Any StateNotifier notification makes the license check run again.
	 */
	private class RefreshObserver implements Observer {
		@Override
		public void update(Observable observable, Object data) {
			onLicenseChanged();
		}
	}
	
	/**
	 * Returns null for a null context. READ_CONTACTS is always requested, and call log and SMS
	 * reads are requested only where calls and SMS are supported, so a device without them gets a
	 * one-entry array.
	 */
	@TargetApi(16)
	public static String[] requiredPermissions(Context context) {
		if ( context == null )
			return null;
		
		List<String> lstPermissions = new ArrayList<>();
		lstPermissions.add(android.Manifest.permission.READ_CONTACTS);
		Context appContext = context.getApplicationContext();
		if ( CommonPhoneUtils.hasCallAndSmsSupport(appContext) ) {
			lstPermissions.add(android.Manifest.permission.READ_CALL_LOG);
			lstPermissions.add(android.Manifest.permission.READ_SMS);
		}
		
		String[] permissions = new String[lstPermissions.size()];
		for ( int i = 0; i < permissions.length; i++ ) {
			permissions[i] = lstPermissions.get(i);
		}
		return permissions;
	}

	@Override
	public void initialize() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		PackageManager pm = context.getPackageManager();
		// Counts as telephony if the phone type is not NONE or the telephony feature is present.
		// Otherwise no observer or listener is registered, and frameHolder stays null.
		if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE || (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))) {
			StateNotifier.addObserver(refreshObserver);
			ActivationStatus actStatus = new ActivationStatus(context);
			actStatus.registerListener(this);
			onLicenseChanged();
		}
	}

	/**
	 * The inbound SMS and MMS filters are on only when enable is true and the SDK is below KitKat.
	 * For example, enable true on API 19 turns those two off and every other service on.
	 */
	public void applyFeatureSwitches(boolean enable) {
		// Begins for KitKat customization
		boolean enableMsg = false;
		if (enable && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
			enableMsg = true;
		}
		FeatureSwitches utils = FeatureSwitches.getInstance();

		for (Service service : Service.values()) {
			if ((service == Service.InSmsFilter) || (service == Service.InMMSFilter)) {
				if (Tracer.isLoggable("CSFComponent", 3)) {
					Tracer.debug("CSFComponent", "set mms feature ...enableMsg = " + enableMsg);
				}
				utils.setEnabled(service.getUri(), enable && enableMsg);
			} else {
				utils.setEnabled(service.getUri(), enable);
			}
		}
		// Ends for KitKat customization
	}

	@Override
	public void release() {
		StateNotifier.deleteObserver(refreshObserver);
		if (frameHolder != null) {
			frameHolder.release();
			frameHolder = null;
		}
	}

	/**
	 * Does nothing when frameHolder is null, and that includes the reject records. Each list is
	 * cleared in its own try, so a failure in one still lets the rest be cleared.
	 */
	public void clearData() {
		if (frameHolder != null) {
			try {
				FirewallList blist = (FirewallList) frameHolder.get().getService2(Service.BlackList);
				blist.clear();
			} catch (Exception e) {
				Tracer.error("CSFComponent", "Clear BlackList", e);
			}
			try {
				FirewallList wlist = (FirewallList) frameHolder.get().getService2(Service.WhiteList);
				wlist.clear();
			} catch (Exception e) {
				Tracer.error("CSFComponent", "Clear WhiteList", e);
			}
			try {
				com.zenrivio.csf.frame.KeywordFilterList klist = (com.zenrivio.csf.frame.KeywordFilterList) frameHolder.get().getService2(Service.KeywordList);
				klist.clear();
			} catch (Exception e) {
				Tracer.error("CSFComponent", "Clear KeywordList", e);
			}
			try {
				CallLogList clog = (CallLogList) frameHolder.get().getService2(Service.CallLog);
				clog.clear();
			} catch (Exception e) {
				Tracer.error("CSFComponent", "Clear CallLog", e);
			}
			RejectManager.getInstance(context).clearRecords();
		}	
	}
	
	@Override
	public void finalize() throws Throwable {
		if (frameHolder != null) {
			frameHolder.release();
		}
		super.finalize();
	}

	@Override
	public void onLicenseChanged() {
		ActivationStatus actStatus = new ActivationStatus(context);
		if (actStatus.isFeatureEnabled(context.getString(R.string.feature_csf))) {
			// The reference is taken only on the licensed path; the unlicensed path just turns the
			// switches off.
			frameHolder = FirewallFrame.getInstance(context);
			applyFeatureSwitches(true);
		} else {
			applyFeatureSwitches(false);
		}
	}
}
