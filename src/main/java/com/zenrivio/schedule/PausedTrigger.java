package com.zenrivio.schedule;

import android.content.Context;

/**
 * A trigger that never fires: a task scheduled with it stays known but is paused.
 */
public class PausedTrigger implements ScheduleTrigger {

    private static final long serialVersionUID = 1L;

    /** Always Long.MAX_VALUE, the schedule manager's "no next time". */
    @Override
    public long getNextTriggerTime(Context context, long fireTime, long triggerTime) {
        return Long.MAX_VALUE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PausedTrigger;
    }

    @Override
    public int hashCode() {
        return PausedTrigger.class.hashCode();
    }

    @Override
    public String toString() {
        return "PausedTrigger";
    }
}
