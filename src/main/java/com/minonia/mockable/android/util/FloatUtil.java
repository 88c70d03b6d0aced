package com.minonia.mockable.android.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FloatUtil {

    @Inject
    public FloatUtil() {
        // Required for dagger
    }

    /**
     * Null text throws NullPointerException and malformed text throws NumberFormatException;
     * neither returns null.
     */
    public Float valueOf(String value) {
        return Float.valueOf(value);
    }
}
