package com.zenrivio.batteryadvisor.advisor;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the battery advisor's screens when the user has extended the battery. */
public final class BatteryAdvisorManager {

    /** Told after a manual extend. */
    public interface BatteryAdvisorListener {
        void onManualExtend();
    }

    private static BatteryAdvisorManager sInstance;

    private final CopyOnWriteArrayList<BatteryAdvisorListener> listeners = new CopyOnWriteArrayList<BatteryAdvisorListener>();

    private BatteryAdvisorManager() {
    }

    public static synchronized BatteryAdvisorManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BatteryAdvisorManager();
        }
        return sInstance;
    }

    public void registerListener(BatteryAdvisorListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(BatteryAdvisorListener listener) {
        listeners.remove(listener);
    }

    public void notifyManualExtend() {
        for (BatteryAdvisorListener listener : listeners) {
            listener.onManualExtend();
        }
    }
}
