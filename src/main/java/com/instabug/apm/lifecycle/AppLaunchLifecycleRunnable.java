/*
 * Carries one captured lifecycle event to a static handler in AppLaunchLifeCycleCallbacksImpl so
 * it can run later, with every argument fixed at construction.
 */
package com.instabug.apm.lifecycle;

import android.app.Activity;

import com.instabug.apm.model.EventTimeMetricCapture;

public final class AppLaunchLifecycleRunnable implements Runnable {
    public final int mode;
    public final int index;
    public final AppLaunchLifeCycleCallbacksImpl callbacks;
    public final EventTimeMetricCapture capture;
    public final Activity activity;

    public AppLaunchLifecycleRunnable(int index, AppLaunchLifeCycleCallbacksImpl callbacks, EventTimeMetricCapture capture, Activity activity, int mode) {
        this.mode = mode;
        this.index = index;
        this.callbacks = callbacks;
        this.capture = capture;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 selects the primary handler; any other value, not only 1, goes to the secondary
        // one.
        switch (mode) {
            case 0:
                AppLaunchLifeCycleCallbacksImpl.handlePrimaryLifecycleEvent(index, callbacks, capture, activity);
                break;
            default:
                AppLaunchLifeCycleCallbacksImpl.handleSecondaryLifecycleEvent(index, callbacks, capture, activity);
                break;
        }
    }
}
