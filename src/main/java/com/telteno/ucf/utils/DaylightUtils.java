/*
 * Gives the milliseconds to add when two calendar times fall on different sides of a
 * daylight-saving boundary in the default zone.
 */
package com.telteno.ucf.utils;

import java.util.Calendar;
import java.util.TimeZone;

public final class DaylightUtils {
    public static long getDstOffsetDifference(Calendar from, Calendar to) {
        TimeZone tz = TimeZone.getDefault();
        if (!tz.useDaylightTime()) return 0;

        boolean isDst = tz.inDaylightTime(from.getTime());
        // Moving from standard time into DST gives plus the savings, and moving out gives minus.
        if (isDst != tz.inDaylightTime(to.getTime())) return isDst ? -tz.getDSTSavings() : tz.getDSTSavings();

        return 0;
    }
}
