package com.zenrivio.android.schedule;

/**
 * Told by a fired reminder when its work is done, or that it wants to run again later.
 */
public interface ScheduleCallback {
    /**
     * The task is postponed to the given trigger time (ms since epoch).
     */
    void onPostpone(long newNextTriggerTime);

    /**
     * The task's work is done; its trigger decides the next run.
     */
    void onFinish();
}
