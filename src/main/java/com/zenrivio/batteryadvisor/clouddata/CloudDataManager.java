package com.zenrivio.batteryadvisor.clouddata;

import android.content.Context;

import com.zenrivio.batteryadvisor.storage.BaSettingsStorage;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.schedule.IntervalTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.sustention.SustentionLock;

import java.util.HashMap;
import java.util.Map;

/**
 * The battery advisor's cloud data clients (lookup, report, battery drain) and their daily
 * schedules.
 * Stand-in: the cloud service these clients talk to is not rebuilt here. A client only records
 * when it last ran (in "ba.cfg") and lets go of its lock.
 */
public final class CloudDataManager {

    /** One cloud client, run by its schedule reminder while the reminder's lock is held. */
    public interface CloudClient {
        void execute(ScheduleCallback callback, SustentionLock lock);
    }

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static CloudDataManager sInstance;

    private final Context mContext;
    private final Map<String, CloudClient> mClients = new HashMap<String, CloudClient>();

    private CloudDataManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClients.put("ba.cloud.client.lookup", new StandInClient("ba.cloud.client.lookup"));
        mClients.put("ba.cloud.client.report", new StandInClient("ba.cloud.client.report"));
        mClients.put("ba.cloud.client.batterydrain", new StandInClient("ba.cloud.client.batterydrain"));
    }

    public static synchronized CloudDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CloudDataManager(context);
        }
        return sInstance;
    }

    public CloudClient getClient(String name) {
        return mClients.get(name);
    }

    /** Schedules the three cloud reminders once a day, or removes them. */
    public void setEnabled(boolean enabled) {
        ScheduleManager schedules = new ScheduleManagerDelegate(mContext);
        if (enabled) {
            schedules.set("ba.cloud.lookup", new IntervalTrigger(DAY), new ScheduleCloudLookupReminder());
            schedules.set("ba.cloud.report", new IntervalTrigger(DAY), new ScheduleCloudReportReminder());
            schedules.set("ba.cloud.batterydrain", new IntervalTrigger(DAY),
                    new ScheduleCloudLookupBatteryDrainReminder());
        } else {
            schedules.delete("ba.cloud.lookup");
            schedules.delete("ba.cloud.report");
            schedules.delete("ba.cloud.batterydrain");
        }
    }

    private final class StandInClient implements CloudClient {
        private final String mName;

        StandInClient(String name) {
            mName = name;
        }

        @Override
        public void execute(ScheduleCallback callback, SustentionLock lock) {
            BaStorageAgent.putLong(mContext, BaSettingsStorage.NAME, mName + ".last_run",
                    System.currentTimeMillis());
            if (lock != null) {
                lock.release(mContext);
            }
        }
    }
}
