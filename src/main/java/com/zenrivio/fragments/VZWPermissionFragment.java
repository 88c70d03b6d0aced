/*
 * Drives the permission step of a setup flow: it checks the phone permission, runs one-time
 * first-run setup, then either continues to handleMDNStates or opens a permission guide activity
 * after a delay. The guide's result returns through onActivityResult under request code 10005,
 * which finishes the host activity, continues to handleMDNStates, or records a denial, shows a
 * notification and opens the home screen with MMS services started. A persisted "guide shown" flag
 * in StateManager links the two paths.
 */
package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.activities.ActivityNavigator;
import com.zenrivio.android.concurrent.Scheduler;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.core.LicenseUtils;
import com.zenrivio.provisioning.MmsServiceLauncher;
import com.zenrivio.utils.FirstRunSetup;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.verizon.notifications.PermissionNotification;
import com.zenrivio.verizon.permissions.activities.ConsolidatedPermissionsGuideActivity;
import com.zenrivio.verizon.settings.VerizonSettings;
import com.zenrivio.wsstorage.StateManager;

public class VZWPermissionFragment extends VerizonTaskFragment {

    private static final String logTag = VZWPermissionFragment.class.getSimpleName();

    @Override
    public void handleWirelessFlow() {
        boolean isPhonePermissionPresent = PermissionUtils.isPhonePermissionGranted(getActivity());
        Logger.log(logTag, "isPhonePermissionPresent = " + isPhonePermissionPresent);

        // The done flag is set only after FirstRunSetup.run returns, so if run throws, setup is
        // attempted again on the next call.
        if (!VerizonSettings.getInstance(getActivity()).isFirstRunSetupDone()) {
            FirstRunSetup.run(getActivity());
            VerizonSettings.getInstance(getActivity()).markFirstRunSetupDone();
        }

        // Without the permission the guide always opens. With it, the guide is skipped if
        // activated or if it was already shown; e.g. not activated, but guide shown earlier and
        // permission granted, goes straight to handleMDNStates.
        if (isPhonePermissionPresent &&
                (LicenseUtils.isActivated(getActivity()) || StateManager.getInstance(getActivity()).isPermissionGuideShown())) {
            cancelPhoneNotification();
            handleMDNStates();
        } else {
            launchPermissionGuide();
        }

    }

    private void cancelPhoneNotification() {
        Logger.log(logTag, "Phone permission present. Cancel notification");
        new PermissionNotification(getContext()).cancel();
    }

    protected void launchPermissionGuide() {
        // The intent is built 2000 ms after posting, so getActivity() is read when the Runnable
        // runs, not when this method is called.
        Scheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), ConsolidatedPermissionsGuideActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses an existing guide instance and clears
                    // activities above it instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(intent, 10005);
                }
            }, 2000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.log(logTag, "requestCode = " + requestCode);

        // Only the guide's result is handled here. The abort branch needs a non-null intent whose
        // permission_abort extra is true; a null intent or a missing extra falls through to the
        // permission check.
        if (requestCode == 10005) {
            /* User aborted the permission guide */
            if (data != null && data.hasExtra("permission_abort")
                    && data.getBooleanExtra("permission_abort", false)) {
                getActivity().finish();
            } else if (PermissionUtils.isPhonePermissionGranted(getActivity())) {
                // Phone permission granted, proceed with handling the MDN states
                Logger.log(logTag, "Phone permission granted. Calling handleMDNStates");
                // Marking the guide shown lets the next handleWirelessFlow skip the guide while
                // the permission stays granted, even without activation.
                StateManager.getInstance(getActivity()).setPermissionGuideShown(true);

                handleMDNStates();
            } else {
            /* Phone permission denied */
                Logger.log(logTag, "Phone permission denied");
                // The flag is set on denial too, but handleWirelessFlow still reopens the guide
                // next time, because its first condition needs the permission.
                StateManager.getInstance(getActivity()).setPermissionGuideShown(true);
                VerizonSettings.getInstance(getActivity()).setPhonePermissionGranted(false);
                showPhonePermissionNotification();

                /* Launch the main screen */
                launchMainScreenAndServices();
            }
        }
    }


    /**
     * Show the notification requesting the phone permission
     */
    private void showPhonePermissionNotification() {
        Logger.log(logTag, "Show request phone permission notification");
        new PermissionNotification(getActivity()).show();
    }

    private void launchMainScreenAndServices() {
        Logger.log(logTag, "Launching main screen and starting MMSServices");

        /* Start MMS Services */
        MmsServiceLauncher.getInstance(getActivity()).start();

        openMainScreenAndFinish();
    }

    private void openMainScreenAndFinish() {
        ActivityNavigator.launchHome(getActivity());
        getActivity().finish();
    }

}
