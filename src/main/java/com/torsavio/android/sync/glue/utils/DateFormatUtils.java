/*
 * Turns date strings from contact fields into VersitDate values. Three methods try a fixed
 * sequence of SimpleDateFormat patterns, each in GMT, and keep the first one that parses. They
 * differ only in which pattern goes first and in what they log, and each ends with
 * checkIfYearIsMissing for month-day values. getValueforDateType3339 reads an RFC 3339 string
 * through android.text.format.Time instead. Null input yields null everywhere, and so does text
 * that no pattern accepts.
 */
package com.torsavio.android.sync.glue.utils;

import android.text.format.Time;

import com.torsavio.android.sync.glue.dao.mapping.DBMappingFields;
import com.torsavio.syncml.sdk.utils.VersitDate;
import com.minonia.android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils implements DBMappingFields {

    /**
     * Parses a "--MM-dd" value in the device's default time zone, then sets the year to 1650 on a
     * Calendar and wraps the result with the false flag. For example, "--07-04" becomes 4 July
     * 1650. A ParseException goes to the caller.
     */
    private static VersitDate checkIfYearIsMissing(String dateValue) throws ParseException {
        VersitDate resultDate = null;
        VersitDate tmpVersitDate = new VersitDate(getSimpelDateFormat("--MM-dd", false).parse(dateValue).getTime(), true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(tmpVersitDate);
        calendar.set(Calendar.YEAR, 1650);
        resultDate = new VersitDate(calendar.getTime(), false);
        return resultDate;
    }

    public static SimpleDateFormat getSimpelDateFormat(String formatString, boolean isGMT) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US lets month and day names such as "Mar" and "Tue" parse whatever the device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString,
                Locale.US);
        if (isGMT) {
            // Without GMT the formatter uses the device's default time zone, so the same text maps
            // to a different instant.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return dateFormat;
    }

    /**
     * Tries MM/dd/yyyy, yyyy-MM-dd, yyyyMMdd, MMM dd yyyy, EEE-MMM-dd-yyyy, EEE MMM dd yyyy and
     * finally the year-less form, and returns the first success. For example, "03/12/1985" matches
     * at once, while "19850312" fails both delimited patterns and is read by yyyyMMdd as 12 March
     * 1985.
     */
    public static VersitDate getValueForDateTypeMMDDYYYY(String fvalue, Log log) {
        VersitDate resultDate = null;
        if (fvalue != null) {

            try {
                // The inner try covers the first two patterns, and the outer catch is reached only
                // when yyyy-MM-dd also fails, so the nesting still acts as one ordered chain.
                try {

                    resultDate = new VersitDate(getSimpelDateFormat(
                            "MM/dd/yyyy", true).parse(fvalue).getTime(), true);

                } catch (ParseException e) {
                    resultDate = new VersitDate(getSimpelDateFormat(
                            "yyyy-MM-dd", true).parse(fvalue).getTime(), true);

                }
            } catch (ParseException e) {
                try {

                    resultDate = new VersitDate(getSimpelDateFormat(
                            "yyyyMMdd", true).parse(fvalue).getTime(), true);

                } catch (ParseException e2) {
                    try {
                        resultDate = new VersitDate(getSimpelDateFormat(
                                "MMM dd yyyy", true).parse(fvalue).getTime(),
                                true);

                    } catch (ParseException e3) {
                        try {

                            resultDate = new VersitDate(getSimpelDateFormat(
                                    "EEE-MMM-dd-yyyy", true).parse(fvalue)
                                    .getTime(), true);

                        } catch (ParseException e4) {
                            try {

                                resultDate = new VersitDate(
                                        getSimpelDateFormat("EEE MMM dd yyyy",
                                                true).parse(fvalue).getTime(),
                                        true);
                            } catch (ParseException e6) {
                                try {

                                    // If even the year-less parse fails, only that last exception
                                    // is logged and resultDate stays null.
                                    resultDate = checkIfYearIsMissing(fvalue);

                                } catch (ParseException e7) {
                                    // currently we will set the date to null if
                                    // we could not set any date format.
                                    log.e("DateFormatUtils",
                                            "Exception ", e7);
                                }
                            }

                        }

                    }

                }
            }
        }
        return resultDate;

    }

    /**
     * Runs the same chain as getValueForDateTypeMMDDYYYY except that yyyy-MM-dd is tried before
     * MM/dd/yyyy. Here the logger comes first in the parameter list.
     */
    public static VersitDate getValueForDateTypeSamsung(Log log, String fvalue) {
        VersitDate resultDate = null;
        if (fvalue != null) {
            try {
                resultDate = new VersitDate(getSimpelDateFormat("yyyy-MM-dd",
                        true).parse(fvalue).getTime(), true);
            } catch (ParseException e) {
                try {

                    resultDate = new VersitDate(getSimpelDateFormat(
                            "MM/dd/yyyy", true).parse(fvalue).getTime(), true);

                } catch (ParseException exception) {
                    try {

                        resultDate = new VersitDate(getSimpelDateFormat(
                                "yyyyMMdd", true).parse(fvalue).getTime(), true);

                    } catch (ParseException e2) {
                        try {
                            resultDate = new VersitDate(getSimpelDateFormat(
                                    "MMM dd yyyy", true).parse(fvalue).getTime(),
                                    true);

                        } catch (ParseException e3) {
                            try {

                                resultDate = new VersitDate(getSimpelDateFormat(
                                        "EEE-MMM-dd-yyyy", true).parse(fvalue)
                                        .getTime(), true);

                            } catch (ParseException e4) {
                                try {

                                    resultDate = new VersitDate(
                                            getSimpelDateFormat(
                                                    "EEE MMM dd yyyy", true)
                                                    .parse(fvalue).getTime(),
                                            true);
                                } catch (ParseException e6) {
                                    try {

                                        // When this year-less attempt fails, its exception is
                                        // logged and the null result is returned.
                                        resultDate = checkIfYearIsMissing(fvalue);

                                    } catch (ParseException e7) {
                                        // currently we will set the date to null
                                        // if we could not set any date format.
                                        log.e("ContactsDAOImpl",
                                                "DDD AndroidDBMappingItem2."
                                                        + "VALUE_TYPE_DATE_MMDDYYYY exception555 setting value to null after trying all "
                                                        + "possible date formats ",
                                                e7);
                                    }
                                    // Runs whenever the EEE MMM dd yyyy pattern fails, whether or
                                    // not the year-less parse just above succeeded.
                                    log.e("ContactsDAOImpl",
                                            "ParseException ", e6);
                                }
                            }

                        }

                    }

                }
            }
        }
        return resultDate;

    }

    /**
     * Starts with yyyyMMdd, then tries yyyy-MM-dd, MM/dd/yyyy and the three later patterns, and
     * writes nothing to any log on failure.
     */
    public static VersitDate getValueForDateTypeYYYYMMDD(String fvalue) {
        VersitDate resultDate = null;
        if (fvalue != null) {
            try {
                resultDate = new VersitDate(getSimpelDateFormat("yyyyMMdd",
                        true).parse(fvalue).getTime(), true);
            } catch (ParseException e2) {
                try {

                    resultDate = new VersitDate(getSimpelDateFormat(
                            "yyyy-MM-dd", true).parse(fvalue).getTime(), true);

                } catch (ParseException e3) {
                    try {

                        resultDate = new VersitDate(getSimpelDateFormat(
                                "MM/dd/yyyy", true).parse(fvalue).getTime(),
                                true);

                    } catch (ParseException e4) {
                        try {

                            resultDate = new VersitDate(getSimpelDateFormat(
                                    "MMM dd yyyy", true).parse(fvalue).getTime(),
                                    true);

                        } catch (ParseException e6) {
                            try {

                                resultDate = new VersitDate(getSimpelDateFormat(
                                        "EEE-MMM-dd-yyyy", true).parse(fvalue)
                                        .getTime(), true);

                            } catch (ParseException e7) {
                                try {

                                    resultDate = new VersitDate(
                                            getSimpelDateFormat(
                                                    "EEE MMM dd yyyy", true)
                                                    .parse(fvalue).getTime(),
                                            true);
                                } catch (ParseException e8) {
                                    try {

                                        resultDate = checkIfYearIsMissing(fvalue);

                                    } catch (ParseException e9) {
                                        // no format matched, the date stays null
                                    }
                                }

                            }

                        }

                    }

                }
            }
        }

        return resultDate;
    }

    public static VersitDate getValueforDateType3339(String fvalue) {
        VersitDate resultDate = null;
        if (fvalue != null) {
            Time time = new Time();
            // parse3339 throws TimeFormatException on malformed text, which is not caught here.
            // When the string carries an offset, the parsed fields are normalized to UTC.
            time.parse3339(fvalue);

            TimeZone sourceTimezone = TimeZone.getTimeZone("UTC");
            TimeZone targetTimeZone = TimeZone.getTimeZone(Time
                    .getCurrentTimezone());
            Calendar sourceCal = Calendar.getInstance(sourceTimezone);
            // Time.month is zero-based like Calendar.MONTH, so it passes through unchanged, and
            // the fields are read as a UTC wall-clock time.
            sourceCal.set(time.year, time.month, time.monthDay, time.hour,
                    time.minute, time.second);

            // getInstance carries the current milliseconds, which would otherwise leak into the
            // result.
            sourceCal.set(Calendar.MILLISECOND, 0);
            // forces the fields to be computed in UTC before the time zone changes
            sourceCal.get(Calendar.HOUR_OF_DAY);
            // Changing the zone keeps the instant already computed, so getTime still returns that
            // UTC moment; only later field reads on sourceCal would see the local zone.
            sourceCal.setTimeZone(targetTimeZone);

            resultDate = new VersitDate(sourceCal.getTime(), false);
        }
        return resultDate;
    }
}
