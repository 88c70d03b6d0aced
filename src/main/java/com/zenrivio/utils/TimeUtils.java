package com.zenrivio.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Dates and screen changes of the scan pages.
 */
public final class TimeUtils {

    /** Whether scan pages slide in and out when their result changes (off: no slide). */
    public static boolean transitionsEnabled = false;

    private TimeUtils() {
    }

    /** The date and time in the user's format, e.g. "12/19/2026 10:15". */
    public static String formatDate(Context context, long timeMillis) {
        Date date = new Date(timeMillis);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
