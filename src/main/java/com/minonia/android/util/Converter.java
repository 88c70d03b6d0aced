/*
 * Converter groups the text conversions the app shares: URL encoding and decoding, including a
 * backslash-escape scheme for search-like characters, date and time formatting and parsing, and
 * formatting of byte sizes and media durations. Date and time output follows the device's date and
 * time settings, or a locale read from resources. The constructor fills specialCharacters once,
 * and encodeUrlwithEscapeCharacters reads it afterwards. encodeUrlwithEscapeCharacters calls
 * decodeUrlWithEscapeCharacters to tell whether its input is already encoded.
 * stringDateAndTimeToDate tries getTimeMilliseconds before it falls back to the platform time
 * format. The day and week checks build their calendars through getCalendar, so they use the
 * default zone and locale of Calendar.getInstance.
 */
package com.minonia.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.minonia.syncdrive.android.common.R;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.CharacterIterator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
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
public class Converter {

    protected final List<SimpleDateFormat> listOfDateFormaters = new ArrayList<>();

    /**
     * Full month name followed by the four-digit year; getDateFormatMMMYYYY formats with it in the
     * resource locale.
     */
    private static final String MONTH_YEAR_FORMAT = "MMMM yyyy";

    private final Context context;

    private static final String LOG_TAG = "Converter";

    /**
     * Step between byte units in truncateSize: each division by 1024 moves the value one unit up.
     */
    private static final long SIZE_UNIT = 1024;

    /**
     * Milliseconds per second, used by formatLength.
     */
    private static final long SIZE_UNIT_ONE_THOUSAND = 1000;

    /**
     * Serves both as seconds per minute and minutes per hour in formatLength.
     */
    private static final long TIME_UNIT = 60;

    private static final long FORMAT_TIME_UNIT = 10;

    /**
     * Multiplier that rounds megabyte and larger values to one decimal place: 1.46 becomes
     * round(14.6) = 15, then 1.5.
     */
    private static final int FORMAT_SIZE_UNIT = 10;

    /**
     * The deprecated java.util.Date constructor counts years from 1900, so getMonthStartDate
     * subtracts this before calling it.
     */
    private static final int DEFAULT_START_YEAR = 1900;

    private final Log log;

    /**
     * Tokens that encodeUrlwithEscapeCharacters prefixes with a backslash, walked in insertion
     * order.
     */
    private final ArrayList<String> specialCharacters = new ArrayList<>();

    private final String UTF_8_ENCODE = "utf-8";

    /**
     *
     * populate specialCharacters with the characters that get escaped with a backslash before URL encoding.
     *
     */

    private void populateSpecialCharacters() {
        // The backslash must come first. Existing backslashes are doubled before the other tokens
        // get their escape; otherwise the backslashes added for later tokens would be doubled as
        // well.
        specialCharacters.add("\\");
        specialCharacters.add("+");
        specialCharacters.add("-");
        // Only the doubled operators are escaped, so a single & or | gets no backslash and is left
        // for URLEncoder.
        specialCharacters.add("&&");
        specialCharacters.add("||");
        specialCharacters.add("!");
        specialCharacters.add("(");
        specialCharacters.add(")");
        specialCharacters.add("{");
        specialCharacters.add("}");
        specialCharacters.add("[");
        specialCharacters.add("]");
        specialCharacters.add("^");
        specialCharacters.add("\"");
        specialCharacters.add("~");
        specialCharacters.add("*");
        specialCharacters.add("?");
        specialCharacters.add(":");
        specialCharacters.add(" ");
    }

    /**
     * The escape list is filled here, so it is complete before any encode call.
     */
    @Inject
    public Converter(Context context, Log log) {
        this.context = context;
        this.log = log;
        populateSpecialCharacters();
    }

    /**
     * Keeps only the digits and reads them as one number, so "v1.2.3" becomes 123. A null version
     * yields 99999. A string with no digits leaves an empty string, which Integer.parseInt rejects
     * with NumberFormatException, as it does a digit run beyond the int range.
     */
    public int convertClientVersionToInt(String version) {
        int clientVersionNumber = 99999;
        if (version != null) {
            version = version.replaceAll("[^0-9]", "");
            clientVersionNumber = Integer.parseInt(version);
        }
        return clientVersionNumber;
    }

