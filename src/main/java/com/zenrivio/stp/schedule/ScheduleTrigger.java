package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * ScheduleTrigger calculate the next trigger time.
 */
public interface ScheduleTrigger extends Serializable {

    /**
     * get nextTriggerTime from the reference time and the previous trigger time.
     *
     * @param context the context.
     * @param bootTime the reference time in ms.
     * @param previousTrigger the last trigger time.
     *
     * @return the next trigger time.
     */
    long getNextTriggerTime(@NonNull final Context context, final long bootTime, final long previousTrigger);
}
