package com.zenrivio.schedule;

/**
 * How a fired {@link ScheduleReminder} tells the schedule manager its outcome.
 */
public interface ScheduleCallback {

    /** Run the reminder again at the given time instead of the trigger's next time. */
    void onPostpone(long newNextTriggerTime);

    /** The reminder is done; the trigger gives the next time. */
    void onFinish();
}
