package com.zenrivio.schedule;

import android.content.Context;

import java.io.Serializable;

/**
 * The work of a scheduled task. Stored serialized with its task; it reports through the callback
 * whether it finished or wants to run again later.
 */
public interface ScheduleReminder extends Serializable {

    void fire(Context context, int fireCount, ScheduleCallback callback);
}
