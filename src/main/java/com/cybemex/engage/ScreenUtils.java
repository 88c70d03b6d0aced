package com.cybemex.engage;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the SDK: the API base URL, date text in the SDK's wire format, payload text and
 * the screen width.
 */
final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The API root that every endpoint URL in Constants.Engage is built on. */
    static String getBaseUrl() {
        return BuildConfig.apiUrl;
    }

    /** Null or text that does not match the format gives null. */
    static Date parseDate(SimpleDateFormat format, String text) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A null date gives null, which Parcel writes as a null string. */
    static String formatDate(SimpleDateFormat format, Date date) {
        return date == null ? null : format.format(date);
    }

    /** The current time in the SDK's date format. */
    static String getCurrentTimestamp() {
        return Constants.Engage.dateFormat.format(new Date());
    }

    /** A missing payload is kept as empty text. */
    static String normalizePayload(String payload) {
        return payload == null ? "" : payload;
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
