/*
 * Creates a new SimpleDateFormat on each call, fixed to Locale.US unless a locale is passed, so
 * callers never share one formatter.
 */
package com.minonia.mockable.android.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimpleDateFormatFactory {

    @Inject
    public SimpleDateFormatFactory() {
        // Required for Dagger
    }

    /**
     * Locale.US keeps month names, day names and digits the same whatever the device locale is.
     */
    public SimpleDateFormat create(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public SimpleDateFormat create(String pattern,
                                   Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }
}
