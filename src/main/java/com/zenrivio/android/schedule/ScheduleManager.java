/*
 * Contract for a schedule service registered under the name "mfe.schedule": callers set, delete
 * and look up schedules keyed by a URI string, each pairing a trigger that decides when to run
 * with an executor that runs it. Schedule is a snapshot of one entry with final fields, including
 * the time of its last run and its run count.
 */
package com.zenrivio.android.schedule;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public interface ScheduleManager {
    static final String NAME = "mfe.schedule";
    void set(String uri, ScheduleTrigger trigger, ScheduleExecutor executor);
    void delete(String uri);
    Schedule get(String uri);

    final class Schedule {
        public final String uri;
        public final ScheduleTrigger trigger;
        public final ScheduleExecutor executor;
        /**
         * Time of the last run in epoch milliseconds; 0 means none and prints as NONE.
         */
        public final long last;
        /**
         * Count of recorded runs for this URI.
         */
        public final int executions;
        public Schedule(final String uri, final ScheduleTrigger trigger, final ScheduleExecutor executor, final long last, final int executions) {
            this.uri = uri;
            this.trigger = trigger;
            this.executor = executor;
            this.last = last;
            this.executions = executions;
        }
        @Override
        public final String toString() {
            // The last-run time prints as a US short date only, without the time of day.
            return new StringBuilder().append("Schedule { ")
                    .append("uri = ").append(uri)
                    .append(", trigger = ").append(trigger)
                    .append(", executor = ").append(executor)
                    .append(", last = ")
                    .append(0L == last ? "NONE" :
                        DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(new Date(this.last)))
                    .append(", executions = ")
                    .append(executions)
                    .append(" }")
                    .toString();
        }
    }
}
