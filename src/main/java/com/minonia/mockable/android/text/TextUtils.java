/*
 * Forwards equality, digit, emptiness and join checks to the platform TextUtils as instance
 * methods, so null handling and results are whatever the platform gives.
 */
package com.minonia.mockable.android.text;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextUtils {

    @Inject
    public TextUtils() {
        // Required for dagger
    }

    public boolean equals(CharSequence str1, CharSequence str2) {
        return android.text.TextUtils.equals(str1, str2);
    }

    public boolean isDigitsOnly(CharSequence str) {
        return android.text.TextUtils.isDigitsOnly(str);
    }

    public boolean isEmpty(CharSequence str) {
        return android.text.TextUtils.isEmpty(str);
    }

    /**
     * Each token is joined through its toString value, and the raw Iterable accepts any element
     * type.
     */
    public String join(CharSequence delimiter, Iterable tokens) {
        return android.text.TextUtils.join(delimiter, tokens);
    }
}