    /**
     * Method to convert Version of client in String data type to integer. Only the first five characters of the version are used, with the "."
     * removed, so that the resulting number stays small.
     *
     */

    public int convertStrClientVersionToInt(String version) {
        int clientVersionNumber = 99999;
        if (version != null) {
            // Requires at least five characters, else substring throws
            // StringIndexOutOfBoundsException. Example: "2.10.4" is cut to "2.10." and then to
            // "210", giving 210.
            version = version.substring(0, 5);
            version = version.replace(".", "");
            clientVersionNumber = Integer.parseInt(version);
        }
        return clientVersionNumber;
    }

    /**
     * Joins formatAsDate and formatAsTime with a space, both following the device's settings; a
     * null date gives an empty string.
     */
    public String dateAndTimeToString(Date date) {
        String str = "";
        try {
            if (date != null) {
                str = formatAsDate(date) + ' ' + formatAsTime(date);
            }
        } catch (NullPointerException e) {
            // not used
        }
        return str;
    }

    public String dayMonthYearAndTimeToString(Date date) {
        String str = "";
        try {
            if (date != null) {
                SimpleDateFormat sdf;
                // A fixed month/day/year pattern with a 12-hour clock, using the resource locale
                // for the AM/PM marker; any exception leaves the result empty.
                sdf = new SimpleDateFormat("MM/dd/yyyy h:mm aaa", getCurrentLocale());
                str = sdf.format(date);
            }
        } catch (Exception e) {
            // not used
        }
        return str;
    }

