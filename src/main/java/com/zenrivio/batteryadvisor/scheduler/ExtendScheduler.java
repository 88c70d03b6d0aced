package com.zenrivio.batteryadvisor.scheduler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenrivio.batteryadvisor.advisor.BatteryAdvisorManager;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.storage.BaSettingsStorage;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.schedule.IntervalTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.schedule.ScheduleReminder;

/**
 * After the user extends the battery: keeps the time of that extend ("last extend manual" in
 * "ba.cfg", telling BatteryAdvisorManager's listeners) and checks every hour, until the phone is charging, to give the changed settings back
 * then.
 */
public final class ExtendScheduler {

    static final String SCHEDULE = "mfe.schedule.ba.extend";
    private static final long HOUR = 60 * 60 * 1000L;

    private static ExtendScheduler sInstance;

    private final Context context;

    private ExtendScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ExtendScheduler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExtendScheduler(context);
        }
        return sInstance;
    }

    public void setLastExtendTime(long time) {
        BaStorageAgent.putLong(context, BaSettingsStorage.NAME, "last extend manual", time);
        BatteryAdvisorManager.getInstance(context).notifyManualExtend();
    }

    public void schedule() {
        new ScheduleManagerDelegate(context).set(SCHEDULE, new IntervalTrigger(HOUR), new RestoreReminder());
    }

    /** Gives the settings back once the phone is charging, then ends its schedule. */
    static final class RestoreReminder implements ScheduleReminder {
        private static final long serialVersionUID = 1L;

        @Override
        public void fire(Context context, int fireCount, ScheduleCallback callback) {
            Intent battery = context.getApplicationContext().registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            boolean charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            if (charging) {
                OptimizationManager.getInstance(context).getModeSource().restore();
                new ScheduleManagerDelegate(context).delete(SCHEDULE);
            }
            callback.onFinish();
        }
    }
}
