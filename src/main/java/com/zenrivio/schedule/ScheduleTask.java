/*
 * Holds one scheduled entry: its trigger, reminder, fire history, and next trigger time on the
 * boot-relative elapsed-realtime scale. On that scale, Long.MAX_VALUE means stopped and
 * Long.MIN_VALUE means running. The manager changes the public fields under its own lock, and
 * recalculate maps the trigger's wall-clock answer onto this scale.
 */
package com.zenrivio.schedule;

import android.content.Context;
import android.os.SystemClock;

import java.text.DateFormat;
import java.util.Date;

final class ScheduleTask {
    public final String uri;

    public ScheduleTrigger trigger;
    public ScheduleReminder reminder;

    public long previousFireTime;
    public long nextTriggerTime;

    public int fireCount;
    public int postponedCount;

    /**
     * True while a firing is in progress. It is not persisted.
     */
    public boolean executing;

    public ScheduleTask(final String uri, final ScheduleTrigger trigger, final ScheduleReminder reminder,
            final long previousFireTime, final long nextTriggerTime, final int fireCount, final int postponedCount) {
        this.uri = uri;
        this.trigger = trigger;
        this.reminder = reminder;
        this.previousFireTime = previousFireTime;
        this.nextTriggerTime = nextTriggerTime;
        this.fireCount = fireCount;
        this.postponedCount = postponedCount;
    }

    /**
     * Returns whether the trigger time changed, so callers write back only the tasks that did.
     */
    public final boolean recalculate(final Context context, final long nowTime, final long deviceBootTime) {
        final long originalNextTriggerTime = nextTriggerTime;

        if (executing) {
            nextTriggerTime = Long.MIN_VALUE; //RUNNING
        } else {
            nextTriggerTime = trigger.getNextTriggerTime(context, nowTime, previousFireTime);
            if (Long.MAX_VALUE != nextTriggerTime) {
                // Times before boot clamp to 0, so they fire at the next check. For example, with
                // a boot time of 3,000,000, a trigger of 3,080,000 gives 80,000 and a trigger of
                // 2,900,000 gives 0.
                nextTriggerTime = (nextTriggerTime < deviceBootTime) ? 0 : (nextTriggerTime - deviceBootTime);
            }

            // A freshly computed schedule drops any postponement count.
            postponedCount = 0;
        }

        return originalNextTriggerTime != nextTriggerTime;
    }

    @Override
    public final String toString() {
        final StringBuilder strBuilder = new StringBuilder(256);
        strBuilder.append("ScheduleTask").append(" { ");

        strBuilder.append("uri").append(" = ").append(uri).append(", ");
        strBuilder.append("trigger").append(" = ").append(trigger).append(", ");
        strBuilder.append("reminder").append(" = ").append(reminder).append(", ");
        strBuilder.append("previousFireTime").append(" = ")
        .append(DateFormat.getInstance().format(new Date(previousFireTime)))
        .append(", ");
        
        strBuilder.append("nextTriggerTime").append(" = ");
        if (Long.MAX_VALUE == nextTriggerTime) {
            strBuilder.append("[STOPPED]");
        } else if (Long.MIN_VALUE == nextTriggerTime) {
            strBuilder.append("[RUNNING]");
        } else {
            // Shows the milliseconds left until the trigger, or 0 once it is overdue.
            final long upTime = SystemClock.elapsedRealtime();
            long leftTimeToNextTrigger = nextTriggerTime - upTime;
            strBuilder.append('[').append((leftTimeToNextTrigger > 0) ? leftTimeToNextTrigger : 0).append(']');
        }
        strBuilder.append(", ");

        strBuilder.append("fireCount").append(" = ").append(fireCount).append(", ");
        strBuilder.append("postponedCount").append(" = ").append(postponedCount).append(", ");
        strBuilder.append("executing").append(" = ").append(executing);

        strBuilder.append(" }");

        return strBuilder.toString();
    }
}
