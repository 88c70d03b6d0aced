/*
 * Gives the next sync trigger time at a fixed five-minute step.
 */
package com.zenrivio.batteryadvisor.networkschedule;

import android.content.Context;

import com.zenrivio.schedule.ScheduleTrigger;

public class SyncMinutesTrigger implements ScheduleTrigger {

	private static final long serialVersionUID = 1L;

	@Override
    public long getNextTriggerTime(Context context, long base, long pivot) {
        long currentTime = base;
        // From pivot onward the result is base plus 300,000 ms, and an earlier base gets pivot
        // itself.
        if (currentTime >= pivot) {
            //every 5 minutes
            return currentTime + 5 * 60 * 1000;
        }
        return pivot;
    }

}
