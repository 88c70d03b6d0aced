package com.zenrivio.android.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collection;

/**
 * Decides when a scheduled task may run next: the trigger points (time windows and conditions such
 * as network or charging) that follow the given time.
 */
public interface ScheduleTrigger extends Serializable {

    /**
     * The next trigger points after {@code current}.
     *
     * @param appCtxt the application context.
     * @param current the reference time in ms, normally the task's last successful run.
     */
    Collection<TriggerPoint> getNextTriggerPoint(@NonNull Context appCtxt, long current);
}
