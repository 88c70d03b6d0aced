package com.zenrivio.sdk.wp.core.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Helpers for the URLs read from browser address bars.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** True for a web address, with or without its scheme. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        final String trimmed = url.trim();
        return !trimmed.contains(" ") && Patterns.WEB_URL.matcher(trimmed).matches();
    }

    /** The first web address found in the text, or null when there is none. */
    public static String extractURL(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        final Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /** The address without its "http://" or "https://" scheme. */
    public static String getUrlWithoutProtocol(String url) {
        if (url == null) {
            return null;
        }
        final String lower = url.toLowerCase(Locale.US);
        if (lower.startsWith("https://")) {
            return url.substring("https://".length());
        }
        if (lower.startsWith("http://")) {
            return url.substring("http://".length());
        }
        return url;
    }
}
