/*
 * Runs after registration and either shows the post-registration catalog screen or leaves for home
 * or a pending flow. handleWirelessFlow chooses the path from the activation flag and whether
 * eligibility must be checked. checkEligibility fetches eligibility on a background executor and
 * records the setCtsUser and eligible-items flags in StorageSettings. It then posts back through
 * TaskRunner, either to launch the catalog after a delay or to fall back. The three fields carry
 * the background results into those posted runnables.
 */
package com.zenrivio.fragments;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.activities.ActivityNavigator;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.List;

public class PostRegistrationFragment extends VerizonTaskFragment {

	/**
	 * Built by the posted runnable in checkEligibility and read later by the delayed runnable that
	 * starts it.
	 */
	private Intent resultIntent;
	/**
	 * Written by the background task and read by the posted runnable; it is forced to false when
	 * the fetch or any step after it throws.
	 */
	private boolean catalogShown;
	/**
	 * Can remain null when the fetch returns null; it is still passed to shouldShowCatalog, and it
	 * is put into the catalog intent when that screen is chosen.
	 */
	private CheckEligibilityResponse eligibilityResponse;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ActivityNavigator gets first claim on the result. Only when it declines does the stored
		// state decide: completed and dismissed means go home and close the host, and anything
		// else continues the flow.
		if (ActivityNavigator.handleActivityResult(this, requestCode, resultCode, data)) {
		} else if (StorageSettings.getInstance(getActivity()).isPostRegistrationCompleted() && StorageSettings.getInstance(getActivity()).isPostRegistrationDismissed()) {
			ActivityNavigator.launchHome(getActivity());
			getActivity().finish();
		} else {
			ActivityNavigator.continueFlow(getActivity());
		}
	}

	private void checkEligibility() {
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					eligibilityResponse = DeviceUtils2.fetchEligibility(getActivity());
					if (eligibilityResponse != null) {
						// A response code of exactly 245 sets the setCtsUser flag, and any other
						// code clears it.
						boolean isCts = (eligibilityResponse.getResponseCode() == 245);
						StorageSettings
								.getInstance(getActivity())
								.setCtsUser(isCts);
						LicenseManager m = new LicenseManagerDelegate(getActivity());
						int licenseType = m.getSubscriptionType();
						List<Item> list = eligibilityResponse.getEligibleItems(getActivity(), licenseType);
						StorageSettings
								.getInstance(getActivity())
								.setHasEligibleItems((list != null) && !(list.isEmpty()));
					}
					catalogShown = DeviceUtils2.shouldShowCatalog(getActivity(), eligibilityResponse);
				} catch (Exception ex) {
					Logger.e("PostRegistrationFragment", "Ex : " + ex);
					catalogShown = false;
				}

				Logger.d("PostRegistrationFragment",
						"Show catalog screen: " + catalogShown);
				// Hands the outcome to TaskRunner so that intent building and navigation run
				// outside the background executor, after the fetch has finished.
				TaskRunner.post(new Runnable() {
					@Override
					public void run() {
						final FragmentActivity activity = getActivity();

						// getActivity() may be null by the time this runs if the fragment has detached;
						// nothing here checks for that.
						if (catalogShown) {
							resultIntent = QuaveVexIntents.POST_REGISTRATION_ACTIVITY
									.createIntent(activity);
							resultIntent.setFlags(
									Intent.FLAG_ACTIVITY_SINGLE_TOP
											| Intent.FLAG_ACTIVITY_NO_ANIMATION);

							resultIntent.putExtra("CheckEligibilityResult",
									eligibilityResponse);
							resultIntent.putExtra(getString(R.string.last_trigger_action), getString(R.string.registration));

							// The catalog starts 2000 ms after this runnable runs, and the host
							// finishes immediately after starting it.
							long delay = 2000L;

							TaskRunner.postDelayed(new Runnable() {
								@Override
								public void run() {
									getActivity().startActivity(resultIntent);
									getActivity().finish();
								}
							}, delay);
						} else if (!ActivityNavigator.startPendingFlow(null, PostRegistrationFragment.this)) {
							ActivityNavigator.launchHome(getActivity());
							getActivity().finish();
						}
					}
				});
			}
		});
	}
	
	@Override
	public void handleWirelessFlow() {
		if (StorageSettings.getInstance(getActivity()).isActivated()) {
			// An activated device checks eligibility when a check is required or the navigator's
			// flow is unfinished. Otherwise the host just finishes without launching anything.
			if (DeviceUtils2.isEligibilityCheckRequired(getActivity()) || !ActivityNavigator.isFlowFinished(getActivity())) {
				checkEligibility();
			} else {
				getActivity().finish();
			}
		} else {
			// Unactivated device: a pending flow is tried, and this task ends through finishTask
			// only if none starts.
			if (!ActivityNavigator.startPendingFlow(null, this)) {
				finishTask();
			}
		}
	}
}
