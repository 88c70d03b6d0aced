/*
 * A ScheduleTrigger that never fires: its next trigger time is always Long.MAX_VALUE, the value
 * Schedule.toString shows as stopped.
 */
package com.zenrivio.stp.schedule;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * PausedTrigger is a trigger which never triggers ScheduleReminder.
 */
public final class PausedTrigger implements ScheduleTrigger {
    private static final long serialVersionUID = 9058553217659294547L;

    @Override
    public final boolean equals(final Object o) {
        // Instances carry no state, so any two PausedTriggers are equal.
        return (o == this) || (o instanceof PausedTrigger);
    }

    @Override
    public final long getNextTriggerTime(@NonNull final Context context, final long bootTime,
                                   final long previousTrigger) {
        // All arguments are ignored.
        return Long.MAX_VALUE;
    }

    @Override
    public final int hashCode() {
        // Gives every instance the class's hash, matching equals.
        return PausedTrigger.class.hashCode();
    }

    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("PausedTrigger {");
        sb.append("}");
        return sb.toString();
    }
}
