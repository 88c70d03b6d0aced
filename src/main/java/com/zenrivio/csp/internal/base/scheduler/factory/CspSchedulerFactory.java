/*
 * Holds a process-wide singleton whose scheduler is always a CspWorkManagerScheduler built from
 * the parameters of the first getInstance call. Alarm handling goes straight to AlarmScheduler2:
 * setIntent supplies its shared Intent, and the static cancelAlarmScheduler clears any alarm it
 * set.
 */
package com.zenrivio.csp.internal.base.scheduler.factory;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;

public class CspSchedulerFactory {

    private static final String TAG = CspSchedulerFactory.class.getSimpleName();

    private ICspScheduler scheduler;

    private CspSchedulerFactory(HashMap<String, String> schedulerParams) {
        scheduler = new CspWorkManagerScheduler(schedulerParams);
    }

    /**
     * Cancel existing registered alarm manager
     *
     * @param context context to be used for operation
     */
    public static void cancelAlarmScheduler(Context context) {
        AlarmScheduler2 alarmSchedluer = new AlarmScheduler2();
        alarmSchedluer.cancelScheduler(context);
    }

    private static volatile CspSchedulerFactory instance = null;

    /**
     * Double-checked locking on the volatile field creates the instance once. Parameters passed on
     * later calls are ignored.
     */
    public static CspSchedulerFactory getInstance(HashMap<String, String> schedulerParams) {
        if (instance == null) {
            synchronized (CspSchedulerFactory.class) {
                if (instance == null) {
                    Tracer.i(TAG, "Scheduler not initialized... Initializing scheduler");
                    instance = new CspSchedulerFactory(schedulerParams);
                }
            }
        } else {
            Tracer.i(TAG, "Scheduler already initialized. Skipping scheduler initialization.");
        }
        return instance;
    }

    /**
     * @return boolean whether scheduler already initialized or not
     */
    public boolean isSchedulerInitialized() {
        // The constructor always assigns the scheduler, so this returns true for any instance.
        return scheduler != null;
    }

    /**
     * @return ICspScheduler instance
     */
    public ICspScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Set Intent for Pending intent
     * @param intent intent to set
     */
    public void setIntent(Intent intent) {
        // Sets the static Intent used by every AlarmScheduler2, including the one created in
        // cancelAlarmScheduler.
        AlarmScheduler2.setAlarmIntent (intent);
    }


}