    /**
     * Returns null for null input. It returns the input unchanged when decoding fails, for example
     * on a % not followed by two hex digits, which URLDecoder rejects with
     * IllegalArgumentException.
     */
    public String decodeUrl(String in) {
        String out = null;
        if (in != null) {
            try {
                out = URLDecoder.decode(in, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.d(LOG_TAG, "[decodeUrl] %s", e.getMessage());
                out = in;
            } catch (IllegalArgumentException illegalArgument) {

                out = in;
            }
        }
        return out;
    }

    /**
     * Undoes encodeUrlwithEscapeCharacters. A literal plus is first turned into %2B so that it
     * decodes back to a plus rather than to a space. Only then is %20 turned into a plus, which
     * the decoder reads as a space; swapping these two steps would turn every encoded space into a
     * literal plus. Removing %5C drops every encoded backslash, both the added escapes and any
     * that were in the original text.
     */
    public String decodeUrlWithEscapeCharacters(String in) {
        String out = null;
        if (in != null) {
            in = in.replace("+", "%2B");
            in = in.replace("%20", "+");
            // Remove all the backward slashes that we have added to positions of wild card characters
            in = in.replace("%5C", "");
            log.d(LOG_TAG, "[decodeUrl] input value: %s", in);
            try {
                out = URLDecoder.decode(in, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.d(LOG_TAG, "[decodeUrl] %s", e.getMessage());
                out = in;
            } catch (IllegalArgumentException illegalArgument) {

                out = in;
            }
            log.d(LOG_TAG, "[decodeUrl] output value: %s", out);
        }
        return out;
    }

    /**
     *
     * Encoding filename in utf-8
     *
     */
    public String encodeText(String s) {
        // Returns null both for null input and when the encoder throws, so callers must handle
        // null; spaces come out as +, as URLEncoder produces them.
        String encodedResult = null;
        if (s == null) {
            return null;
        }
        try {
            encodedResult = URLEncoder.encode(s, UTF_8_ENCODE);
        } catch (UnsupportedEncodingException e) {
            log.e(LOG_TAG, "Error in Encoding fileName ", e);
        }
        return encodedResult;
    }

    /**
     * Builds on URLEncoder and then restores spaces as %20 and leaves ! ' ( ) / ~ literal.
     * Example: "a b!" encodes to "a+b%21" and ends as "a%20b!". A literal plus in the input was
     * already encoded as %2B, so the plus-to-%20 step touches only encoded spaces. s must not be
     * null.
     */
    public String encodeURIComponent(final String s) {
        String result;

        try {
            result = URLEncoder.encode(s, "UTF-8")
                    // spaces are encoded as %20 instead of "+"
                    .replaceAll("\\+", "%20")
                    // keep the reserved characters unescaped
                    .replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'")
                    .replaceAll("\\%28", "(")
                    .replaceAll("\\%29", ")")
                    .replaceAll("\\%2F", "/")
                    .replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            result = s;
        }

        return result;
    }

    /**
     * Method to encode the Url and special character. Ex: Input: https://203.0.113.10/contacts/group Output:
     * https%3A%2F%2F203.0.113.10%2Fcontacts%2Fgroup.
     *
     * @param in url
     * @return encoded url
     */
    public String encodeUrlEx(String in) {
        // in must not be null: simpleEncodeUrl would return null and the replace calls would
        // throw. URLEncoder leaves * unencoded, so the next step turns it into %2A.
        String url = simpleEncodeUrl(in);
        url = url.replace("*", "%2A");
        url = url.replace(":", "%3A");
        return url;
    }

    /**
     * Method to encode spaces from the Url. Ex: Input: https://203.0.113.10/contacts/my group Output: https://203.0.113.10/contacts/my%20group.
     *
     * @param in url
     * @return encoded url
     */
    public String encodeUrlSpaces(String in) {
        // Replaces only spaces; every other character, including an existing %, is left as it is,
        // and null gives null.
        if (in != null) {
            return in.replace(" ", "%20");
        }

        return null;
    }

    /**
     * Escapes and encodes the input unless it already looks encoded. The input is returned
     * unchanged only when decoding it with decodeUrlWithEscapeCharacters changes it (ignoring
     * case) and it also parses as a URL. Otherwise each special token gets a backslash and the
     * result is URL-encoded. Example: "my file" decodes to itself, so it becomes "my\ file", then
     * "my%5C+file", and finally "my%5C%20file". Null or empty input gives null.
     */
    public String encodeUrlwithEscapeCharacters(String input) {
        if (input == null || input.isEmpty()) {
            return null;
        }
        log.d(LOG_TAG, "[encodeUrl] input value: %s", input);

        String inputStr = decodeUrlWithEscapeCharacters(input);
        URL url = null;
        try {
            url = new URL(input);
        } catch (MalformedURLException exception) {
            // Exception url will be null and url encode will be applied in below
        } catch (StringIndexOutOfBoundsException e) {
            // Exception getting thrown for some URL's, url will be null and url encode will be applied in below.
        }

        // an URL that is already encoded is left as it is
        if (inputStr == null || inputStr.isEmpty() || input.equalsIgnoreCase(inputStr) || url == null) {
            for (String specialCharacter : specialCharacters) {
                input = input.replace(specialCharacter, "\\" + specialCharacter);
            }
            // The one-argument URLEncoder.encode uses the platform default charset. An escaped
            // space "\ " encodes as %5C+, which the next step turns into %5C%20. A literal plus
            // was escaped to \+ and encodes as %5C%2B, so that step does not touch it.
            input = URLEncoder.encode(input);

            // handle the issue with encoding path with + to %5C+
            input = input.replace("%5C+", "%5C%20");
        }
        log.d(LOG_TAG, "[encodeUrl] output value: %s", input);

        return input;
    }

    /**
     * isEnable selects the backslash-escaping encoder; otherwise plain form encoding is used.
     */
    public String encodeUrl(String in, boolean isEnable) {
        if (isEnable) {
            return encodeUrlwithEscapeCharacters(in);
        } else {
            return simpleEncodeUrl(in);
        }
    }

    public String encodeUrl(String in) {
        return encodeUrl(in, false);
    }

    /**
     * Plain URLEncoder form encoding with the platform default charset: spaces become +, and null
     * gives null.
     */
    public String simpleEncodeUrl(final String in) {
        String out = null;
        if (in != null) {
            out = URLEncoder.encode(in);
        }
        log.d(LOG_TAG, "[encodeUrl] output value: %s", out);
        return out;
    }

    /**
     * Replaces the five XML-special characters with entities and copies everything else, so "a<b"
     * becomes "a&lt;b". An empty string gives an empty result because the iterator starts at DONE.
     * Null makes StringCharacterIterator throw NullPointerException.
     */
    public String forXML(String in) {
        final StringBuilder result = new StringBuilder();
        final StringCharacterIterator iterator = new StringCharacterIterator(in);
        char character = iterator.current();
        while (CharacterIterator.DONE != character) {
            if ('<' == character) {
                result.append("&lt;");
            } else if ('>' == character) {
                result.append("&gt;");
            } else if ('\"' == character) {
                result.append("&quot;");
            } else if ('\'' == character) {
                result.append("&#039;");
            } else if ('&' == character) {
                result.append("&amp;");
            } else {
                // the char is not a special one
                // add it to the result as is
                result.append(character);
            }
            character = iterator.next();
        }
        return result.toString();
    }

    /**
     *
     * @param date the date type with which to get system formated date
     *
     * @return the formated date
     */
    public String formatAsDate(Date date) {
        String formatAsDate = "";

        try {
            if (date != null) {
                // DateFormat here is android.text.format.DateFormat, whose getDateFormat follows
                // the device's date setting and returns a java.text.DateFormat; a null date gives
                // an empty string.
                final java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
                formatAsDate = dateFormat.format(date);
            }
        } catch (NullPointerException e) {
            // not used
        }

        return formatAsDate;
    }

    /**
     * This method returns a formatted time
     *
     * @param date the input value
     *
     * @return the time
     */
    public String formatAsTime(Date date) {
        String support;
        try {
            if (date != null) {
                // The device's 12- or 24-hour setting decides the pattern; a null date or a
                // NullPointerException gives an empty string.
                support = DateFormat.getTimeFormat(context).format(date);
            } else {
                support = "";
            }
        } catch (NullPointerException npe) {
            support = "";
        }

        return support;
    }

    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * The whole string from the current_locale resource is used as the language code of the
     * Locale.
     */
    public Locale getCurrentLocale() {
        Resources res = context.getResources();
        String id = res.getString(R.string.current_locale);
        return new Locale(id);
    }

    /**
     * Looks up the default zone by the ID that android.text.format.Time reports.
     */
    public TimeZone getCurrentTimeZone() {
        return TimeZone.getTimeZone(Time.getCurrentTimezone());
    }

    /**
     * Formats the month and year in the resource locale; WordUtils.capitalize then upper-cases the
     * first letter of each word, which matters for locales whose month names are lower case.
     */
    public String getDateFormatMMMYYYY(Date date) {
        final SimpleDateFormat fmt = new SimpleDateFormat(MONTH_YEAR_FORMAT, getCurrentLocale());
        return WordUtils.capitalize(fmt.format(date));
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
     * Sunday-first array: a Wednesday gives 4 and weekDaysId[3].
     */
    public String getDayNameOfWeek(Date date) {
        final int[] weekDaysId = { R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
                R.string.saturday };
        final Calendar calendar = getCalendar();
        calendar.setTime(date);
        calendar.getFirstDayOfWeek();
        final int ix = calendar.get(Calendar.DAY_OF_WEEK);
        return context.getResources().getString(weekDaysId[ix - 1]);
    }

    /**
     * @param startDate
     *            the start date
     *
     * @return the date one month after the start date
     */
    @NonNull
    public Date getMonthEndDate(Date startDate) {
        // Calendar.add clamps the day to the end of a shorter month, so a start on the 31st before
        // a 30-day month lands on the 30th; the time of day is kept.
        Calendar calendar = getCalendar();
        calendar.setTime(startDate);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    @NonNull
    public Date getMonthStartDate(String startDate) {
        // Parses "yyyy-MM" in the current time zone, giving midnight on the first day of that
        // month. The formatter is new on each call, so setting its zone affects no other caller.
        java.text.DateFormat df = get_yyyy_MM_DateFormat();
        df.setTimeZone(getCurrentTimeZone());
        Date date;
        try {
            date = df.parse(startDate);
        } catch (ParseException e) {
            log.e(LOG_TAG, "ERROR in getMonthStartDate()", e);

            // The fallback splits the input at the last hyphen. The Date constructor counts years
            // from 1900 and months from 0, so a month part of 3 is passed as 2, and the day is set
            // to 1. Input without a hyphen or with non-numeric parts throws here instead.
            final int startYear = Integer.parseInt(startDate.substring(0, startDate.lastIndexOf('-')));
            final int month = Integer.parseInt(startDate.substring(startDate.lastIndexOf('-') + 1));
            date = new Date(startYear - DEFAULT_START_YEAR, month - 1, 1);
        }
        return date;
    }

    /**
     *
     * @param timePart time part of date without AM/PM
     * @param pmamPart pm/am part
     * @return time in millis sec
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public long getTimeMilliseconds(String timePart, String pmamPart) {

        // Empty or null input gives 0. A result of -1 means no separator was found or a part is
        // not a number. The hour is everything before the first non-digit, and the minutes are
        // everything after that one separator character. Example: "09:15" with "PM" reads 9 and 15
        // and adds 12 hours for PM, returning (21 × 3600 + 15 × 60) × 1000 = 76,500,000 ms. Any
        // suffix other than PM, including null, leaves the hour as is.
        if (TextUtils.isEmpty(timePart)) {
            return 0;
        }

        // format is like this: 09:15
        int firstIndexOfNonDigitChar = -1;
        for (int i = 0; i < timePart.length(); i++) {
            if (!Character.isDigit(timePart.charAt(i))) {
                firstIndexOfNonDigitChar = i;
                break;
            }
        }

        if (firstIndexOfNonDigitChar >= 0) {
            final String tempHourPart = timePart.substring(0, firstIndexOfNonDigitChar).trim();
            final String tempMinsPart = timePart.substring(firstIndexOfNonDigitChar + 1, timePart.length());

            int hourPart;
            int minsPart;
            try {
                hourPart = Integer.parseInt(tempHourPart);
                minsPart = Integer.parseInt(tempMinsPart);
                if (-1 == hourPart || -1 == minsPart) {
                    return -1;
                }
            } catch (Exception e) {
                return -1;
            }

            if (!TextUtils.isEmpty(pmamPart) && "PM".equalsIgnoreCase(pmamPart)) {
                hourPart += 12;
            }

            final int hoursInSeconds = hourPart * 3600;
            final int minutesInSeconds = minsPart * 60;
            final long milliSeconds = (hoursInSeconds + minutesInSeconds) * 1000;

            log.d(LOG_TAG, "hrs: %d, mins: %d, millis: %d, time: %s, suffix: %s", hourPart, minsPart, milliSeconds, timePart, pmamPart);

            return milliSeconds;
        }
        return -1;
    }

    public SimpleDateFormat get_yyyy_MM_DateFormat() {
        return new SimpleDateFormat("yyyy-MM", Locale.US);
    }

    public String http2https(String in) {
        String out = null;
        if (in != null) {
            out = in.replace("http://", "https://");
        }
        return out;
    }

    /**
     * Moves today back to the first day of the week at 00:00:00, then forward six days to
     * 23:59:59, and tests the date against that inclusive range. Example: on a Wednesday
     * (DAY_OF_WEEK 4) with Sunday as first day (1), it steps back three days. date must not be
     * null.
     */
    public boolean isDateInCurrentWeek(Date date) {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek()));
        Date startDay = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date endDay = calendar.getTime();

        boolean isDateInRange = !date.before(startDay) && !date.after(endDay);
        log.d(LOG_TAG, date + " between " + startDay + " - " + endDay + " isDateInCurrentWeek Date in range:" + isDateInRange);
        return isDateInRange;
    }

    /**
     * Same steps as isDateInCurrentWeek, but the start is moved seven more days back, so the range
     * covers the previous week.
     */
    public boolean isDateInLastWeek(Date date) {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek()) - 7);
        Date startDay = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date endDay = calendar.getTime();

        boolean isDateInRange = !date.before(startDay) && !date.after(endDay);

        log.d(LOG_TAG, date + " between " + startDay + " - " + endDay + " isDateInLastWeek Date in range:" + isDateInRange);
        return isDateInRange;
    }

