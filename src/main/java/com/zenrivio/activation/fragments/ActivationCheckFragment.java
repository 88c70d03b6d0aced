/*
 * Decides where the host activity goes once this task runs, based on EULA acceptance, subscription
 * type and activation state. With the EULA accepted, it may register silently and then posts a
 * delayed launch of the main screen, which onDestroy cancels. Otherwise the subscription type and
 * stored activation pick between the activation screen, finishing the task, or starting a deferred
 * registration period with a scheduled reminder. The activation screen path finishes the host
 * activity. Startup phone checks are queued on the background executor at the end of every execute
 * call.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.elmetor.analytics.api.Track;
import com.zenrivio.activation.DeferredRegistrationCheckReminder;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.helper.RegistrationHelper;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.QuaveVexIntents;

public class ActivationCheckFragment extends TaskFragment {

    /**
     * Holds the delayed main-screen launch so onDestroy can remove it; stays null unless the
     * EULA-accepted branch ran.
     */
    private Runnable checkRunnable = null;

    /**
     * Registers with the stored EULA value and SKU period in days, then starts the client update
     * service only when CLU_ENABLED is true.
     */
    private void registerAndUpdate() {
        ConfigManager cm = ConfigManager.getInstance(getActivity());
        RegistrationHelper.register(getActivity(),
                cm.getStringConfig(Configuration.EULA_ACCEPTED),
                cm.getIntConfig(Configuration.SKU_TIMEPERIOD_DAYS));
        if (cm.getBooleanConfig(Configuration.CLU_ENABLED)) {
            Intent i = QuaveVexIntents.CLIENT_UPDATE_TASK.createIntent(getActivity());
            getActivity().startService(i);
        }
    }
    /**
     * Registers only when the EULA is suppressed and registration is not yet done, so a repeated
     * run does not register twice.
     */
    private void maybeRegisterAndUpdate(){
        final ConfigManager configManager = ConfigManager
                .getInstance(getActivity());

        boolean eulaSuppressed = configManager.isEulaSuppressed();
        boolean regDone = configManager.isRegistrationDone();
        if (eulaSuppressed && !regDone) {
            registerAndUpdate();
        }
    }
    @Override
    public void onDestroy() {
        // Drops the pending delayed launch so it cannot run after this fragment is torn down and
        // getActivity() is gone.
        if (checkRunnable != null) {
            TaskRunner.removeCallbacks(checkRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void execute() {
        Activity activity = getActivity();
        if (activity != null) {

            boolean gotoReg = false;
            ConfigManager cm = ConfigManager.getInstance(activity);
            int licenseType = -1;

            // A missing config manager is treated as needing registration.
            if (cm == null) {
                gotoReg = true;
            } else if (cm.isEulaAccepted()) {
                // EULA already accepted: show the main screen
                if (cm.isEulaSuppressed()) {
                    Logger.debug("ActivationCheckFragment", "In EULA Suppressed");
                    maybeRegisterAndUpdate();
                }
                checkRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivitySafely(IntentFactory.create(getActivity(), "mcafee.intent.action.main").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        getActivity().finish();
                    }
                };
                // The 2000 ms delay keeps the current screen up before the main screen is launched
                // with SINGLE_TOP and this activity is finished.
                TaskRunner.postDelayed(checkRunnable, 2000);
            } else {
                LicenseManager lm = new LicenseManagerDelegate(activity);
                licenseType = lm.getSubscriptionType();
                if (Logger.isLoggable(LOG_TAG, Log.DEBUG))
                    Logger.debug(LOG_TAG, "licenseType " + licenseType);

                // Subscription type 6 goes straight to registration without checking stored
                // activation.
                if (licenseType == 6) {
                    gotoReg = true;
                } else{

                    RegistrationStorage storage = RegistrationStorage.getInstance(activity);

                    // Order matters: stored activation wins over FORCE_REGISTRATION, and any other
                    // case reaches the final notifyFinished whether or not the license type is 0.
                    if (storage.isActivated())
                       notifyFinished();
                    else if (cm.getBooleanConfig(Configuration.FORCE_REGISTRATION))
                        gotoReg = true;
                    else {
                        if (licenseType == 0) {
                            // no license yet: start a deferred registration period
                            long expTime = System.currentTimeMillis();
                            // Days from now until Long.MAX_VALUE milliseconds, dividing by
                            // 86,400,000 ms per day.
                            int preRemaingDays = (int) ((Long.MAX_VALUE - expTime) / (24 * 60 * 60 * 1000));
                            if (Logger.isLoggable(LOG_TAG, Log.DEBUG))
                                Logger.debug(LOG_TAG, "user_attribute license type set to 5");
                            Track.userAttribute().dataSet("DefaultDataSet")
                                    .add("Product_License", String.valueOf(5)).finish();
                            // Records license type 5 with Long.MAX_VALUE as its end and the
                            // current time, after the same type is sent as an analytics user
                            // attribute.
                            ConfigManager.getInstance(activity).updateLicense(5, preRemaingDays, Long.MAX_VALUE, expTime, true);

                            // trigger scheduler
                            int expDays = cm.getIntConfig(Configuration.DEFERRED_REGISTRATION_EXPIRE_DAY);
                            // The reminder is scheduled only for a positive day count; zero or a
                            // negative config value leaves no reminder.
                            if (expDays > 0) {
                                DailyTrigger trigger = new DailyTrigger(expDays, 0);
                                Scheduler schedule = new Scheduler(activity);
                                schedule.schedule("mfe.schedule.deferred.registration.check", trigger,new DeferredRegistrationCheckReminder());

                                if (Logger.isLoggable(LOG_TAG, Log.DEBUG)){
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("schedule: ");
                                    sb.append(trigger);
                                    Logger.debug(LOG_TAG, sb.toString());
                                }
                            }
                        }
                        notifyFinished();
                    }
                }
            }

            // Set only by a missing config manager, subscription type 6, or FORCE_REGISTRATION on
            // an unactivated device.
            if (gotoReg) {
                Logger.debug("ActivationCheckFragment", "show registration");
                Intent activateIntent = IntentFactory.create(
                        activity,QuaveVexIntents.ACTIVATE_PHONE.toString());
                Intent intent = activity.getIntent();

                // The OOBE flag from the launching intent is forwarded so the activation screen
                // knows it was reached during first setup.
                boolean isOOBE = intent.getBooleanExtra("IS_OOBE_ACTIVATION", false);
                if (Logger.isLoggable(LOG_TAG, Log.DEBUG))
                    Logger.debug("ActivationCheckFragment", "show registration isOOBE: " + isOOBE);

                if (intent != null && isOOBE) {
                    activateIntent.putExtra("IS_OOBE_ACTIVATION", true);
                }

                boolean onBoardingReg = cm.getBooleanConfig(Configuration.FORCE_REGISTRATION);
                if (intent != null && onBoardingReg) {
                    activateIntent.putExtra("is_on_boarding_reg", true);
                }

                startActivitySafely(activateIntent);

                activity.finish();
            }
        }

        // Runs on every call, including when getActivity() was null, so startup checks are not tied to which
        // screen is shown.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // getActivity() is read when the task runs on the background thread, not when it
                // was queued.
                CommonPhoneUtils.runStartupChecks(getActivity());
            }
        });

    }

    private static final String LOG_TAG = "ActivationCheckFragment";
    /**
     * Any exception from startActivity is logged as a warning instead of thrown, so callers still
     * go on to finish the activity.
     */
    private final void startActivitySafely(Intent inputIntent) {
        try {
            startActivity(inputIntent);
        } catch (Exception e) {
            Logger.warn(LOG_TAG, "startActivityNoThrow", e);
        }
    }
}
