package com.zenrivio.sc.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Sizes in bytes as short texts (B, KB, MB, GB, TB with the given number of decimals) and used
 * space as a percentage.
 */
public final class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SizeFormatter() {
    }

    public static String formatSize(Context context, long size, int decimals) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return String.format(Locale.getDefault(), "%d %s", (long) value, UNITS[0]);
        }
        return String.format(Locale.getDefault(), "%." + Math.max(decimals, 0) + "f %s", value, UNITS[unit]);
    }

    public static String format(Context context, long size, int decimals) {
        return formatSize(context, size, decimals);
    }

    /** The used part of the total, 0..100; 0 when the total is not positive. */
    public static int toPercent(long used, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, Math.max(0, used * 100 / total));
    }

    /** The used part of used + free, 0..100. */
    public static int getPercentage(long used, long free) {
        return toPercent(used, used + free);
    }
}
