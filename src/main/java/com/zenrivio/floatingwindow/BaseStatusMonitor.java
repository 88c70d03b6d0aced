package com.zenrivio.floatingwindow;

import android.content.Context;

/**
 * A status monitor without a licensed feature: enabling starts its monitoring and disabling stops
 * it.
 */
public abstract class BaseStatusMonitor extends StatusMonitor {

    private boolean monitoring;

    public BaseStatusMonitor(Context context, int id) {
        super(context, id);
    }

    public abstract void startMonitoring();

    public abstract void stopMonitoring();

    @Override
    public void enable() {
        synchronized (this) {
            if (monitoring) {
                return;
            }
            monitoring = true;
        }
        startMonitoring();
    }

    @Override
    public void disable() {
        synchronized (this) {
            if (!monitoring) {
                return;
            }
            monitoring = false;
        }
        stopMonitoring();
    }
}
