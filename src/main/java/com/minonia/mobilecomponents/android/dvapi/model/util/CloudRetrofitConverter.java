package com.minonia.mobilecomponents.android.dvapi.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the date strings that the DV server sends in its file nodes.
 */
public final class CloudRetrofitConverter {

    // Order matters: the first pattern that parses wins, so the longer patterns come first.
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'.'SSS",
            "yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'",
            "yyyy-MM-dd' 'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd/MM/yyyy hh:mm aa"
    };

    private CloudRetrofitConverter() {
    }

    /**
     * Reads the text as a UTC date with the first pattern that fits; throws ParseException when
     * none does.
     */
    public static Date stringDateToDate(String str) throws ParseException {
        if (str != null) {
            for (String pattern : DATE_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    return format.parse(str);
                } catch (ParseException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // try the next pattern
                }
            }
        }
        throw new ParseException("Date parse exception: " + str, 0);
    }
}
