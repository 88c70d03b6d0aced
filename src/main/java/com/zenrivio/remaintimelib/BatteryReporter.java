package com.zenrivio.remaintimelib;

import android.content.Context;
import android.os.BatteryManager;

import com.zenrivio.remaintimelib.battery.BatteryStatus;
import com.zenrivio.remaintimelib.listener.BatteryListener;
import com.zenrivio.remaintimelib.listener.BatteryStateListener;
import com.zenrivio.remaintimelib.listener.BatteryTimeListener;
import com.zenrivio.remaintimelib.listener.RemainTimeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Estimates the time until the battery is empty (discharging) or full (charging) from the pace of
 * the last level change that {@link BatteryInfoReceiver} reports, and tells the listeners; state
 * listeners hear when a charger is plugged in and when the battery-low state changes.
 */
public final class BatteryReporter {

    private static volatile BatteryReporter sInstance;

    private final CopyOnWriteArrayList<RemainTimeListener> listeners = new CopyOnWriteArrayList<RemainTimeListener>();
    private final CopyOnWriteArrayList<BatteryStateListener> stateListeners = new CopyOnWriteArrayList<BatteryStateListener>();
    private final CopyOnWriteArrayList<BatteryListener> batteryListeners = new CopyOnWriteArrayList<BatteryListener>();
    private BatteryStatus lastStatus;
    /** The reading at which the level last changed while the plug state stayed the same. */
    private BatteryStatus lastLevelChange;
    private long millisPerPercent = -1;
    private long remainingMillis = -1;
    private boolean batteryLow;

    private BatteryReporter() {
    }

    public static BatteryReporter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BatteryReporter.class) {
                if (sInstance == null) {
                    sInstance = new BatteryReporter();
                }
            }
        }
        return sInstance;
    }

    public void addListener(BatteryTimeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(BatteryTimeListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(RemainTimeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(RemainTimeListener listener) {
        listeners.remove(listener);
    }

    public void registerListener(BatteryStateListener listener) {
        if (listener != null) {
            stateListeners.addIfAbsent(listener);
        }
    }

    public void unregisterListener(BatteryStateListener listener) {
        stateListeners.remove(listener);
    }

    public void setBatteryLow(boolean low) {
        synchronized (this) {
            if (batteryLow == low) {
                return;
            }
            batteryLow = low;
        }
        for (BatteryStateListener listener : stateListeners) {
            listener.onBatteryLowChanged(low);
        }
    }

    public synchronized boolean isBatteryLow() {
        return batteryLow;
    }

    /** The last estimate in milliseconds, or -1 when not yet known. */
    public synchronized long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * How much longer (ms) the battery would last with the given settings changed (setting id to
     * new value): each setting turned down saves its share of the current remaining time.
     */
    public long estimateExtendedTime(java.util.Map<String, Object> options) {
        long remaining = getRemainingMillis();
        if (remaining <= 0 || options == null) {
            return 0;
        }
        double share = 0;
        for (String option : options.keySet()) {
            if ("brightness".equals(option)) {
                share += 0.10;
            } else if ("wifi".equals(option) || "timeout".equals(option)) {
                share += 0.05;
            } else if ("bt".equals(option) || "sync".equals(option) || "data".equals(option)) {
                share += 0.03;
            } else if ("vibrate".equals(option)) {
                share += 0.01;
            }
        }
        return (long) (remaining * share);
    }

    /** Same as {@link #getRemainingMillis()}. */
    public long getRemainTime() {
        return getRemainingMillis();
    }

    public void reportStatus(BatteryStatus status) {
        final int percent = status.getPercentage();
        final long remaining;
        final boolean full = status.getStatus() == BatteryManager.BATTERY_STATUS_FULL;
        final boolean charging = status.isPlugged();
        final boolean chargingStarted;
        synchronized (this) {
            chargingStarted = charging && lastStatus != null && !lastStatus.isPlugged();
            if (lastLevelChange == null || lastLevelChange.isPlugged() != charging) {
                lastLevelChange = status;
                millisPerPercent = -1;
            } else if (lastLevelChange.getPercentage() != percent && percent >= 0) {
                long elapsed = status.getTimestamp() - lastLevelChange.getTimestamp();
                int steps = Math.abs(percent - lastLevelChange.getPercentage());
                if (elapsed > 0 && steps > 0) {
                    millisPerPercent = elapsed / steps;
                }
                lastLevelChange = status;
            }
            if (millisPerPercent < 0 || percent < 0) {
                remainingMillis = -1;
            } else {
                remainingMillis = millisPerPercent * (charging ? 100 - percent : percent);
            }
            remaining = remainingMillis;
            lastStatus = status;
        }
        if (chargingStarted) {
            for (BatteryStateListener listener : stateListeners) {
                listener.onChargingStarted();
            }
        }
        for (RemainTimeListener listener : listeners) {
            if (full && listener instanceof BatteryTimeListener) {
                ((BatteryTimeListener) listener).onFullyCharged();
            } else if (charging) {
                listener.onChargeTimeChanged(remaining, percent);
            } else {
                listener.onDischargeTimeChanged(remaining, percent);
            }
        }
        for (BatteryListener listener : batteryListeners) {
            if (full) {
                listener.onChargingCompleted();
            } else if (charging) {
                listener.onCharging(remaining, percent);
            } else {
                listener.onDischarging(remaining, percent);
            }
        }
    }

    public void register(BatteryListener listener) {
        if (listener != null) {
            batteryListeners.addIfAbsent(listener);
        }
    }

    public void unregister(BatteryListener listener) {
        batteryListeners.remove(listener);
    }

    /** Battery level in percent of the last reading, 0 before the first. */
    public synchronized int getBatteryLevel() {
        return lastStatus != null ? Math.max(lastStatus.getPercentage(), 0) : 0;
    }

    /** The BatteryManager status of the last reading (BATTERY_STATUS_*), unknown before the first. */
    public synchronized int getStatus() {
        return lastStatus != null ? lastStatus.getStatus() : BatteryManager.BATTERY_STATUS_UNKNOWN;
    }
}
