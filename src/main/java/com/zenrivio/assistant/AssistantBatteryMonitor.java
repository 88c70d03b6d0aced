package com.zenrivio.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.storage.AssistantDataStore;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The assistant's view of the battery and of its own feature: the battery state comes from the
 * sticky battery broadcast, the feature state from the license's "assistant" feature. Whether the
 * floating widget should show is kept in {@link AssistantDataStore} for the widget to read.
 */
public final class AssistantBatteryMonitor {

    private static final String TAG = "AssistantBatteryMonitor";
    private static final String FEATURE_URI = "assistant";
    /** Key in "assistant.cfg": whether the floating widget should be showing. */
    public static final String KEY_FLOATING_WINDOW_VISIBLE = "floating_window_visible";
    private static final int LOW_BATTERY_PERCENT = 15;

    private static volatile AssistantBatteryMonitor sInstance;

    private final Context mContext;
    private FeatureChecker mFeature;
    private int mLevel = -1;
    private int mScale = 100;
    private int mStatus = BatteryManager.BATTERY_STATUS_UNKNOWN;
    private int mPlugged = 0;
    private int mHealth = BatteryManager.BATTERY_HEALTH_UNKNOWN;

    private AssistantBatteryMonitor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mFeature = new FeatureChecker(mContext, FEATURE_URI);
        refresh();
    }

    public static AssistantBatteryMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AssistantBatteryMonitor.class) {
                if (sInstance == null) {
                    sInstance = new AssistantBatteryMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /** Reads the battery state again from the sticky battery broadcast. */
    public synchronized void refresh() {
        Intent battery = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            mLevel = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            mScale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            mStatus = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            mPlugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            mHealth = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        }
    }

    /** Reads the feature state again (after a license change) and the battery state. */
    public void refreshState() {
        synchronized (this) {
            mFeature = new FeatureChecker(mContext, FEATURE_URI);
        }
        refresh();
    }

    /** Stores whether the floating widget should show: the assistant is on and its feature usable. */
    public void updateFloatingWindowVisibility() {
        boolean visible = StorageSettings.getInstance(mContext).isAssistantEnabled() && isFeatureReady() && canUseFeature();
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "floating window visible: " + visible);
        }
        AssistantDataStore.putBoolean(mContext, KEY_FLOATING_WINDOW_VISIBLE, visible);
    }

    public synchronized boolean isFeatureAvailable() {
        return mFeature.isAvailable();
    }

    public synchronized boolean canUseFeature() {
        return mFeature.canUse();
    }

    public synchronized boolean isFeatureReady() {
        return mFeature.isReady();
    }

    public synchronized boolean isCharging() {
        return mPlugged != 0 || mStatus == BatteryManager.BATTERY_STATUS_CHARGING
                || mStatus == BatteryManager.BATTERY_STATUS_FULL;
    }

    public synchronized boolean isBatteryOkay() {
        return mHealth == BatteryManager.BATTERY_HEALTH_GOOD || mHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN;
    }

    public synchronized boolean isBatteryLow() {
        return mLevel >= 0 && mScale > 0 && mLevel * 100 / mScale < LOW_BATTERY_PERCENT;
    }
}
