package com.zenrivio.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when a charger is plugged in or out. The power receiver is registered while
 * there is at least one listener.
 */
public final class DeviceStateMonitor {

    public interface Listener {
        void onStateChanged(boolean charging);
    }

    private static volatile DeviceStateMonitor sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
    private final BroadcastReceiver mPowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
            for (Listener listener : mListeners) {
                listener.onStateChanged(charging);
            }
        }
    };

    private DeviceStateMonitor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceStateMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceStateMonitor.class) {
                if (sInstance == null) {
                    sInstance = new DeviceStateMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /** Whether a charger is plugged in now, from the sticky battery broadcast. */
    public boolean isCharging() {
        Intent battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /** Adds the listener; returns false when it was already added. */
    public synchronized boolean addListener(Listener listener) {
        if (listener == null || !mListeners.addIfAbsent(listener)) {
            return false;
        }
        if (mListeners.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mPowerReceiver, filter);
            } else {
                mContext.registerReceiver(mPowerReceiver, filter, Context.RECEIVER_EXPORTED);
            }
        }
        return true;
    }

    public synchronized void removeListener(Listener listener) {
        if (mListeners.remove(listener) && mListeners.isEmpty()) {
            mContext.unregisterReceiver(mPowerReceiver);
        }
    }
}
