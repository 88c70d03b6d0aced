/*
 * Shows a renewal or expiry banner driven by license state and remembers when the user closes it.
 * onCreate loads the check day, the reminder day and the persisted closed flag from ConfigManager.
 * While started, the fragment listens for license changes. Each change decides whether the
 * fragment should be attached and, when shown, refreshes its text through clearActions on the UI
 * thread. dismiss records the close in closedByUser, which survives recreation through saved
 * instance state, and in the persisted flag that OOBERegistrationCheckFragment reads.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.BannerFragment;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.riskrating.RiskLevel;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.quavevex.suite.R;

public class RenewalExpiredBannerFragment extends BannerFragment implements
		LicenseListener {
	/**
	 * Supplies the license type, subscription type and expiry time; it is created in onCreate, so
	 * shouldShowBanner and clearActions depend on onCreate having run.
	 */
	protected LicenseStatus licenseStatus;
	private ConfigManager configManager;
	/**
	 * Per-instance close state, saved in onSaveInstanceState and restored in onActivityCreated;
	 * this is the flag onLicenseChanged tests.
	 */
	private boolean closedByUser = false;
	private int checkDay;
	private int reminderDay;
	private boolean bannerClosed;
	/**
	 * Banner text is refreshed through activity.runOnUiThread, so view updates land on the UI
	 * thread whichever thread delivers the license change.
	 */
	private final Runnable updateBannerRunnable = new Runnable() {

		@Override
		public void run() {

			clearActions();
		}
	};

	
	/**
	 * The field is updated before persisting, so a failure to store it leaves memory
	 * and storage out of step.
	 */
	private void setBannerClosed(boolean val){
		bannerClosed = val;	
		try{
			// Stored in its string form, "true" or "false", and read back as a boolean from the
			// same key in onCreate.
			configManager.setConfigString(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED, String.valueOf(bannerClosed));
		}catch(Exception u){
			
		}
	}
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
		// The banner uses the renewal layout, and its action targets the home intent's action with
		// a ga_data_trail extra naming this banner.
		this.layoutResId = R.layout.renewal_banner;
		actionIntentName = CommonPhoneUtils.getHomeIntent(context.getApplicationContext())
				.getAction();
		Bundle args = new Bundle();
		args.putString("ga_data_trail","Renewal Expired banner");
		actionExtras = args;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("mfe:savedClosedByUser", closedByUser);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity().getApplicationContext();
        licenseStatus = new LicenseStatus(context);     
        configManager = ConfigManager.getInstance(context);
        checkDay = configManager.getIntegerConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
		reminderDay = configManager.getIntegerConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_REAPPER_DAY);
		bannerClosed = configManager.getBooleanConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED);																				
    }

	@Override
	protected void onViewVisibilityChanged(int dialogId) {
		super.onViewVisibilityChanged(dialogId);
		// For dialogId 0 only, the banner is set to GONE when shouldShowBanner returns false;
		// other ids keep the base behaviour alone.
		if (dialogId == 0) {
			if (!shouldShowBanner()) {
				setVisibility2(View.GONE);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			closedByUser = savedInstanceState.getBoolean("mfe:savedClosedByUser");
		}
	}

	protected boolean shouldShowBanner() {
		int licenseType = licenseStatus.getLicenseType();
		return DeviceUtils2.shouldShowRenewalBanner(getActivity(), licenseType);
	}
	
	@Override
	protected void dismiss() {
        super.dismiss();
        // With closedByUser set, the next onLicenseChanged computes shouldBeOn as false, so the
        // banner is not shown again for this instance.
        closedByUser = true;
        setBannerClosed(true);
    }
	
	@Override
	public void onStart() {
		super.onStart();
		licenseStatus.addListener(this);
		// Calling onLicenseChanged right after registering brings the banner in line with the
		// current license instead of waiting for the first change.
		onLicenseChanged();
	}

	@Override
	public void onStop() {
		licenseStatus.removeListener(this);
		super.onStop();
	}

	@Override
	public void onLicenseChanged() {
		Activity activity = getActivity();
		if (activity != null) {
			// The banner is wanted only when ODT_ALLOWED is set, the user has not closed it here,
			// and shouldShowBanner agrees.
			boolean shouldBeOn = ((ConfigManager.getInstance(activity.getApplicationContext())
					.getBooleanConfig(ConfigManager.Configuration.ODT_ALLOWED)) && !closedByUser && shouldShowBanner());
			// When the desired state equals isHidden(), setFragmentAttached is called with the inverse.
			// Otherwise a banner that should appear gets its content refreshed on the UI thread.
			if (shouldBeOn == isHidden()) {
				setFragmentAttached(!shouldBeOn);
			} else if (shouldBeOn) {
				activity.runOnUiThread(updateBannerRunnable);
			}
		}
	}

	public void clearActions() {
		Context context = getActivity();
		if (context != null) {
			ConfigManager config = ConfigManager.getInstance(context);
			// Text is set only when there is no config or purchase and promotion controls are
			// enabled; otherwise the current banner content stays as it is.
			if (config == null
					|| config.getBooleanConfig(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS)) {
				int licenseType = licenseStatus.getLicenseType();
				// For 36 hours left, (129600000 + 86399999) / 86400000 gives 2, and an expiry
				// already past gives 1.
				long days = licenseStatus.getExpirationTime() - System.currentTimeMillis();
				// Whole days left, rounded up; at least one
				long remainingDays = (0L < days)
						? (days + 1000 * 60 * 60 * 24 - 1) / (1000 * 60 * 60 * 24)
						: 1;
				String title;
				String summary;
				RiskLevel risklevel;

				// License type 2 takes the expired texts at Risk level, and here the trial wording
				// depends on subscription type 1. The renew branch instead tests license type 1.
				if (2 == licenseType) {
					// Expired
					boolean trialType = (1 == licenseStatus.getSubscriptionType());
					risklevel = RiskLevel.Risk;
					title = getString(trialType ? R.string.ws_renewal_trial_title_expired
							: R.string.ws_renewal_subscription_title_expired);
					summary = getString(trialType ? R.string.ws_renewal_trial_summary_expired
							: R.string.ws_renewal_subscription_summary_expired);
				} else {
					// Renew
					boolean trialType = (1 == licenseType);
					risklevel = RiskLevel.Reminding;
					// With one remaining day the singular title is used; otherwise the count is
					// formatted into the plural title, for example 5.
					title = (1L == remainingDays) ? getString(trialType ? R.string.ws_renewal_trial_title_one
							: R.string.ws_renewal_subscription_title_one)
							: getString(
									trialType ? R.string.ws_renewal_trial_title_other
											: R.string.ws_renewal_subscription_title_other,
									new Object[]{remainingDays});

					summary = getString(trialType ? R.string.ws_renewal_trial_summary
							: R.string.ws_renewal_subscription_summary);

				}

				setRiskLevel(risklevel);
				setTitle(title);
				setSummary(summary);
				// Expired banners, which use Risk, get no close button, so only reminder banners
				// can reach dismiss.
				setCloseButtonVisible((RiskLevel.Risk != risklevel));
			}
		}
	}

}
