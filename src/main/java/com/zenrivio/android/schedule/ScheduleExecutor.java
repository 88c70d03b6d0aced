package com.zenrivio.android.schedule;

import android.content.Context;

import java.io.Serializable;

/**
 * The work of a scheduled task. It is stored with the task, so it must be serializable.
 */
public interface ScheduleExecutor extends Serializable {

    /**
     * Runs the work now; the callback must be told when it has finished or should be retried
     * later.
     *
     * @param attempts how many times the work was tried since its last success.
     */
    void force(Context context, int attempts, ScheduleCallback callback);
}
