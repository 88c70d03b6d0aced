package com.ixsarix.utils;

import com.android.mcafee.util.StringUtils;

/**
 * Fills "{0}", "{1}"... plugs in resource strings and checks config lists.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * Replaces each "{N}" plug in the message with plugs[N].
     */
    public static String format(String message, String[] plugs) {
        return StringUtils.INSTANCE.populateResourceString(message, plugs);
    }

    /**
     * True for a non-empty comma separated list of numeric codes, e.g. "310004,311480".
     */
    public static boolean isWellFormed(String value) {
        return value != null && value.trim().matches("[0-9]+(\\s*,\\s*[0-9]+)*");
    }
}