    /**
     * Same day means equal YEAR and DAY_OF_YEAR in the calendar's default zone; the time of day is
     * ignored.
     */
    public boolean isToday(Date date) {
        Calendar today = getCalendar();
        Calendar given = getCalendar();
        given.setTime(date);
        return today.get(Calendar.YEAR) == given.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Adding to DAY_OF_YEAR rolls into the next year, so on the last day of a year the first day
     * of the next year matches.
     */
    public boolean isTomorrow(Date date) {
        Calendar tomorrow = getCalendar();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar given = getCalendar();
        given.setTime(date);
        return tomorrow.get(Calendar.YEAR) == given.get(Calendar.YEAR) && tomorrow.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Subtracting rolls back across the year boundary in the same way, so on the first day of a
     * year the last day of the previous year matches.
     */
    public boolean isYesterday(Date date) {
        Calendar yesterday = getCalendar();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar given = getCalendar();
        given.setTime(date);
        return yesterday.get(Calendar.YEAR) == given.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }

    public String monthDayAndTimeToString(Date date) {
        String str = "";
        try {
            if (date != null) {
                final SimpleDateFormat sdf;
                final Resources res = context.getResources();
                // The pattern comes from resources. A NullPointerException gives an empty string
                // silently; any other exception is passed to log.e and also gives an empty string.
                final String format = res.getString(R.string.date_format_month_day_hour);
                sdf = new SimpleDateFormat(format, getCurrentLocale());
                str = WordUtils.capitalize(sdf.format(date));
            }
        } catch (NullPointerException npe) {
            // leave the str variable as empty string.
        } catch (Exception e) {
            log.e(LOG_TAG, "ERROR in formatting", e);
        }
        return str;
    }

    /**
     * Parses the string passed in and generates an equivalent date object from.
     *
     * @param dateTimeStr
     *            The string to be converted to a date object.
     * @return the date object generated.
     * @throws ParseException
     *             if the string passed in is not in a recognized format.
     */
    @Deprecated
    public Date stringDateAndTimeToDate(String dateTimeStr) throws ParseException {

        // Empty or null input is rejected with ParseException at offset 0.
        if (TextUtils.isEmpty(dateTimeStr)) {
            throw new ParseException("unsupported format: " + dateTimeStr, 0);
        }
        // Resets the default zone so that TimeZone.getDefault looks it up again before the offset
        // lookups below.
        TimeZone.setDefault(null);
        // Two tokens are a date and a 24-hour time; three are a date, a time and an AM/PM marker;
        // any other count throws ParseException. The date token is parsed with the device date
        // format as local midnight.
        final String[] tempStr = dateTimeStr.split(" ");
        if (2 == tempStr.length) { // two elements, first one is date and second one is time
            int dayLightSavingOffset = 0;
            Date date = DateFormat.getDateFormat(context).parse(tempStr[0]);
            long timeMillis = getTimeMilliseconds(tempStr[1], null);
            if (-1 == timeMillis) {
                // When getTimeMilliseconds cannot read the time, the platform format parses it as
                // that time on the epoch day in the default zone, so getTime is shifted by the
                // zone offset. Adding the offset back gives milliseconds since midnight. Example:
                // 09:15 in a zone two hours ahead gives 26,100,000 ms, and adding 7,200,000 gives
                // 33,300,000, which is 9 h 15 min.
                final Date time = DateFormat.getTimeFormat(context).parse(tempStr[1]);
                timeMillis = time.getTime();
                dayLightSavingOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()); // To handle the day light saving
            }

            log.d(LOG_TAG, "converted original: %s, offset: %d", new Date(date.getTime() + timeMillis), dayLightSavingOffset);
            date = new Date(date.getTime() + timeMillis + dayLightSavingOffset);
            return date;
        } else if (3 == tempStr.length) { // three elements, first one is date and other next two elements are combination of AM/PM/1:15
            int dayLightSavingOffset = 0;
            Date date = DateFormat.getDateFormat(context).parse(tempStr[0]);
            // The marker is passed to getTimeMilliseconds for the PM shift and is appended again
            // for the fallback parse.
            long timeMillis = getTimeMilliseconds(tempStr[1], tempStr[2]);
            if (-1 == timeMillis) {
                Date time = DateFormat.getTimeFormat(context).parse(tempStr[1] + ' ' + tempStr[2]);
                timeMillis = time.getTime();
                dayLightSavingOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()); // To handle the day light saving
            }

            log.d(LOG_TAG, "converted original: %s, offset: %d", new Date(date.getTime() + timeMillis), dayLightSavingOffset);
            date = new Date(date.getTime() + timeMillis + dayLightSavingOffset);
            return date;
        } else {
            throw new ParseException("unsupported format: " + dateTimeStr, 0);
        }
    }

