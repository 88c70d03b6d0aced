package com.minonia.android.settings.langutils;

/**
 * Utility class for work with language operators
 *
 */
public final class LangUtils {

    private LangUtils() {
        // do nothing
    }

    /**
     * Checks whether provided string is empty
     *
     * @param value string to check
     * @return true if it is, otherwise false
     */
    public static boolean isEmpty(final String value) {
        // Null counts as empty, so callers need no separate null check before using this.
        return null == value || value.isEmpty();
    }
}
