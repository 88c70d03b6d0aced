/*
 * Converts raw values into display strings and back: dates and times into locale-aware text,
 * millisecond durations into clock-style fields, byte counts into a unit and rounded value, dotted
 * version strings into integers, and URLs into encoded forms. Many formatting methods read
 * patterns and labels from the Context resources and build the locale through getCurrentLocale, so
 * their output follows resource strings rather than only the device setting. Date parsing takes
 * two routes. stringDateToDate tries the fixed UTC formatters built once in the constructor. The
 * deprecated stringDateAndTimeToDate splits a local date and time and combines getParsedDate with
 * getTimeMilliseconds. Many methods catch their own exceptions and return an empty string or a
 * fallback value instead of throwing.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.VisibleForTesting;
import androidx.compose.material.a_2;
import androidx.media3.extractor.mkv.b_2;

import com.minonia.android.cloud.app.model.R;
import com.minonia.android.util.ByteUnit;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.android.util.UnitValuePair;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.WordUtils;

@Singleton
public class CloudAppConverter extends Converter {
    /**
     * Seconds per minute and minutes per hour, used by formatLength to split a seconds count.
     */
    private static final long TIME_UNIT = 60;
    private static final long FORMAT_TIME_UNIT = 10;
    private static final long SIZE_UNIT = 1024;
    /**
     * Multiplier for rounding to one decimal place in truncateSize: round(x * 10) / 10, so 2.46
     * becomes 2.5.
     */
    private static final int FORMAT_SIZE_UNIT = 10;
    private static final String LOG_TAG = "CloudAppConverter";
    private static final String MONTH_YEAR_FORMAT = "MMMM yyyy";
    private static final String SEPARATOR = ":";
    /**
     * Zero-padded two-digit field, so 5 becomes "05"; seconds always use this whatever specifier
     * the caller passes.
     */
    private static final String FORMAT_SPECIFIER = "%02d";
    /**
     * Space-padded variant, so 5 becomes " 5"; formatLengthInStringWithFormat strips the resulting
     * leading space.
     */
    public static final String FORMAT_SPECIFIER_WITHOUT_ZERO = "%2d";
    /**
     * Returned by convertClientVersionToInt when parsing yields 0, so an empty or unparsable
     * version maps to the largest value rather than to 0.
     */
    private static final int APP_VERSION_MAX_VALUE = 999999;

    /**
     * Parsers that stringDateToDate tries in list order; the constructor fills the list once, and
     * every parser is set to UTC.
     */
    protected final List<SimpleDateFormat> mListOfDateFormaters = new ArrayList<>();

    @Inject
    public CloudAppConverter(final Context context,
                             final Log log,
                             final SncConverter sncConverter,
                             final StringToDateConverter stringToDateConverter) {
        super(context, log, sncConverter, stringToDateConverter);
        // Runs here so the formatter list is complete before any stringDateToDate call.
        populateDateFormatters();
    }

    /**
     * Gives public access to the private duration formatter with a caller-chosen specifier for
     * hours and minutes, such as FORMAT_SPECIFIER_WITHOUT_ZERO; seconds stay zero-padded.
     */
    public String formatLengthWithFormat(long lTime, String format) {
        return formatLength(lTime, format);
    }

    public String dayMonthYearAndTimeToString(Date date) {
        // The pattern comes from a resource string and is applied with getCurrentLocale; a null
        // date or an empty pattern yields "".
        String sDateFormat =
                mContext.getResources().getString(R.string.date_format_details_screen_documents);
        return dayMonthYearAndTimeToStringWithFormat(date, sDateFormat);
    }

    public String dayMonthYearAndTimeToString(Date date, int formatResId) {
        String skeleton = mContext.getResources().getString(formatResId);
        String convertedDate;
        try {
            // Unlike the other date methods, this one uses the device default locale, and the
            // resource holds a skeleton that Android turns into that locale's best pattern; any
            // failure, including a null date, is logged and yields "".
            String bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
            convertedDate = new SimpleDateFormat(bestDateTimePattern, Locale.getDefault()).format(date);
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "dayMonthYearAndTimeToString Exception: ", ex); //NOSONAR
            convertedDate = "";
        }
        return convertedDate;
    }

    /**
     * Returns "" for a null date or an empty pattern, and logs and returns "" if the pattern
     * cannot be applied.
     */
    private String dayMonthYearAndTimeToStringWithFormat(Date date, String formatSpec) {
        String convertedDate = "";
        try {
            if (date != null) {
                if (!TextUtils.isEmpty(formatSpec)) {
                    SimpleDateFormat sdf = new SimpleDateFormat(formatSpec, getCurrentLocale());
                    convertedDate = sdf.format(date);
                }
            }
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "dayMonthYearAndTimeToString Exception: ", ex); //NOSONAR
        }
        return convertedDate;
    }


    /**
     * The US locale keeps digit and AM/PM parsing independent of the device; the quoted 'Z'
     * matches a literal letter rather than a zone, so the zone comes only from the UTC setting
     * below.
     */
    private void populateDateFormatters() {
        Locale locale = Locale.US;
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale));
        mListOfDateFormaters.add(new SimpleDateFormat("dd/MM/yyyy hh:mm aa", locale));

        // Strings without zone information are therefore read as UTC, e.g. "2016-01-05 10:20:30"
        // is taken as 10:20:30 UTC rather than device time.
        for (SimpleDateFormat sdf : mListOfDateFormaters) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    /**
     * Converts a dot separated client version String to an Integer, each sub version
     * shifting the previous ones by two decimal digits.
     *
     * @param strClientVersion - String - the strClientVersion given as method parameter
     * @return the converted value, or APP_VERSION_MAX_VALUE if the conversion results in 0.
     */
    public int convertClientVersionToInt(String strClientVersion) {
        int intClientVersion = 0;

        try {
            if (!TextUtils.isEmpty(strClientVersion)) {
                String[] arrStrClientSubVersions = strClientVersion.split("\\.");

                int nShift = 100;
                for (String subclientversion : arrStrClientSubVersions) {

                    // Each part multiplies the running total by 100 before it is added, so "1.2.3"
                    // gives ((1) * 100 + 2) * 100 + 3 = 10203; a part above 99 spills into the
                    // next slot, so "1.100" gives 200, the same as "2.0".
                    intClientVersion = (intClientVersion * nShift) + Integer.parseInt(subclientversion);

                }
            }
        } catch (NumberFormatException e) {
            // On a non-numeric part, parsing stops and the total so far is kept: "1.x" yields 1,
            // while "x.1" yields 0 and therefore APP_VERSION_MAX_VALUE.
            mLog.e(LOG_TAG, "exception at:", e);//NOSONAR
        }

        return (intClientVersion == 0) ? APP_VERSION_MAX_VALUE : intClientVersion;

    }


    public String convertNumberToWords(int number) {
        // Indexes into the resource array; negatives and values at or past its length fall back to
        // the digits, e.g. -3 gives "-3".
        String[] numberTowords = mContext.getResources().getStringArray(R.array.number_to_words);
        return (number >= 0 && number < numberTowords.length) ? numberTowords[number] :
                String.valueOf(number);
    }

    public int convertStrClientVersionToInt(String strClientVersion) {

        // Drops the last two decimal digits, that is the last version part: "1.2.3" gives 102, and
        // an empty string gives 999999 / 100 = 9999.
        return convertClientVersionToInt(strClientVersion) / 100;
    }

    public String dateAndTimeToString(Date date) {
        String dateAndTime = "";
        try {
            if (date != null) {
                // formatAsDate is inherited; the result is the date and the time joined by one
                // space, and a null date gives "".
                dateAndTime = formatAsDate(date) + " " + formatAsTime(date);
            }
        } catch (NullPointerException e) {
        }
        return dateAndTime;
    }

    public String encodeURIComponent(String s) {
        String result = s;
        try {
            // URLEncoder produces form encoding, and the replacements turn it into URI-component
            // style: "+" for a space becomes "%20", and the escapes for ! ' ( ) / ~ are restored.
            // For example, "a b/c" becomes "a+b%2Fc" and then "a%20b/c". If UTF-8 is reported as
            // unsupported, the input is returned unchanged.
            result = URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20")
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "\'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%2F", "/")
                    .replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
        }

        return result;

    }

    public String encodeUrl(String sUrl) {
        // Plain form encoding through simpleEncodeUrl; the escaping variant is reached only
        // through encodeUrl(String, boolean).
        boolean useEscapeCharacters = false;
        return encodeUrl(sUrl, useEscapeCharacters);
    }

    public String encodeUrlSpaces(String sUrl) {
        // Only spaces are replaced; null passes through as null.
        return sUrl != null ? sUrl.replace(" ", "%20") : null;
    }

    public String encodeUrlwithEscapeCharacters(String sUrl) {
        String encodedUrl = null;
        // Null or empty input returns null.
        if (sUrl != null && !sUrl.isEmpty()) {
            mLog.d("Converter", "[encodeUrl] input value: %s", sUrl);

            // decode and re-encode to avoid duplicates encoding
            String decodedUrl = decodeUrlWithEscapeCharacters(sUrl);
            // url is only tested for null below, as a marker of whether the input parses as an
            // absolute URL.
            URL url = null;
            try {
                url = new URL(sUrl);
            } catch (MalformedURLException | StringIndexOutOfBoundsException e) {
                // not a valid URL, it gets encoded below
            }

            // The input is re-encoded when decoding gives nothing, when decoding changes nothing
            // (so the input holds no escapes), or when it is not a valid URL; a valid URL that
            // decoding does change is treated as already encoded and returned as is.
            if (decodedUrl == null || decodedUrl.isEmpty() || sUrl.equalsIgnoreCase(decodedUrl)
                    || url == null) {
                // Each special character from the inherited list gets a backslash in front, so
                // after encoding it appears as %5C followed by its own encoded form.
                for (String specialCharacter : mSpecialCharacters) {
                    sUrl = sUrl.replace(specialCharacter, "\\" + specialCharacter);
                }


                // Form encoding turns a backslash-escaped space into "%5C+", and this rewrites it
                // to "%5C%20"; other spaces stay "+".
                sUrl = URLEncoder.encode(sUrl).replace("%5C+", "%5C%20");
            }
            encodedUrl = sUrl;
            mLog.d("Converter", "[encodeUrl] output value: %s", encodedUrl);
        }
        return encodedUrl;
    }

    public String encodeUrl(String sUrl, boolean useEscapeCharacters) {
        // true routes to the decode, check and escape path; false routes to plain URLEncoder form
        // encoding.
        if (useEscapeCharacters) {
            sUrl = encodeUrlwithEscapeCharacters(sUrl);
        } else {
            sUrl = simpleEncodeUrl(sUrl);
        }
        return sUrl;
    }

    public String formatAsTime(final Date date) {
        String time = "";
        try {
            if (date != null) {
            /* default formatter depending on the current system locale */
                java.text.DateFormat currentDate = DateFormat.getTimeFormat(mContext);
                // The result also follows the device's 12- or 24-hour setting; a null date gives
                // "".
                time = currentDate.format(date);
            }
        } catch (NullPointerException e) {
        }
        return time;
    }

    public String formatDateForCurrentLocale(Date date) {
        String formattedDate = "";
        try {
            if (date != null) {
                String sDateFormat =
                        mContext.getResources().getString(R.string.date_format_details_screen);
                // An empty resource pattern falls back to the inherited formatAsDate; any
                // exception is logged and gives "".
                if (!TextUtils.isEmpty(sDateFormat)) {
                    SimpleDateFormat sdf = new SimpleDateFormat(sDateFormat, getCurrentLocale());
                    formattedDate = sdf.format(date);
                } else {
                    formattedDate = formatAsDate(date);
                }
            }
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "formatDateForCurrentLocale Exception: ", ex); //NOSONAR
        }
        return formattedDate;
    }

    public String formatLength(String lTime) {
        // Null maps to null, but a non-numeric string throws NumberFormatException from
        // Long.parseLong, unlike formatLengthInStringWithFormat, which catches it.
        if (lTime == null) {
            return null;
        }
        return formatLength(Long.parseLong(lTime));
    }

    public String formatLength(long lTime) {
        return formatLength(lTime, FORMAT_SPECIFIER);
    }

    private String formatLength(long lTime, final String sFormatSpecifier) {
        // Integer division drops leftover milliseconds, so 3725999 ms becomes 3725 s.
        lTime /= 1000; //convert milliseconds to seconds
        long nHours = 0;
        // 3725 s splits into 62 min and 5 s, and then 62 min splits into 1 h and 2 min.
        long nMinutes = lTime / TIME_UNIT;
        long nSeconds = lTime % TIME_UNIT;

        nHours = nMinutes / TIME_UNIT;
        nMinutes = nMinutes % TIME_UNIT;

        final StringBuilder duration = new StringBuilder();
        String strHours;
        String strMinutes;
        String strSeconds;
        // With FORMAT_SPECIFIER these become "01", "02" and "05". Hours are used only when above
        // 0, so 65000 ms produces only minutes "01" and seconds "05".
        strHours = String.format(sFormatSpecifier, nHours);
        strMinutes = String.format(sFormatSpecifier, nMinutes);
        // Seconds ignore the caller's specifier and are always zero-padded.
        strSeconds = String.format(FORMAT_SPECIFIER, nSeconds);

        if(nHours > 0) {
            b_2.C(duration, strHours, SEPARATOR, strMinutes, SEPARATOR);
            duration.append(strSeconds);
        } else {
            a_2.A(duration, strMinutes, SEPARATOR, strSeconds);
        }
        return(duration.toString());
    }

    public String formatLengthInStringWithFormat(final String lTime,
                                                 final String sFormatSpecifier) {
        String duration = "";
        try {
            // Null or empty input gives "", and a non-numeric value is logged and also gives "".
            if (!TextUtils.isEmpty(lTime)) {
                duration = formatLength(Long.parseLong(lTime), sFormatSpecifier);
            }
        } catch (NumberFormatException e) {
            mLog.e(LOG_TAG, "NumberFormat exception", e); //NOSONAR
        }
        // Strips leading whitespace by code point, which the space-padded "%2d" specifier
        // produces: 5000 ms gives minutes " 0", and that leading space is removed while padding
        // inside the string is kept.
        int codePoint;
        int length = duration.length();
        int i = 0;
        while (i < length) {
            codePoint = duration.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                break;
            }
            i += Character.charCount(codePoint);
        }

        return duration.substring(i, length);
    }

    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    public Locale getCurrentLocale() {
        // The locale is built from a resource string used as a language code, so formatting
        // follows that string and not only the device setting.
        String currentLocale = mContext.getResources().getString(R.string.current_locale);
        return new Locale(currentLocale);
    }

    /**
     * Formats a date as MMMM yyyy (ex. January 2016)
     *
     * @param date the date to format
     * @return Format MMMM yyyy
     */
    public String getDateFormatMMMYYYY(Date date) {
        SimpleDateFormat dateForm = new SimpleDateFormat(MONTH_YEAR_FORMAT, getCurrentLocale());
        // WordUtils capitalizes the first letter of each word, so a locale that writes month names
        // in lower case still shows "Enero 2016"; a null date throws.
        return (WordUtils.capitalize(dateForm.format(date)));
    }

    public String getDayNameOfWeek(Date date) {
        final int[] weekDays = {R.string.sunday, R.string.monday, R.string.tuesday, R.string
                .wednesday, R.string.thursday, R.string.friday, R.string.saturday};

        Calendar calendar = getCalendar();
        calendar.setTime(date);
        calendar.getFirstDayOfWeek();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // from Sunday whatever the locale's first weekday is.
        final int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String dayName = mContext.getResources().getString(weekDays[currentDayOfWeek - 1]);
        return dayName;
    }

    public int getOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Offset of the default zone at this instant, in milliseconds and including daylight
        // saving, e.g. 3600000 for UTC+1.
        return (tz.getOffset(System.currentTimeMillis()));
    }

    public Date getParsedDate(String sDate) throws ParseException {
        // Uses the device's short date format, so the accepted layout depends on locale and
        // settings; unparsable input throws ParseException.
        java.text.DateFormat f = DateFormat.getDateFormat(mContext);
        return (f.parse(sDate));
    }

    @VisibleForTesting
    public long getTimeMilliseconds(final String sTime, final String sSuffix) {
        // Empty input gives 0. Input with no non-digit separator, or with parts that are not
        // integers, gives -1, which stringDateAndTimeToDate uses as its signal to fall back.
        if (TextUtils.isEmpty(sTime)) {
            return 0;
        }

        int nSepPos = -1;
        for (int i = 0; i < sTime.length(); i++) {
            // The first non-digit is the separator; the hours are the digits before it and the
            // minutes are everything after it, so "7:30" splits into 7 and 30.
            if (!Character.isDigit(sTime.charAt(i))) {
                nSepPos = i;
                break;
            }
        }

        if (nSepPos >= 0) {
            String sHours = sTime.substring(0, nSepPos).trim();
            ++nSepPos;
            // The minutes are not trimmed, so "7: 30" fails to parse and returns -1.
            String sMinutes = sTime.substring(nSepPos, sTime.length());
            int nHours = -1;
            int nMinutes = -1;
            try {
                nHours = Integer.parseInt(sHours);
                nMinutes = Integer.parseInt(sMinutes);
                if (-1 == nHours || -1 == nMinutes) {
                    return -1;
                }

            } catch (Exception e) {
                return -1;
            }

            // Only "PM", in any case, adds 12 hours; any other suffix, null or empty leaves the
            // hour as is. "7:30" with "PM" gives (19 * 3600 + 30 * 60) * 1000 = 70200000.
            if (!TextUtils.isEmpty(sSuffix) && "PM".equalsIgnoreCase(sSuffix)) {
                nHours += 12;
            }

            //convert to milliseconds
            long nTotalMilliseconds1 = ((nHours * 3600) + (nMinutes * 60)) * 1000;
            mLog.d(LOG_TAG, "hrs: %d, mins: %d, millis: %d, time: %s, suffix: %s", nHours,
                    nMinutes, nTotalMilliseconds1, sTime, sSuffix);
            return nTotalMilliseconds1;
        }
        return -1;
    }

    public boolean isDateInCurrentWeek(Date date) {
        // Uses the default zone and locale; the locale's first weekday decides where the week
        // starts.
        Calendar currentCalendar = getCalendar();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        final int currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);

        // for some countries the first day of the week is sunday others monday
        currentCalendar.add(Calendar.DAY_OF_MONTH, -(currentDayOfWeek
                - currentCalendar.getFirstDayOfWeek()));
        // Moves back to the first day of the week at 00:00:00: on a Wednesday (4), with Sunday (1)
        // as the first day, this subtracts 3 days.
        Date firstDateOfCurrentWeek = currentCalendar.getTime();

        // The end is six days later at 23:59:59, and both bounds count as inside the range.
        currentCalendar.add(Calendar.DATE, 6);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 23);
        currentCalendar.set(Calendar.MINUTE, 59);
        currentCalendar.set(Calendar.SECOND, 59);
        Date lastDateOfCurrentWeek = currentCalendar.getTime();

        boolean isInRange = ((date.before(firstDateOfCurrentWeek) || date.after(
                lastDateOfCurrentWeek)) == false);
        mLog.d(LOG_TAG, date + " between " + firstDateOfCurrentWeek + " - "
                + lastDateOfCurrentWeek + " isDateInCurrentWeek Date in range:" + isInRange);
        return isInRange;
    }

    public boolean isDateInLastWeek(Date date) {
        Calendar currentCalendar = getCalendar();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        final int currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);

        // for some countries the first day of the week is sunday others monday
        currentCalendar.add(Calendar.DAY_OF_MONTH, -(currentDayOfWeek
                - currentCalendar.getFirstDayOfWeek()) - 7);
        // Same start as in isDateInCurrentWeek, moved 7 more days back, so the range is the whole
        // previous week and dates in the current week return false.
        Date firstDateOfLastWeek = currentCalendar.getTime();

        currentCalendar.add(Calendar.DATE, 6);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 23);
        currentCalendar.set(Calendar.MINUTE, 59);
        currentCalendar.set(Calendar.SECOND, 59);
        Date lastDateOfLastWeek = currentCalendar.getTime();

        boolean isInRange = ((date.before(firstDateOfLastWeek) || date.after(
                lastDateOfLastWeek)) == false);

        mLog.d(LOG_TAG, date + " between " + firstDateOfLastWeek + " - "
                + lastDateOfLastWeek + " isDateInLastWeek Date in range:" + isInRange);
        return isInRange;
    }

    public boolean isToday(Date date) {
        Calendar currentDate = getCalendar();
        Calendar dateCalendar = getCalendar();
        // Compares year and day of year in the default zone, so the time of day is ignored.
        dateCalendar.setTime(date);

        return currentDate.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                && currentDate.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar
                .DAY_OF_YEAR);
    }

    public boolean isYesterday(Date date) {
        Calendar yesterdayCalendar = getCalendar();
        // Calendar.add carries into the year, so on January 1 this gives December 31 of the
        // previous year.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        Calendar dateCalendar = getCalendar();
        dateCalendar.setTime(date);

        return yesterdayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)
                && yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar
                .DAY_OF_YEAR);
    }

    public String monthDayAndTimeToString(Date date) {
        String strDate = "";
        try {
            if (date != null) {
                String sDateFormat =
                        mContext.getResources().getString(R.string.date_format_month_day_hour);
                // Pattern from resources with getCurrentLocale, with each word capitalized; a null
                // date gives "", and other failures are logged and give "".
                SimpleDateFormat sdf = new SimpleDateFormat(sDateFormat, getCurrentLocale());
                strDate = WordUtils.capitalize(sdf.format(date));
            }
        } catch (NullPointerException ex) {
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Failed to format date", e); //NOSONAR
        }
        return strDate;
    }

    public String monthDayAndTimeToStringForLastBackUp(Date date, boolean sucessful) {
        String strDate = "";
        try {
            if (date != null) {
                String timeDateFormat = mContext.getResources().getString(R.string.hour_format);

                // The checks run in order and the first match wins; today and yesterday are tested
                // before the week ranges because they can also fall inside them.
                if (isToday(date)) {
                    SimpleDateFormat timeFormatter =
                            new SimpleDateFormat(timeDateFormat, getCurrentLocale());
                    if (sucessful) {
                        strDate =
                                mContext.getResources().getString(R.string.today) + timeFormatter
                                        .format(date);
                    } else {
                        strDate =
                                mContext.getResources().getString(R.string.today) + timeFormatter
                                        .format(date);
                    }
                } else if (isYesterday(date)) {
                    SimpleDateFormat timeFormatter =
                            new SimpleDateFormat(timeDateFormat, getCurrentLocale());
                    if (sucessful) {
                        strDate =
                                mContext.getResources().getString(R.string.yesterday)
                                        + timeFormatter.format(date);
                    } else {
                        strDate =
                                mContext.getResources().getString(R.string.yesterday)
                                        + timeFormatter.format(date);
                    }
                } else if (isDateInCurrentWeek(date)) {
                    SimpleDateFormat timeFormatter =
                            new SimpleDateFormat(timeDateFormat, getCurrentLocale());

                    // In the two week branches the flag picks the prefix string placed before the
                    // day name, and the R.string.at pattern is then filled with that text and the
                    // time.
                    if (sucessful) {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                mContext.getResources().getString(R.string
                                        .successful_backup_was_this) + getDayNameOfWeek(date),
                                timeFormatter.format(date));
                    } else {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                mContext.getResources().getString(R.string.backup_completed_this)
                                        + getDayNameOfWeek(date), timeFormatter.format(date));
                    }
                } else if (isDateInLastWeek(date)) {
                    SimpleDateFormat timeFormatter =
                            new SimpleDateFormat(timeDateFormat, getCurrentLocale());
                    if (sucessful) {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                mContext.getResources().getString(R.string
                                        .successful_backup_was_last) + getDayNameOfWeek(date),
                                timeFormatter.format(date));
                    } else {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                mContext.getResources().getString(R.string.backup_completed_last)
                                        + getDayNameOfWeek(date), timeFormatter.format(date));
                    }
                } else {
                    // Older dates use a separate resource date pattern, which is combined with the
                    // time through the same R.string.at pattern.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            mContext.getResources().getString(R.string.date_format_last_backup_status),
                            getCurrentLocale());

                    SimpleDateFormat timeFormatter =
                            new SimpleDateFormat(timeDateFormat, getCurrentLocale());

                    if (sucessful) {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                formatter.format(date), timeFormatter.format(date));
                    } else {
                        strDate = String.format(mContext.getResources().getString(R.string.at),
                                formatter.format(date), timeFormatter.format(date));
                    }
                }
            }
        } catch (NullPointerException ex) {
        } catch (Exception e) {
            mLog.e(LOG_TAG, "ERROR in monthDayAndTimeToStringForLastBackUp()",
                    e); //NOSONAR
        }
        return strDate;
    }

    public String simpleEncodeUrl(String sUrl) {
        if (sUrl != null) {
            // Single-argument URLEncoder.encode uses the platform default charset; null passes
            // through and is still logged.
            sUrl = URLEncoder.encode(sUrl);
        }

        mLog.d("Converter", "[encodeUrl] output value: %s", sUrl);
        return sUrl;
    }

    @Deprecated
    public Date stringDateAndTimeToDate(String sDate) throws ParseException {
        if (TextUtils.isEmpty(sDate)) {
            throw new ParseException("unsupported format: " + sDate, 0);
        }
        // Resets the JVM default time zone to the system zone before parsing, so getParsedDate and
        // getOffset both use it.
        TimeZone.setDefault(null);
        String[] arrSplitDateAndTime = sDate.split(" ");
        String sSuffix = "";
        Date originalDate = null;
        String sDateInLocalFormat = "";
        String sTimeInLocalFormat = "";
        long nLocalTimeInMilliseconds = 0;
        int nOffsetCompensation = 0; //time zone offset, applied when the time is parsed as a date
        // Two tokens mean "date time" and three mean "date time suffix"; any other count throws
        // ParseException.
        if (2 == arrSplitDateAndTime.length) {
            sDateInLocalFormat = arrSplitDateAndTime[0];
            originalDate = getParsedDate(sDateInLocalFormat);
            sTimeInLocalFormat = arrSplitDateAndTime[1];
            nLocalTimeInMilliseconds = getTimeMilliseconds(sTimeInLocalFormat, null);
            if (-1 == nLocalTimeInMilliseconds) {
                // Fallback: the time token goes through getParsedDate, and its epoch milliseconds
                // are added to the date instead of a computed time of day.
                Date DateForTime = getParsedDate(sTimeInLocalFormat);
                nOffsetCompensation = getOffset();
                nLocalTimeInMilliseconds = DateForTime.getTime();
            }
            mLog.d(LOG_TAG, "converted original: %s, offset: %d",
                    new Date(originalDate.getTime() + nLocalTimeInMilliseconds),
                    nOffsetCompensation);
            // The date part parses to local midnight, so adding 70200000 ms for "7:30 PM" gives
            // 19:30 on that day.
            return new Date(originalDate.getTime() + nLocalTimeInMilliseconds
                    + nOffsetCompensation);
        } else if (3 == arrSplitDateAndTime.length) {

            sDateInLocalFormat = arrSplitDateAndTime[0];
            originalDate = getParsedDate(sDateInLocalFormat);
            sTimeInLocalFormat = arrSplitDateAndTime[1];
            sSuffix = arrSplitDateAndTime[2];
            nLocalTimeInMilliseconds = getTimeMilliseconds(sTimeInLocalFormat, sSuffix);
            if (-1 == nLocalTimeInMilliseconds) {
                // The suffix is joined back onto the time token so the date parser sees the same
                // text.
                Date DateForTime = getParsedDate(sTimeInLocalFormat + " " + sSuffix);
                nOffsetCompensation = getOffset();
                nLocalTimeInMilliseconds = DateForTime.getTime();
            }
            mLog.d(LOG_TAG, "converted original: %s, offset: %d",
                    new Date(originalDate.getTime() + nLocalTimeInMilliseconds),
                    nOffsetCompensation);
            return new Date(originalDate.getTime() + nLocalTimeInMilliseconds
                    + nOffsetCompensation);
        } else {
            throw new ParseException("unsupported format: " + sDate, 0);
        }
    }

    public Date stringDateToDate(String str) throws ParseException {
        // Each formatter is tried in list order and the first successful parse wins; parse
        // failures move on silently, while index and number errors are logged and then also move
        // on.
        for (SimpleDateFormat sdf : mListOfDateFormaters) {
            try {
                return sdf.parse(str);
            } catch (ArrayIndexOutOfBoundsException ex) {
                mLog.e(LOG_TAG, "ERROR in stringDateToDate(), str : %s", ex, str); //NOSONAR
            } catch (ParseException e) {
                //No need to log this exception as supplied date may not be parsed by parse
            }
            catch (NumberFormatException e) {
                mLog.e(LOG_TAG, "stringDateToDate for %s ends with exception %s", str,
                        e.getMessage());
            }
        }
        // Reached only when no formatter could parse the string.
        throw new ParseException("Date parse exception", 1);
    }

    public int stringToInt(String value) {
        return sncConverter.stringToInt(value);
    }

    public long stringToLong(String value) throws ParseException {
        return sncConverter.stringToLong(value);
    }

    public Path stringToPath(String value) {
        return new Path(value);
    }

    /**
     * Step between byte units, 1024 rather than 1000.
     */
    private static final double KILO = 1024.0;

    /**
     * Iterates over bytes units, looking for the one that makes more sense to represent
     * the file size (the unit with the lowest number not under 1 in front of it)
     *
     * @param size: the size in bytes to truncate
     * @return an UnitValuePair s.t. UnitValuePair.unit represents the most appropriate unit (KB/MB/GB and s.o.n
     * and UnitValuePair.value is the truncated value of the size for that particular unit
     */
    public UnitValuePair truncateSize(long size) {
        // Each failed test divides value in place, so by the time a branch matches, value is
        // already in that branch's unit.
        double value = size;
        ByteUnit byteUnit;
        if (KILO > value) {
            byteUnit = ByteUnit.BYTES;
        } else if (KILO > (value /= KILO)) {
            byteUnit = ByteUnit.KILO_BYTES;
            // Kilobytes are whole numbers: 1536 bytes is 1.5 KB, which rounds to 2.
            value = Math.round(value);
        } else if (KILO > (value /= KILO)) {
            byteUnit = ByteUnit.MEGA_BYTES;
            // Megabytes and gigabytes keep one decimal: 5242880 bytes becomes 5120 KB and then 5.0
            // MB.
            value = Math.round(value * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
        } else if (KILO > (value /= KILO)) {
            byteUnit = ByteUnit.GIGA_BYTES;
            value = Math.round(value * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
        } else {
            byteUnit = ByteUnit.TERA_BYTES;
            // Terabytes need one more division because the last test left value in gigabytes;
            // there is no larger unit, so 2048 TB shows as 2048.0.
            value = Math.round((value / KILO) * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
        }
        return new UnitValuePair(byteUnit, value, mContext.getResources());
    }
}
