package com.dramelin.sdk.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Text helpers of the SDK bridge.
 */
public final class Utils {
    private Utils() {
    }

    /** The text without its last character; null or empty text is returned as it is. */
    public static String removeLastChar(String text) {
        return (text == null || text.isEmpty()) ? text : text.substring(0, text.length() - 1);
    }

    /**
     * The page the SDK view loads: the environment URL with the app key and each extra setting as
     * query parameters.
     */
    public static String buildUrl(String envUrl, String appKey, Map<String, Object> extraSettings) {
        Uri.Builder builder = Uri.parse(envUrl).buildUpon().appendQueryParameter("appKey", appKey);
        if (extraSettings != null) {
            for (Map.Entry<String, Object> entry : extraSettings.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }
}
