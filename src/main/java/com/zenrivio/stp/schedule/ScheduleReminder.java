package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 *  ScheduleReminder is a trigger action.
 */
public interface ScheduleReminder extends Serializable {
    /**
     *  Performs the reminder action.
     * @param context the context.
     * @param fireCount the fire count of the task.
     * @param callback the callback to report the result to.
     */
    void fire(@NonNull final Context context, final int fireCount, @NonNull final ScheduleCallback callback);
}
