/*
 * Decides where the user goes once this check is reached in the wireless flow. handleWirelessFlow
 * reads the activation flag from RegistrationStorage. An unactivated device is sent to silent
 * registration or to the dashboard action, depending on whether OOBE has started. An activated
 * device bumps a stored counter and reports completion through notifyFinished. clearOobeState and
 * updateUpsellBannerClosedCount are helpers, each called from one branch.
 */
package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.subscription.RetentionManager;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * OOBE registration check screen
 */
public class OOBERegistrationCheckFragment extends VerizonTaskFragment {

    /**
     * Cancels a pending OOBE retry so that it cannot fire after the user has been sent to the
     * dashboard; the isRetryScheduled check makes this a no-op when nothing is pending.
     */
    private void clearOobeState() {
        OobeRetryHandler oobeRetryHandler = OobeRetryHandler.getInstance(getActivity());
        if (oobeRetryHandler.isRetryScheduled())
            oobeRetryHandler.cancelRetry();
    }

    /**
     * Adds one to the stored launch count only when the subscription type is expired and the
     * renewal banner closed flag is set, so a stored 3 becomes 4; any other license type or an
     * unset flag leaves storage untouched.
     */
    private void updateUpsellBannerClosedCount() {
        Logger.d("OOBERegistrationCheckFragment", "updateUpsellFLowClosedBannerCount");
        LicenseManager m = new LicenseManagerDelegate(getActivity());
        int licenseType = m.getSubscriptionType();
        Logger.d("OOBERegistrationCheckFragment", "licenseType : " + licenseType);
        // 2: expired license
        if (licenseType == 2) {
            ConfigManager configManager = ConfigManager.getInstance(getActivity());
            // This is the same flag that RenewalExpiredBannerFragment persists when the user
            // dismisses its banner.
            boolean isUpSellBannerClosed = configManager.getBooleanConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CLOSED);
            Logger.d("OOBERegistrationCheckFragment", "isUpSellBannerClosed : " + isUpSellBannerClosed);
            if (isUpSellBannerClosed) {
                RegistrationStorage registrationStorage = RegistrationStorage.getInstance(getActivity());
                int launchMMSCount = registrationStorage.getLaunchMmsCount();
                Logger.d("OOBERegistrationCheckFragment", "launchMMSCount : " + launchMMSCount);
                registrationStorage.setLaunchMmsCount(launchMMSCount + 1);
            }
        }
    }

    @Override
    public void handleWirelessFlow() {
        boolean isActivated = RegistrationStorage.getInstance(getActivity()).isActivated();
        if (Logger.isLoggable("OOBERegistrationCheckFragment", 3))
            Logger.d("OOBERegistrationCheckFragment", "isActivated = " + isActivated);
        // An unactivated device leaves here by starting another activity and finishing the host,
        // so notifyFinished is never reached on this path.
        if (!isActivated) {
            boolean isOOBEStarted = StorageSettings.getInstance(getActivity()).isOOBEStarted();
            if (Logger.isLoggable("OOBERegistrationCheckFragment", 3))
                Logger.d("OOBERegistrationCheckFragment", "isOOBEStarted = " + isOOBEStarted);
            Intent registrationIntent;
            // OOBE has not started yet, so silent registration is opened, with the dashboard
            // action passed under failure_intent as the fallback target.
            if (!isOOBEStarted) {
                registrationIntent = QuaveVexIntents.OOBE_SILENTREGISTRATION_SCREEN.createIntent(getActivity());
                registrationIntent.putExtra("failure_intent", "mcafee.vzwmms.intent.action.dashboard");
            } else {
                // OOBE has already started, so any pending retry is stopped first. The intent then
                // targets the dashboard directly, and a retention check runs unless the retention
                // detection state is 2.
                clearOobeState();
                registrationIntent = IntentFactory.createIntent(getActivity().getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard");
                int retentionDetectionEnabled = ConfigManager.getInstance(getActivity()).getRetentionDetectionState();
                if (retentionDetectionEnabled != 2) {
                    RetentionManager rManager = RetentionManager.getInstance(getActivity());
                    rManager.checkRetention();
                }
            }
            // SINGLE_TOP reuses the target if it is already on top instead of stacking a copy, and
            // NO_ANIMATION suppresses the transition; both branches get the same flags.
            registrationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(registrationIntent);
            getActivity().finish();
            return;
        } else {
            // Only the activated path reaches notifyFinished, after the banner counter update.
            updateUpsellBannerClosedCount();
        }
        notifyFinished();
    }
}
