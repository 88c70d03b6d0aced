package com.zenrivio.remaintimelib.battery;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the latest battery level changes (at most {@link #MAX_HISTORY}), oldest first.
 */
public final class BatteryMonitor {

    public static final int MAX_HISTORY = 100;

    private static volatile BatteryMonitor sInstance;

    private final LinkedList<BatteryStatus> history = new LinkedList<BatteryStatus>();

    private BatteryMonitor() {
    }

    public static BatteryMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BatteryMonitor.class) {
                if (sInstance == null) {
                    sInstance = new BatteryMonitor();
                }
            }
        }
        return sInstance;
    }

    public synchronized void notifyLevelChanged(BatteryStatus status) {
        history.addLast(status);
        while (history.size() > MAX_HISTORY) {
            history.removeFirst();
        }
    }

    public synchronized List<BatteryStatus> getHistory() {
        return new ArrayList<BatteryStatus>(history);
    }
}
