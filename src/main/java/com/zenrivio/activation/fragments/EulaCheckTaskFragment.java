/*
 * Gates startup on EULA acceptance. With no activity the task just finishes; with storage missing
 * or the EULA accepted it either opens onboarding, when the branding onboarding mode is nonzero,
 * or finishes. Otherwise it clears stored onboarding answers and, on a background thread, starts
 * the EULA scheduler, fills the EULA and privacy links, and opens the welcome screen for a result.
 * onActivityResult then opens onboarding on success, or relaunches the default activity stack and
 * kills the process.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.zenrivio.activation.WelcomeActivity;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activitystack.ActivityStackAction;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dynamicbranding.DynamicBrandingManagerDelegate;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.EulaScheduler;

public class EulaCheckTaskFragment extends TaskFragment {

    /**
     * Intent extra keys under which the EULA and privacy URLs are sent to the welcome screen.
     */
    private final String eulaUrlKey = "eulaurl";
    private final String privacyUrlKey = "privacyurl";

    /**
     * Opens the welcome screen with the EULA and privacy policy links.
     */
    private void showEulaScreen(EulaInfo eulaInfo) {
        // The result comes back to onActivityResult under request code 10001.
        Intent i = new Intent(getActivity().getApplicationContext(), WelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra(eulaUrlKey, eulaInfo.getEulaUrl());
        i.putExtra(privacyUrlKey, eulaInfo.getPrivacyUrl());
        startActivityForResult(i, 10001);
    }

    private void launchOnboarding() {
        startActivity(IntentFactory.create(getActivity(),
                "mcafee.intent.action.onboarding")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The slide transition is applied right after startActivity so it animates that launch,
        // before this activity finishes.
        getActivity().overridePendingTransition(R.layout.slideinleft,
                R.layout.slideoutleft);
        getActivity().finish();
    }

    /**
     * Runs on the background executor; the scheduler is started before the info is updated from
     * it, and the screen is opened only after both.
     */
    private void ensureInitialized(final Context context) {
        final EulaInfo eulaInfo = new EulaInfo(context);
        EulaScheduler eulaScheduler = new EulaScheduler(context);
        eulaScheduler.start();
        eulaInfo.update(eulaScheduler);
        showEulaScreen(eulaInfo);
    }

    @Override
    public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        // Any other request code or result, including a cancelled welcome screen, falls to the
        // exit path.
        if (aRequestCode == 10001 && aResultCode == Activity.RESULT_OK) {
            launchOnboarding();
        } else {
            Activity act = getActivity();
            if(null != act) {
                new ActivityStackLauncher(act.getApplicationContext())
                        .launch(ActivityStackAction.DEFAULT);
            }
            // After the default stack is launched, the app's own process is killed.
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void execute() {
        final Activity activity = getActivity();

        if (activity == null) {
            notifyFinished();
            return;
        }

        RegistrationStorage storage = RegistrationStorage.getInstance(activity);
        if (storage == null || storage.isEulaAccepted()) {
            DynamicBrandingManagerDelegate dynamicBrandingManager = new DynamicBrandingManagerDelegate(activity);
            // Any nonzero onboarding mode sends the user through onboarding instead of finishing
            // the task.
            boolean onBoarding = dynamicBrandingManager.getOnboardingMode() != 0;
            if (onBoarding) {
                launchOnboarding();
            } else {
                notifyFinished();
            }
        } else {
            // Stored onboarding answers are cleared before the EULA is shown again.
            StorageSettings.getInstance(getActivity()).remove("ON_BOARDING_REMOVE_ADS_STATUS");
            StorageSettings.getInstance(getActivity()).remove("ON_BOARDING_ACCESSIBILITY_PERMISSION");
            StorageSettings.getInstance(getActivity()).remove("ON_BOARDING_ACCESSIBILITY_PERMISSION");

            // Perform eula initialization on background
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ensureInitialized(activity);
                }
            });
        }
    }
}
