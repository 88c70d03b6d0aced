/*
 * Formats Date values into localized display strings and decodes URL-encoded text. The date
 * methods share one rule, isDateNullOrUnknown: a null date, a date equal to the caller's
 * unknownDate sentinel, or a date before the epoch counts as absent, and each method then returns
 * its own placeholder. Patterns come from string resources on the injected Context. Rendering in
 * the system default time zone is delegated to StringToDateConverter, and plain URL decoding to
 * SncConverter.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.R;
import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.snc.utils.SncConverter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Converter {

    /**
     * Date pattern for the full weekday name, used for dates within the last week.
     */
    protected static final String EEEE = "EEEE";

    protected static final int PREVIOUS_DAY = 1 ;

    /**
     * Days back from today that still count as "this week"; the check is strictly after, so only
     * dates one to six days back qualify.
     */
    protected static final int END_DAY_IN_WEEK = 7 ;

    protected final Context mContext;

    protected final Log mLog;

    protected final SncConverter sncConverter;

    protected final StringToDateConverter stringToDateConverter;

    /**
     * Filled once by the constructor with the single- and double-character tokens listed in
     * populateSpecialCharacters().
     */
    protected final ArrayList<String> mSpecialCharacters = new ArrayList<>();

    @Inject
    public Converter(Context context, Log log, SncConverter ltsSncConverter,
            StringToDateConverter stringToDateConverter){
       this.mContext = context;
       this.mLog = log;
       this.sncConverter = ltsSncConverter;
       this.stringToDateConverter = stringToDateConverter;

        populateSpecialCharacters();
    }

    private void populateSpecialCharacters(){
        mSpecialCharacters.add("\\");
        mSpecialCharacters.add("+");
        mSpecialCharacters.add("-");
        mSpecialCharacters.add("&&");
        mSpecialCharacters.add("||");
        mSpecialCharacters.add("!");
        mSpecialCharacters.add("(");
        mSpecialCharacters.add(")");
        mSpecialCharacters.add("{");
        mSpecialCharacters.add("}");
        mSpecialCharacters.add("[");
        mSpecialCharacters.add("]");
        mSpecialCharacters.add("^");
        mSpecialCharacters.add("\"");
        mSpecialCharacters.add("~");
        mSpecialCharacters.add("*");
        mSpecialCharacters.add("?");
        mSpecialCharacters.add(":");
        mSpecialCharacters.add(" ");
    }

    /**
     * Picks a label by how far the date's local calendar day is from today. For example, if today
     * is a Wednesday: a date today gives the today label, Tuesday gives the yesterday label, and
     * Monday gives the weekday name. An earlier date in the current year gives month and day, and
     * one from a past year gives month, day and year. Future dates pass the isAfter check and also
     * get a weekday name. date must not be null.
     */
    public String convertToContextualTimingDateFormat(Date date, Date unknownDate) {
        LocalDate today = LocalDate.now();
        Date dateTime = new Date(date.getTime());

        Instant instant = dateTime.toInstant();
        LocalDate localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();

        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(mContext.getString(R.string.model_date_format_month_day));

        if(localDate.isEqual(today)){
            return  mContext.getString(R.string.model_today_label);

        } else if (localDate.isEqual(today.minusDays(PREVIOUS_DAY))){
            return mContext.getString(R.string.model_yesterday_label);

        } else if(localDate.isAfter(today.minusDays(END_DAY_IN_WEEK))){
            return stringToDateConverter.dateTimeToStringFormat(date, EEEE, ZoneId.systemDefault());
        } else {
            // Checking if the year is current or gone
            if(localDate.getYear()==today.getYear()){
                return localDate.format(fmt);
            } else {
                // For past years, getCurrentTimeAndDate returns "" when the date is the unknown
                // sentinel or before the epoch.
                return getCurrentTimeAndDate(date, unknownDate);
            }
        }
    }

    public String decodeUrl(String value) {
        return sncConverter.decodeUrl(value);
    }

    public String decodeUrlWithEscapeCharacters(String url) {
        String decodedValue= null;
        if (url != null) {
            // The order matters. Literal '+' becomes %2B first so URLDecoder keeps it as a plus.
            // Only then does %20 become '+', which URLDecoder turns into a space. Swapping the
            // first two steps would turn encoded spaces into literal plus signs. Encoded
            // backslashes (%5C) are dropped.
            String fixForBeforeURLEncoder = url.replace("+", "%2B").replace("%20", "+").replace("%5C", "");
            // Preset so that, if decoding throws, the pre-processed but undecoded string is
            // returned.
            decodedValue = fixForBeforeURLEncoder;
            mLog.d("Converter", "[decodeUrl] input value: %s", fixForBeforeURLEncoder);
            try {
                decodedValue = URLDecoder.decode(fixForBeforeURLEncoder, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                mLog.d("Converter", "[decodeUrl] %s", e.getMessage());
            } catch (IllegalArgumentException e) {
                // malformed input: the undecoded value is returned
            }
            mLog.d("Converter", "[decodeUrl] output value: %s", decodedValue);
        }

        return decodedValue;
    }

    /**
     * Uses the device's locale-dependent short date format. Returns "" for a null date or if
     * formatting throws a NullPointerException.
     */
    public String formatAsDate(Date date) {
        String tmpDate="";
        if (date != null) {
            try {
                tmpDate = DateFormat.getDateFormat(mContext).format(date);
            } catch (NullPointerException ex) {
            }
        }
        return tmpDate;
    }

    /**
     * "-" is the placeholder here, unlike the "" returned by the other formatters for absent
     * dates.
     */
    public String formatDateToCurrentFormat(Date date, Date unknownDate) {
        if (date == null || isDateNullOrUnknown(date, unknownDate)) {
            return "-";
        }
        return stringToDateConverter.dateTimeToStringFormat(date,
                "MMM dd, yyyy h:mm a", ZoneId.systemDefault());
    }

    @NonNull
    public String getCurrentTimeAndDate(Date date, Date unknownDate) {
        if (date == null || isDateNullOrUnknown(date, unknownDate)) {
            return "";
        }
        return stringToDateConverter.dateTimeToStringFormat(date,
                mContext.getString(R.string.model_date_format_month_day_year), ZoneId.systemDefault());
    }

    public String getDayAndMonthFromCurrentFormat(Date date, Date unknownDate) {
        return convertToContextualTimingDateFormat(date, unknownDate);
    }

    public String getTimeCurrentFormat(Date date, Date unknownDate) {
        if (date == null || isDateNullOrUnknown(date, unknownDate)) {
            return "";
        }
        return stringToDateConverter.dateTimeToStringFormat(date,
                mContext.getString(R.string.model_time_format_hours_minutes), ZoneId.systemDefault());
    }

    /**
     * True for null, for the unknownDate sentinel, or for a negative millisecond value (before
     * 1970-01-01 UTC). unknownDate must be non-null whenever date is non-null, or equals() throws.
     */
    public Boolean isDateNullOrUnknown(Date date, Date unknownDate) {
        return date == null || unknownDate.equals(date) || 0L > date.getTime();
    }
}
