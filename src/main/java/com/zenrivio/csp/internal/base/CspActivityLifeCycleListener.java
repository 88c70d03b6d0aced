/*
 * Tracks how many activities are started so it can tell when every tracked activity has stopped.
 * When that happens it moves to a background thread and consults the cached or default
 * general-settings policy. If lifecycle upload is enabled and the minimum interval since the last
 * trigger has passed, it wakes CspTaskScheduler, stores the new trigger time and sets diagnostic
 * keys on FirebaseCrashlytics. Stops are counted only for activity class names this listener has
 * seen start.
 */
package com.zenrivio.csp.internal.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.crashlytics.FirebaseCrashlytics;
import com.zenrivio.csp.internal.base.logging.LogUtils;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyConfigSerializer;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.EnvUtils;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.HashSet;

public class CspActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = CspActivityLifeCycleListener.class.getSimpleName();
    private Context mContext;
    /**
     * Starts minus counted stops; onActivityStopped clamps it back to 0 if it drops below.
     */
    private int activitiesCount = 0;
    /**
     * Class names of activities seen starting; names are never removed, so one started instance of
     * a class makes stops of any instance of that class count.
     */
    private HashSet<String> mapStartedActivities = new HashSet<>();

    public CspActivityLifeCycleListener(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activitiesCount++;
        mapStartedActivities.add(activity.getLocalClassName());
        Tracer.i(TAG, "Activity started.. count after increment =" + activitiesCount + ", name=" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop from an activity class never seen starting is ignored, so it can't drive the
        // count down.
        if(mapStartedActivities.contains(activity.getLocalClassName())) {
            activitiesCount--;
            Tracer.i(TAG, "Activity stopped.. count after decrement =" + activitiesCount + ", name=" + activity.getLocalClassName());
            // Reaching zero means no tracked activity is still started; the upload check then runs
            // on a background thread, off the main thread that delivers lifecycle callbacks.
            if (activitiesCount <= 0) {
                activitiesCount = 0;
                BackgroundWorker.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadEvents();
                    }
                });

            }
        } else {
            Tracer.i(TAG, "This activity is not added " + activity.getLocalClassName());
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void uploadEvents() {
        // Time of the last lifecycle trigger, stored in shared preferences and compared with
        // DeviceUtils.getCurrentTime below.
        long lastTriggerLifCycleTime = SharedPrefUtils.getLifeCycleEventTriggered(mContext);
        Tracer.i(TAG, "Last uploaded time :" + lastTriggerLifCycleTime);
        CspPolicyClientV2 cspPolicyClient = new CspPolicyClientV2(mContext, false, true);
        // Looks up general settings by a fixed policy id, using the cached copy or else the
        // default; if the policy or its general settings are missing, the method does nothing.
        CspPolicyInfo cspPolicyInfo = cspPolicyClient.getSerializedPolicy("e4924ad0-c513-11e3-be43-ef8523d0c858", PolicyLookup.cacheThenDefault);
        if(cspPolicyInfo != null && cspPolicyInfo.getPolicy() != null && cspPolicyInfo.getPolicy().getGeneralSettings() != null) {
            CspPolicyConfigSerializer cspPolicyConfig = cspPolicyInfo.getPolicy().getGeneralSettings();
            long lifeCycleInterval = cspPolicyConfig.getLifecycleUploadMinTime();
            if (!cspPolicyConfig.isLifeCycleUploadEnabled()) {
                Tracer.w(TAG, "Lifecycle event upload is disabled from policy");
                return;
            }

            long currentTime = DeviceUtils.getCurrentTime();
            Tracer.i(TAG, "lifeCycleInterval :" + lifeCycleInterval);
            // Strictly greater than the interval. For example, with last = 1000, now = 1500 and
            // interval = 600, the elapsed 500 is not enough and 100 is logged as remaining, in the
            // same unit as getCurrentTime.
            if (currentTime - lastTriggerLifCycleTime > lifeCycleInterval) {
                Tracer.i(TAG, "current time :" + currentTime + " greater than " + (lastTriggerLifCycleTime + lifeCycleInterval));
                CspTaskScheduler cspTaskScheduler = CspTaskScheduler.getInstance(mContext);
                cspTaskScheduler.notify(mContext);
                // Stored only after the scheduler is notified, so the next interval is measured
                // from this trigger.
                SharedPrefUtils.setLifeCycleEventTriggered(mContext, currentTime);
                logToCrashlytics();
            } else {
                long remainingTime = lifeCycleInterval - (currentTime - lastTriggerLifCycleTime);
                Tracer.i(TAG, "Time remaining =" + (remainingTime) + " secs");
            }
        }
    }
    /**
     * Sets the device id as c_id only when the cached id is a valid string, and always sets the
     * log flag and the environment, logging the environment as well.
     */
    private void logToCrashlytics()
    {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance(mContext);
        if(firebaseCrashlytics!= null)
        {
            String deviceId = McCSPClientImpl.getInstance(mContext).getCachedDeviceId();
            if(StringUtils.isValidString(deviceId))
            {
                firebaseCrashlytics.setStringKeyBasic("c_id",deviceId);
            }

            firebaseCrashlytics.setBoolKeyBasic("log_enabled", LogUtils.isLogEnabled(mContext));
            firebaseCrashlytics.setStringKeyBasic("env",EnvUtils.getEnvironment(mContext));
            firebaseCrashlytics.logReportAndPrintDebug("env",EnvUtils.getEnvironment(mContext));
        }
    }
}
