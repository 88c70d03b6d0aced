package com.zenrivio.schedule;

import android.content.Context;

import java.io.Serializable;

/**
 * Tells when a scheduled task fires next. Stored serialized with its task, so implementations keep
 * a stable serialVersionUID.
 */
public interface ScheduleTrigger extends Serializable {

    /**
     * @param fireTime    the time the task fired (or the boot time for a first trigger)
     * @param triggerTime the time the task was due
     * @return the next time the task is due
     */
    long getNextTriggerTime(Context context, long fireTime, long triggerTime);
}
