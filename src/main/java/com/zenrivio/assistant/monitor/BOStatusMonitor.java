/*
 * Works out a battery status for the floating window, Reminding or Safe, from BatteryReporter's
 * remaining-time estimate and low-battery flag. While active it listens for battery events, and
 * each event runs refreshStatus. refreshStatus copies a changed status into StatusManager under
 * "battery_optimize" and then notifies observers. Charging events set lowBatteryMode to 1 and
 * discharge-time events set it back to 2, so a reminder can only appear while discharging.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;

import com.zenrivio.android.log.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.floatingwindow.FeatureStatusMonitor;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.floatingwindow.StatusManager.Status;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryStateListener;
import com.zenrivio.remaintimelib.listener.RemainTimeListener;

public class BOStatusMonitor extends FeatureStatusMonitor implements BatteryStateListener, RemainTimeListener {
    private Context context;
    // Reminding is only reported while this is 2.
    private int lowBatteryMode = 2;

    public BOStatusMonitor(Context context, int type) {
        super(context, type);
        // Only the application context is kept, and it is used for every singleton lookup and
        // string fetch below.
        this.context = context.getApplicationContext();
        refreshStatus();
    }

    @Override
    public void onChargingStarted() {
        lowBatteryMode = 1;
        refreshStatus();
    }

    /**
     * Writes to StatusManager only when the status is non-null and differs from the stored one.
     * Observers are notified on every call, changed or not.
     */
    private void refreshStatus() {
        Status status = getStatus();
        Status tmpStatus = StatusManager.getInstance(context)
                .getStatus("battery_optimize");
        if (status != null && tmpStatus != status) {
            if (Logger.isLoggable("BOStatusMonitor", 3)) {
                Logger.debug("BOStatusMonitor", "BO monitor updateStatus from "
                        + tmpStatus + " to " + status);
            }
            StatusManager.getInstance(context).setStatus("battery_optimize", status);
        }
        super.notifyStatusChanged();
    }

    public long getRemainTime() {
        return BatteryReporter.getInstance(context).getRemainTime();
    }

    @Override
    public String getFeatureName(Context context) {
        return context.getString(R.string.feature_bo);
    }

    @Override
    protected void onActivated() {
        // The casts choose the two registerListener overloads, so the monitor receives both
        // remaining-time and battery-state callbacks.
        BatteryReporter.getInstance(context).registerListener((RemainTimeListener) this);
        BatteryReporter.getInstance(context).registerListener((BatteryStateListener) this);
        refreshStatus();
    }

    @Override
    public void onChargeTimeChanged(long remain, int source) {
        lowBatteryMode = 1;
        refreshStatus();
    }

    @Override
    public void onBatteryLowChanged(boolean enable) {
        refreshStatus();
    }

    @Override
    protected void onDeactivated() {
        BatteryReporter.getInstance(context).unregisterListener((RemainTimeListener) this);
        BatteryReporter.getInstance(context).unregisterListener((BatteryStateListener) this);
        // The status is refreshed after the listeners are removed, and before clearObservers, so
        // the current observers still receive this last notification.
        refreshStatus();
        clearObservers();
    }

    @Override
    public void onDischargeTimeChanged(long remain, int source) {
        lowBatteryMode = 2;
        refreshStatus();
    }

    /**
     * Inactive monitors always report Safe.
     */
    @Override
    public Status getStatus() {
        if (!isActive()) {
            if (Logger.isLoggable("BOStatusMonitor", 3)) {
                Logger.debug("BOStatusMonitor", "update the status to safe!");
            }
            return Status.Safe;
        }

        long remainTime = getRemainTime();
        boolean isBatteryLow = BatteryReporter.getInstance(context).isBatteryLow();
        if (Logger.isLoggable("BOStatusMonitor", 3)) {
            Logger.debug("BOStatusMonitor", "the remain time is " + remainTime);
            Logger.debug("BOStatusMonitor", "the battery low  is " + isBatteryLow);
        }

        // For example, with a threshold of 1800 and a remaining time of 1200 while discharging
        // (mode 2), the result is Reminding. The same numbers after onChargingStarted (mode 1)
        // give Safe, because the low-battery flag is also ignored then.
        long threshold = BatterySettings.getRemainTimeThreshold(context);

        return (lowBatteryMode == 2
                && (remainTime < threshold || isBatteryLow)) ? Status.Reminding
                : Status.Safe;

    }
}
