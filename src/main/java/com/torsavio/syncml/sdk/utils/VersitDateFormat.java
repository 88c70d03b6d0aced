/*
 * Converts between Dates and Versit strings, either yyyyMMdd or yyyyMMddTHHmmss with a trailing Z
 * for UTC. UTC uses a Calendar set to GMT; otherwise the default zone applies. Year 1600 is
 * written as "0000", and "0000" is read back as 1600. versitToDate returns a VersitDate whose flag
 * records whether it parsed UTC.
 */
package com.torsavio.syncml.sdk.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.ComposeUtils;

public final class VersitDateFormat {
    private static final String CLIENT_DEFAULT_YEAR = "1600";
    private static final String EMPTY_YEAR = "0000";

    private VersitDateFormat() {
    }

    /**
     * Left-pads with zeros to length, so 7 with length 2 gives "07"; a longer value is appended
     * whole and never cut.
     */
    private static void appendFormattedDigit(StringBuffer buffer, int value, int length) {
        for (int positionCount = length - String.valueOf(value).length(); 0 < positionCount; positionCount--) {
            buffer.append('0');
        }

        buffer.append(value);
    }

    public static String dateOnlyToVersit(Date date, boolean isUtc) {
        Calendar cal1 = Calendar.getInstance();
        if (isUtc) {
            cal1.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        cal1.setTime(date);
        String year = String.valueOf(cal1.get(1));
        StringBuffer result = new StringBuffer();
        if (year.equals("1600")) {
            result.append("0000");
        } else {
            appendFormattedDigit(result, cal1.get(1), 4);
        }
        // Calendar months count from 0, hence the +1.
        appendFormattedDigit(result, cal1.get(2) + 1, 2);
        appendFormattedDigit(result, cal1.get(5), 2);
        return result.toString();
    }

    public static String dateTimeToVersit(Date date, boolean isUtc) {
        Calendar cal = Calendar.getInstance();
        if (isUtc) {
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        cal.setTime(date);
        StringBuffer result = new StringBuffer();
        if (String.valueOf(cal.get(1)).equals("1600")) {
            result.append("0000");
        } else {
            appendFormattedDigit(result, cal.get(1), 4);
        }
        appendFormattedDigit(result, cal.get(2) + 1, 2);
        appendFormattedDigit(result, cal.get(5), 2);
        // The 'T' sits at index 8, which versitToDate skips when it reads the hour from index 9.
        result.append('T');
        appendFormattedDigit(result, cal.get(11), 2);
        appendFormattedDigit(result, cal.get(12), 2);
        appendFormattedDigit(result, cal.get(13), 2);
        if (isUtc) {
            result.append('Z');
        }
        return result.toString();
    }

    public static VersitDate versitToDate(String value, boolean utc) {
        int offset = 0;
        int second = 0;
        int minute = 0;
        int hour = 0;
        // Fewer than eight characters cannot hold year, month and day.
        if (8 > value.length()) {
            throw new IllegalArgumentException(ComposeUtils.concatThreeStrings("malformed date '", value, "'"));
        }
        int year = value.substring(offset, offset + 4).equals("0000") ? 1600 : Integer
                .valueOf(value.substring(offset, offset + 4)).intValue();
        int month = Integer.valueOf(value.substring(4, 6)).intValue();
        int day = Integer.valueOf(value.substring(6, 8)).intValue();
        // A time part is read only from fifteen or more characters, and then a Z at index 15 alone
        // decides utc, overriding the argument. A date-only string keeps the caller's utc and
        // midnight.
        if (15 <= value.length()) {
            hour = Integer.valueOf(value.substring(9, 11)).intValue();
            minute = Integer.valueOf(value.substring(11, 13)).intValue();
            second = Integer.valueOf(value.substring(13, 15)).intValue();
            if (15 < value.length() && 'Z' == value.charAt(15)) {
                utc = true;
            } else {
                utc = false;
            }
        }
        // getInstance starts at the current moment, so every field down to milliseconds is set.
        // Fields 1, 2, 5, 11, 12, 13 and 14 are Calendar's YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE, SECOND and MILLISECOND.
        Calendar out = Calendar.getInstance();
        if (utc) {
            out.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        out.set(1, year);
        out.set(2, month - 1);
        out.set(5, day);
        out.set(11, hour);
        out.set(12, minute);
        out.set(13, second);
        out.set(14, 0);
        return new VersitDate(out.getTime(), utc);
    }
}
