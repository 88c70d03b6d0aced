/*
 * Random time helpers that draw from SecureRandom and work in seconds or calendar weekdays.
 */
package com.zenrivio.schedule;

import java.security.SecureRandom;
import java.util.Calendar;

/**
 * Special purpose {@link SecureRandom} utilities.
 */
public final class StrictRandomTime {

    public static int avoidTriggerOnJust30Minutes(final int nextTriggerTimeInSeconds) {
        // A time that is a multiple of 300 seconds is pushed 1 to 4 whole minutes later; for
        // example, 1800 becomes 1860 to 2040. Other values return unchanged.
        return (nextTriggerTimeInSeconds % (5 * 60) == 0 ? (nextTriggerTimeInSeconds + ((new SecureRandom()).nextInt(4) + 1) * 60) : nextTriggerTimeInSeconds);
    }


    public static int getRandomTimeInDay(final int mSelectTimeInHours, final int mLimitaionInHours) {
	    // random number generator
		final SecureRandom r = new SecureRandom();
        // The result is in seconds, starting at the selected hour; for example, a selected hour of
        // 9 and a limit of 2 give 32400 to 39598.
        int randomTimeInDay = r.nextInt(mLimitaionInHours * 60 * 60-1) + mSelectTimeInHours * 60 * 60 ;
        return randomTimeInDay;
	}

    public static int getRandomWeekDay() {
	    // random number generator
		final SecureRandom r = new SecureRandom();
		// random weekday: [Sunday, Saturday]
		int randomWeekday = r.nextInt(7) + Calendar.SUNDAY;
		return randomWeekday;
	}
}
