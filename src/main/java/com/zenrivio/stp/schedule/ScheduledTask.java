package com.zenrivio.stp.schedule;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.util.Date;

/**
 * The schedule task class
 */
final class ScheduledTask {
    /** Trigger timing: stopped */
    static final long TRIGGER_STOPPED = Long.MAX_VALUE;
    /** Trigger timing: past due */
    static final long TRIGGER_OUTDATED = Long.MIN_VALUE;

    /** The URI for the schedule */
    public final String uri;
    /**
     * Replaced by recalculate() only when the task is idle; while executing, the next trigger time
     * becomes TRIGGER_OUTDATED instead.
     */
    public ScheduleTrigger trigger;
    public ScheduleReminder reminder;
    public long previousFireTime;
    /**
     * Stored with the time zone offset removed, or one of the TRIGGER_STOPPED / TRIGGER_OUTDATED
     * sentinels; getDetails() adds the offset back.
     */
    public long nextTriggerTime;
    public int fireCount;
    public int postponedCount;
    /**
     * Not persisted by ScheduledTaskStore, so a loaded task always starts with this false.
     */
    public boolean executing;

    public ScheduledTask(
            @NonNull String uri, @NonNull ScheduleTrigger trigger, @NonNull ScheduleReminder reminder,
            long previousFireTime, long nextTriggerTime, int fireCount, int postponedCount) {
        this.uri = uri;
        this.trigger = trigger;
        this.reminder = reminder;
        this.previousFireTime = previousFireTime;
        this.nextTriggerTime = nextTriggerTime;
        this.fireCount = fireCount;
        this.postponedCount = postponedCount;
    }

    /**
     * Execute the schedule task
     *
     * @param context Who is calling
     * @param callback Schedule callback
     */
    public final void fire(@NonNull Context context, @NonNull final ScheduleCallback callback) {
        // The postponed count lets the reminder know how many times this round has already been
        // deferred.
        this.reminder.fire(context, this.postponedCount, callback);
    }

    @NonNull
    public final ScheduleManager.Schedule getDetails(long timezoneOffset) {
        // The sentinels must pass through unchanged: adding an offset to Long.MAX_VALUE or
        // Long.MIN_VALUE would overflow into an ordinary-looking time.
        long triggerTime = this.nextTriggerTime;

        // take care with stopped tasks
        if (triggerTime != TRIGGER_STOPPED && triggerTime != TRIGGER_OUTDATED) {
            triggerTime += timezoneOffset;
        }

        return new ScheduleManager.Schedule(
                this.uri, this.trigger, this.reminder, this.previousFireTime, triggerTime,
                this.fireCount);
    }

    /**
     * Invoked when task finished
     *
     * @param context Context
     * @param currentTime Current time
     * @param timezoneOffset The curent time zone offset
     * @param fireTime Fire time of this round of execution
     */
    public final void onFinished(
            @NonNull Context context, long currentTime, long timezoneOffset, long fireTime) {
        // Cleared before recalculate(), which otherwise would just mark the task TRIGGER_OUTDATED
        // again.
        this.executing = false;
        this.previousFireTime = fireTime;
        this.fireCount++;
        this.postponedCount = 0;

        // Counters are updated first so the trigger computes the next time from this round's fire
        // time.
        this.recalculate(context, currentTime, timezoneOffset);
    }

    /**
     * Invoked when task is postponed (i.e. Android is going to suspend)
     *
     * @param context Context
     * @param currentTime Current time (could be end of last round)
     * @param timezoneOffset The curent time zone offset
     * @param postponeDelay Delay before the task is triggered again
     */
    public final void onPostponed(
            @NonNull Context context, long currentTime, long timezoneOffset, long postponeDelay) {
        // mark as not executing
        this.executing = false;

        // check trigger timing
        if (this.nextTriggerTime == TRIGGER_OUTDATED) {
            // leave it planning for next round
            this.recalculate(context, currentTime, timezoneOffset);

        } else {
            // mark as postponed
            this.nextTriggerTime = currentTime + postponeDelay - timezoneOffset;
            // Reset to 0 by onFinished() or by the next recalculate() on an idle task.
            this.postponedCount++;
        }
    }

    /**
     * Recalculate next trigger time
     *
     * @param context Context
     * @param currentTime Current time
     * @param timezoneOffset The curent time zone offset
     * @return Do we need to update the timer?
     */
    public final boolean recalculate(
            @NonNull Context context, long currentTime, long timezoneOffset) {
        // Kept to report whether the timer must be rescheduled.
        long prevTriggerTime = this.nextTriggerTime;
        // A recalculation that arrives mid-run is deferred: TRIGGER_OUTDATED makes onPostponed()
        // plan the next round instead of retrying this one.
        if (this.executing) {
            // mark as pending
            this.nextTriggerTime = TRIGGER_OUTDATED;

        } else {
            // recalculate next trigger time
            this.nextTriggerTime =
                    this.trigger.getNextTriggerTime(context, currentTime, this.previousFireTime);

            // The offset is removed from real times only; a result smaller than the offset is
            // clamped to 0 (due now) rather than going negative.
            if (this.nextTriggerTime != TRIGGER_STOPPED) {
                this.nextTriggerTime =
                        (this.nextTriggerTime < timezoneOffset ?
                                0 : this.nextTriggerTime - timezoneOffset);
            }

            // reset postponed count
            this.postponedCount = 0;
        }

        // True also when a running task first switches to TRIGGER_OUTDATED.
        return prevTriggerTime != this.nextTriggerTime;
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("ScheduleTask { uri = ").append(this.uri)
                .append(", trigger = ").append(this.trigger)
                .append(", reminder = ").append(this.reminder)
                .append(", previousFireTime = ").append(
                        DateFormat.getInstance().format(new Date(this.previousFireTime)))
                .append(", nextTriggerTime = ");
        if (this.nextTriggerTime == TRIGGER_STOPPED)
        {
            sb.append("[STOPPED]");

        } else if (this.nextTriggerTime == TRIGGER_OUTDATED) {
            sb.append("[RUNNING]");

        } else {
            // Remaining delay is measured against elapsedRealtime, so the stored time is treated
            // as on that clock here; an overdue time prints as 0.
            long delay = this.nextTriggerTime - SystemClock.elapsedRealtime();
            sb.append('[').append(delay <= 0 ? 0 : delay).append(']');
        }

        sb.append(", fireCount = ").append(this.fireCount)
                .append(", postponedCount = ").append(this.postponedCount)
                .append(", executing = ");
        sb.append(this.executing).append(" }");
        return sb.toString();
    }
}
