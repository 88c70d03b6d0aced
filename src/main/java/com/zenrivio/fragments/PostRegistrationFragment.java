package com.zenrivio.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.zenrivio.activities.ActivityNavigator;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.subscription.DeviceUtils2;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.List;

public class PostRegistrationFragment extends VerizonTaskFragment {

	private Intent resultIntent;
	private boolean catalogShown;
	private CheckEligibilityResponse eligibilityResponse;

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
		if (ActivityNavigator.handleActivityResult(this, requestCode, resultCode, data)) {
		} else if (StorageSettings.getInstance(s()).isPostRegistrationCompleted() && StorageSettings.getInstance(s()).isPostRegistrationDismissed()) {
			ActivityNavigator.launchHome(s());
			s().finish();
		} else {
			ActivityNavigator.continueFlow(s());
		}
	}

	/**
	 * Eligibility is fetched off the main thread; the result is applied on the UI thread through
	 * TaskRunner.post.
	 */
	private void checkEligibility() {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					eligibilityResponse = DeviceUtils2.fetchEligibility(s());
					if (eligibilityResponse != null) {
						// A response code of 245 marks a CTS user; any other code clears the flag.
						boolean isCts = (eligibilityResponse.getResponseCode() == 245);
						StorageSettings
								.getInstance(s())
								.setCtsUser(isCts);
						LicenseManager m = new LicenseManager(s());
						int licenseType = m.getLicenseType();
						List<Item> list = eligibilityResponse.getEligibleItems(s(), licenseType);
						// A null or empty eligible-item list is stored as having no eligible
						// items.
						StorageSettings
								.getInstance(s())
								.setHasEligibleItems((list != null) && !(list.isEmpty()));
					}
					// Runs even when the response is null, so shouldShowCatalog must accept null.
					// Any exception, including one from storage, forces the catalog off.
					catalogShown = DeviceUtils2.shouldShowCatalog(s(), eligibilityResponse);
				} catch (Exception ex) {
					Logger.e("PostRegistrationFragment", "Ex : " + ex);
					catalogShown = false;
				}

				Logger.d("PostRegistrationFragment",
						"Show catalog screen: " + catalogShown);
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						final FragmentActivity activity = s();

						// s() may be null by the time this runs if the fragment has detached;
						// nothing here checks for that.
						if (catalogShown) {
							resultIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
									.a(activity);
							resultIntent.setFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP
											| Intent.FLAG_ACTIVITY_NO_ANIMATION);

							resultIntent.putExtra("CheckEligibilityResult",
									eligibilityResponse);
							resultIntent.putExtra(b(R.string.last_trigger_action), b(R.string.registration));

							// The catalog screen opens 2000 ms after the decision, and the host
							// activity finishes after it starts.
							long delay = 2000L;

							TaskRunner.postDelayed(new Runnable() {
								@Override
								public void run() {
									s().startActivity(resultIntent);
									s().finish();
								}
							}, delay);
						} else if (!ActivityNavigator.startPendingFlow(null, PostRegistrationFragment.this)) {
							ActivityNavigator.launchHome(s());
							s().finish();
						}
					}
				});
			}
		});
	}
	
	@Override
	public void handleWirelessFlow() {
		if (StorageSettings.getInstance(s()).isActivated()) {
			// Eligibility is checked when it is due or when the navigator flow is still
			// unfinished. Otherwise the host simply finishes.
			if (DeviceUtils2.isEligibilityCheckRequired(s()) || !ActivityNavigator.isFlowFinished(s())) {
				checkEligibility();
			} else {
				s().finish();
			}
		} else {
			if (!ActivityNavigator.startPendingFlow(null, this)) {
				finishTask();
			}
		}
	}
}
