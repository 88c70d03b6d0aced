package com.zenrivio.stp.schedule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.util.Date;

/**
 * This is a schedule service which manages the scheduled tasks @see ScheduledTask.
 */
public interface ScheduleManager {
    /**
     * name of Schedule.
     */
    String NAME = "mfe.schedule";

    /**
     * class Schedule is the snapshot of ScheduleTask.
     */
    class Schedule {
        /**
         * task's uri.
         */
        public final String uri;
        /**
         * task's trigger.
         */
        public final ScheduleTrigger trigger;
        /**
         * task's reminder.
         */
        public final ScheduleReminder reminder;
        /**
         * task's previous fire time.
         */
        public final long previousFireTime;
        /**
         * task's next trigger time.
         */
        public final long nextTriggerTime;
        /**
         * task's fire count.
         */
        public final int fireCount;

        /**
         * constructor.
         * @param uri task's uri.
         * @param trigger task's trigger.
         * @param reminder task's reminder.
         * @param previousFireTime task's previous fire time.
         * @param nextTriggerTime task's next trigger time.
         * @param fireCount task's fire count.
         */
        public Schedule(@NonNull String uri,
                            @NonNull ScheduleTrigger trigger,
                            @NonNull ScheduleReminder reminder,
                            long previousFireTime, long nextTriggerTime,
                        int fireCount) {
            this.uri = uri;
            this.trigger = trigger;
            this.reminder = reminder;
            this.previousFireTime = previousFireTime;
            this.nextTriggerTime = nextTriggerTime;
            this.fireCount = fireCount;
        }

        @Override
        public String toString() {
            DateFormat df = DateFormat.getInstance();
            final StringBuilder sb = new StringBuilder(128);
            sb.append("Schedule { ");
            sb.append("uri").append(" = ").append(uri);
            sb.append(", ");
            sb.append("trigger").append(" = ").append(trigger);
            sb.append(", ");
            sb.append("reminder").append(" = ").append(reminder);
            sb.append(", ");
            sb.append("previousFireTime").append(" = ").append(df.format(new Date(previousFireTime)));
            sb.append(", ");
            sb.append("nextTriggerTime").append(" = ");
            // Long.MAX_VALUE marks a stopped task and Long.MIN_VALUE a task still running; both
            // are shown as labels, not dates.
            if(nextTriggerTime==Long.MAX_VALUE) {
                sb.append("[STOPPED]");
            }else if(nextTriggerTime==Long.MIN_VALUE){
                sb.append("[RUNNING]");
            } else {
                sb.append(df.format(new Date(nextTriggerTime)));
            }
            sb.append(", ");
            sb.append("fireCount").append(" = ").append(fireCount);
            sb.append(" }");
            return sb.toString();
        }
    }

    /**
     * Deletes a record from the storage.
     * @param uri key.
     */
    void delete(@NonNull String uri);

    /**
     * Gets a record from the store.
     * @param uri key.
     * @return value.
     */
    @Nullable
    Schedule get(@NonNull String uri);

    /**
     * Sets (saves or updates) a record in the store.
     * @param uri the key to the record.
     * @param trigger specific the time to trigger the schedule.
     * @param reminder, a callback function when the schedule is executed.
     */
    void set(@NonNull String uri,
             @NonNull ScheduleTrigger trigger,
             @NonNull ScheduleReminder reminder);
}
