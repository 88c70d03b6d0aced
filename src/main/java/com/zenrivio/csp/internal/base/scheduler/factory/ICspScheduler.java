package com.zenrivio.csp.internal.base.scheduler.factory;

import android.content.Context;

/** Wakes the CSP task scheduler after a delay, by whichever platform mechanism it wraps. */
public interface ICspScheduler {
    void scheduleTask(Context context, long secondsToWakeup);

    void cancelScheduler(Context context);
}
