/*
 * Splits a millisecond duration into days, hours, minutes and seconds for display. breakDown fills
 * these fields once at construction and again after each setDuration. It also picks the largest
 * nonzero unit as the main unit and amount. format builds a localized hours-and-minutes string
 * from string resources, while toString and getUnitSuffix give a compact form such as "2HOURS".
 */
package com.zenrivio.batteryadvisor.utils;

import android.content.Context;

import com.zenrivio.ba.resources.R;

public class TimeFormatter {
    public enum TimeUnit {
        DAY, HOUR, MINUTE, UNKNOWN
    }

    private TimeUnit unit;

    private long totalMillis;
    private long days;
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * The count in the chosen unit; for UNKNOWN it holds the leftover milliseconds below one
     * second.
     */
    private long unitAmount;

    /**
     * Both flags are set false in the constructor, and nothing in this class changes them, so
     * toString gets no sign and the suffixes are not abbreviated.
     */
    private boolean abbreviated;
    private boolean showSign;

    /**
     * The fraction's digits as an integer, scaled by 10 to the power decimalPlaces.
     */
    private long fractionalPart;
    private int decimalPlaces;
    private int unusedWidth;

    public static String getZeroMinuteText(Context context) {
        return context.getString(R.string.time_minute, 0);
    }

    /**
     * Uses one decimal place; the third argument is stored but not read by any method here.
     */
    public TimeFormatter(long duration) {

        this(duration, 1, 6);
    }

    public TimeFormatter(long duration, int precision, int minWidth) {
        totalMillis = duration;
        decimalPlaces = precision;
        unusedWidth = minWidth;

        abbreviated = false;
        showSign = false;
        breakDown();
    }

    /**
     * Each step divides out one unit and keeps the remainder; for example, 5,430,500 ms gives 1
     * hour, 30 minutes and 30 seconds, with 500 ms left.
     */
    private void breakDown() {
        long residue = totalMillis;

        // breakdown
        // days: 24 * 60 * 60 * 1000
        if (residue >= 86400000) {
            // Fields start at zero, so a unit skipped by its guard stays 0.
            days = residue / 86400000;
            residue -= days * 86400000;
        }
        // hours: 60 * 60 * 1000
        if (residue >= 3600000) {
            hours = residue / 3600000;
            residue -= hours * 3600000;
        }
        // minutes: 60 * 1000
        if (residue >= 60000) {
            minutes = residue / 60000;
            residue -= minutes * 60000;
        }
        // seconds: 1000
        if (residue >= 1000) {
            seconds = residue / 1000;
            residue -= seconds * 1000;
        }

        // residual
        // day
        double fraction;
        // The first nonzero unit from days down becomes the main unit; days are not folded into
        // hours here.
        if (days > 0) {
            unit = TimeUnit.DAY;
            unitAmount = days;
            fraction = (residue * 1.0) / (24 * 60 * 60 * 1000);
        } else if (hours > 0) {
            unit = TimeUnit.HOUR;
            unitAmount = hours;
            fraction = (residue * 1.0) / (60 * 60 * 1000);
        } else if (minutes > 0) {
            unit = TimeUnit.MINUTE;
            unitAmount = minutes;
            fraction = (residue * 1.0) / (60 * 1000);
        } else {
            // For durations under one minute no named unit applies; 45,250 ms gives unitAmount 250
            // and an empty suffix.
            unit = TimeUnit.UNKNOWN;
            unitAmount = residue;
            fraction = 0;
        }

        // The fraction comes only from the sub-second remainder, so it is tiny; 3,600,500 ms gives
        // 500/3,600,000 × 10 ≈ 0.0014, which truncates to 0.
        fractionalPart = ((Double) (fraction * Math.pow(10, decimalPlaces))).intValue();
    }

    public long getDays() {
        return days;
    }

    /**
     * Returns an empty string when both hours and minutes come out as 0.
     */
    public String format(Context context, boolean roundUp) {
        String ret = null;
        String hrstr = null;
        String minstr = null;

        // Days are folded into hours; 90,000,000 ms (1 day, 1 hour) gives hr = 25.
        long hr = (days * 24) + hours;
        long min = minutes;
        // With roundUp, a duration of seconds only, such as 30,000 ms, shows as "1 minute" instead
        // of an empty string.
        if (roundUp && minutes == 0 && seconds > 0) {
            min = 1;
        }

        if (hr > 1) {
            hrstr = context.getString(R.string.time_hours, hr);
        } else if (hr == 1) {
            hrstr = context.getString(R.string.time_hour, hr);
        }

        if (min > 1) {
            minstr = context.getString(R.string.time_minutes, min);
        } else if (min == 1) {
            minstr = context.getString(R.string.time_minute, min);
        }

        // The singular and plural string resources are picked above, so 1 hour and 1 minute use
        // the singular forms.
        if (hrstr != null && minstr != null) {
            ret = context.getString(R.string.time_hour_minute, hrstr, minstr);
        } else if (hrstr != null) {
            ret = hrstr;
        } else if (minstr != null) {
            ret = minstr;
        } else {
            ret = "";
        }

        return ret;
    }

    /**
     * reset comes first because breakDown only writes the units whose guards pass, and any others
     * would keep stale values.
     */
    public void setDuration(long duration) {
        reset();
        totalMillis = duration;
        breakDown();
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    /**
     * The singular form is used only for exactly one unit with no fraction; the plural forms have
     * no abbreviated variant; UNKNOWN returns "".
     */
    public String getUnitSuffix() {
        String ret = "";
        switch (unit) {
            case DAY:
                if (unitAmount == 1 && fractionalPart == 0) {
                    ret = abbreviated ? "D" : "DAY";
                } else {
                    ret = "DAYS";
                }
                break;
            case HOUR:
                if (unitAmount == 1 && fractionalPart == 0) {
                    ret = abbreviated ? "H" : "HOUR";
                } else {
                    ret = "HOURS";
                }
                break;
            case MINUTE:
                if (unitAmount == 1 && fractionalPart == 0) {
                    ret = abbreviated ? "M" : "MINUTE";
                } else {
                    ret = "MINUTES";
                }
                break;
        }

        return ret;
    }

    /**
     * Clears every derived field so a later breakDown starts from zero.
     */
    public void reset() {
        totalMillis = 0;
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
        unitAmount = 0;
        fractionalPart = 0;
        unit = TimeUnit.UNKNOWN;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Any totalMillis not above zero, 0 included, gets "-".
        if (showSign) {
            sb.append(totalMillis > 0 ? "+" : "-");
        }

        // The fraction is appended as digits after a dot, for example 2.5HOURS when fractionalPart
        // is 5.
        if (fractionalPart == 0) {
            sb.append(unitAmount);
        } else {
            sb.append(unitAmount).append(".").append(fractionalPart);
        }

        sb.append(getUnitSuffix());

        return sb.toString();
    }

}
