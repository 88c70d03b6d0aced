package com.ixsarix.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of the older screens: shown in the device's format, and ages of a time stamp
 * (milliseconds since the epoch) in days and hours.
 */
public final class DateFormatter {
    private static final long HOUR = 60L * 60L * 1000L;
    private static final long DAY = 24L * HOUR;
    /** Scans older than this many days count as fully aged in {@link #getScanRatio}. */
    private static final double SCAN_AGE_LIMIT_DAYS = 7.0;

    private DateFormatter() {
    }

    /** Date and time in the device's formats. */
    public static String format(Context context, long time) {
        return formatDateTime(context, time);
    }

    public static String formatDate(Context context, long time) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(time));
    }

    public static String formatDateTime(Context context, long time) {
        Date date = new Date(time);
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    public static String getFormattedDateTime(Context context, long time) {
        return formatDateTime(context, time);
    }

    /** "3 days ago", "in 2 hours"... relative to now. */
    public static String formatRelativeDate(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The time of day as "HH:mm", the form the notification windows are given in. */
    public static String getDateTimeString(Context context, long time) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
    }

    /** Reads a "HH:mm" time of day. */
    public static Date parse(String time) throws ParseException {
        return new SimpleDateFormat("HH:mm", Locale.US).parse(time);
    }

    /** Whole days since the time stamp. */
    public static int getDaysAgo(long time) {
        return (int) ((System.currentTimeMillis() - time) / DAY);
    }

    public static int getDaysSince(long time) {
        return getDaysAgo(time);
    }

    public static long daysSince(long time) {
        return (System.currentTimeMillis() - time) / DAY;
    }

    /** Hours since the time stamp, with the fraction. */
    public static double getHoursAgo(long time) {
        return (System.currentTimeMillis() - time) / (double) HOUR;
    }

    /** Hours as shown in a summary: whole hours, at least 1. */
    public static String getHoursText(double hours) {
        return String.valueOf(Math.max(1L, (long) Math.floor(hours)));
    }

    /** Whole days from one time stamp to the other. */
    public static int daysBetween(long from, long to) {
        return (int) ((to - from) / DAY);
    }

    /** How far the scan has aged toward the limit: 0 for a fresh scan, 1 at the limit or older. */
    public static double getScanRatio(long scanTime) {
        double days = (System.currentTimeMillis() - scanTime) / (double) DAY;
        return Math.max(0.0, Math.min(1.0, days / SCAN_AGE_LIMIT_DAYS));
    }
}
