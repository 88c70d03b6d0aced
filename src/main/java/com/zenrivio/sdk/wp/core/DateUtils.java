package com.zenrivio.sdk.wp.core;

import java.util.Calendar;
import java.util.Date;

/**
 * Day boundaries for the web protection statistics (local time).
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Midnight of the day of the date. */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The date moved on by the days, less one second: for a midnight, the end of the last day. */
    public static Date addDaysAndSubtractSeconds(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }
}
