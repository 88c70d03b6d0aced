/*
 * Computes the next firing time of a repeating schedule: before the pivot it waits for the pivot,
 * and from then on it fires every configured number of minutes.
 */
package com.zenrivio.batteryadvisor.networkschedule;

import android.content.Context;

import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.schedule.ScheduleTrigger;

public class MinutesTrigger implements ScheduleTrigger {

    private static final long serialVersionUID = -5926296077102604764L;

    @Override
    public long getNextTriggerTime(Context context, long base, long pivot) {
        long currentTime = base;
        // With a 15-minute setting and base at or past pivot, the result is base + 900000 ms.
        if (currentTime >= pivot) {
            //every n minutes
            return currentTime + BatterySettings.getIntervalMinutes(context) * 60 * 1000;
        }
        return pivot;
    }

}