    /**
     * Returns 0 when s is null or not an int, such as "12.5"; Integer.valueOf(null) throws
     * NumberFormatException, which is caught as well.
     */
    public int stringToInt(String s) {

        int i = 0;
        try {
            i = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            // return default value
        }
        return i;
    }

    /**
     * Unlike stringToInt, bad input is reported as a ParseException that carries the
     * NumberFormatException message and offset 0.
     */
    public long stringToLong(String s) throws ParseException {

        long i;
        try {
            i = Long.valueOf(s);
        } catch (NumberFormatException e) {
            throw new ParseException(e.getMessage(), 0);
        }
        return i;
    }

    /**
     * Divides by 1024 until the value drops under 1024 or the terabyte unit is reached. Bytes are
     * kept as they are, kilobytes are rounded to a whole number, and megabytes and larger to one
     * decimal. Example: 1,572,864 bytes gives 1536 KB, which is not under 1024, so it is divided
     * again to 1.5 and returned as MEGA_BYTES with 1.5.
     */
    public UnitValuePair truncateSize(long size) {

        ByteUnit byteUnit = ByteUnit.BYTES;
        double value = size;

        if (SIZE_UNIT > value) {
            byteUnit = ByteUnit.BYTES;
        } else {
            value /= SIZE_UNIT;
            if (SIZE_UNIT > value) {
                byteUnit = ByteUnit.KILO_BYTES;
                value = Math.round(value);
            } else {
                value /= SIZE_UNIT;
                if (SIZE_UNIT > value) {
                    byteUnit = ByteUnit.MEGA_BYTES;
                    value = Math.round(value * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
                } else {
                    value /= SIZE_UNIT;
                    if (SIZE_UNIT > value) {
                        byteUnit = ByteUnit.GIGA_BYTES;
                        value = Math.round(value * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
                    } else {
                        // Terabytes is the top unit, so larger sizes stay in terabytes with values
                        // of 1024 or more.
                        byteUnit = ByteUnit.TERA_BYTES;
                        value /= SIZE_UNIT;
                        value = Math.round(value * FORMAT_SIZE_UNIT) / (double) FORMAT_SIZE_UNIT;
                    }
                }
            }
        }

        return new UnitValuePair(byteUnit, value, context.getResources());
    }

    /**
     *
     * @param millis : Media Duration length
     * @return : Media Duration
     */
    @SuppressLint("DefaultLocale")
    public String formatLength(final long millis) {
        // Integer division drops any part below a whole second. Example: 3,725,000 ms is 3725 s,
        // giving 5 s, then 62 min, which gives 2 min and 1 h, so "1:02:05". With no hours, 65,000
        // ms gives "1:05"; minutes are not zero-padded then.
        long seconds = millis / SIZE_UNIT_ONE_THOUSAND;
        final long secs = seconds % TIME_UNIT;
        seconds /= TIME_UNIT;
        final long min = seconds % TIME_UNIT;
        seconds /= TIME_UNIT;
        final long hours = seconds;
        return hours != 0 ? String.format("%d:%02d:%02d", hours, min, secs) : String.format("%d:%02d", min, secs);
    }

    /**
     *
     * @param millis : Media Duration length
     * @return : Media Duration
     */

    public String formatLength(String millis) {
        // Null gives null; a non-numeric string throws NumberFormatException from Long.parseLong.
        return millis == null ? null : formatLength(Long.parseLong(millis));
    }

}
