package com.zenrivio.data.sdk;

import android.content.Context;
import android.text.format.Formatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text forms of data-usage values.
 */
public final class UsageFormatter {

    private UsageFormatter() {
    }

    /** A byte count in the device's short form, e.g. "3.1 MB". */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }

    /** The start of the current usage cycle: a calendar month, or a month from a start day. */
    public static final class UsageDateRange {
        private Calendar start = cycleStart(1);

        /** The cycle is the calendar month of the given day. */
        public void setCycle(Calendar day) {
            Calendar c = (Calendar) day.clone();
            c.set(Calendar.DAY_OF_MONTH, 1);
            start = startOfDay(c);
        }

        /** The cycle starts on the given day of the month (1 to 31). */
        public void setCycle(int startDay) {
            start = cycleStart(startDay);
        }

        /** The range is the given day itself (from its midnight). */
        public void setDate(Calendar day) {
            start = startOfDay((Calendar) day.clone());
        }

        /** The day in the device's short date form. */
        public String getDisplayText(Context context) {
            return android.text.format.DateFormat.getDateFormat(context).format(start.getTime());
        }

        /** The first day of the cycle in the given date pattern. */
        public String format(String pattern) {
            return new SimpleDateFormat(pattern, Locale.US).format(start.getTime());
        }
    }

    /** A byte count in the device's short form. */
    public static String formatBytes(Context context, long bytes) {
        return formatSize(context, bytes);
    }

    /** A byte count with the share of the limit it uses, e.g. "3.1 MB / 12%". */
    public static String formatBytes(Context context, long bytes, float ratio) {
        return formatSize(context, bytes) + " / " + Math.round(ratio * 100f) + "%";
    }

    /** The day as "yyyy-MM-dd". */
    public static String formatDate(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** Today. */
    public static Calendar now() {
        return Calendar.getInstance();
    }

    /**
     * The last day, today or before, that falls on the given day of the month (a month shorter
     * than that day uses its last day), at midnight.
     */
    public static Calendar cycleStart(int startDay) {
        Calendar today = Calendar.getInstance();
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.DAY_OF_MONTH, Math.min(startDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (c.after(today)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, Math.min(startDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return startOfDay(c);
    }

    private static Calendar startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
    /** A usage amount with the share it takes, e.g. "3.1 MB / 12%". */
    public static String formatUsage(Context context, double bytes, float ratio) {
        return formatBytes(context, (long) bytes, ratio);
    }

    /**
     * Opens a fragment (by class name, with the given arguments) in the host activity's sub pane
     * container, on the back stack under the tag. Does nothing when the activity has no fragment
     * manager or the class can't be made.
     */
    public static void showSubPane(android.app.Activity activity, String fragmentClass, int containerId,
            CharSequence title, String tag, android.os.Bundle extras) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        androidx.fragment.app.Fragment fragment;
        try {
            fragment = fm.getFragmentFactory().instantiate(activity.getClassLoader(), fragmentClass);
        } catch (RuntimeException e) {
            return;
        }
        fragment.setArguments(extras);
        if (title != null) {
            activity.setTitle(title);
        }
        fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }
}
