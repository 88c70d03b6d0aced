/*
 * Returns and debug-logs the default locale's region code, for example "US", or an empty string
 * when none is set.
 */
package com.zenrivio.sdk.wp.core.util;

import com.zenrivio.android.debug.McLog;

import java.util.Locale;

public class CountryUtils {
    private static String TAG = "CountryUtils";

    public static String getCountryCode() {
        String code = Locale.getDefault().getCountry();
        McLog.INSTANCE.d(TAG, code);
        return code;
    }
}
