package com.bridato.syncdrive.android.model.util;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Util {

    private static final float PERCENT = 100.0f;

    @Inject
    public Util() {
    }

    public static long getStoragePercentage(long percent, long storage) {
        // Uses float division, then rounds half up. For example, percent 25 of storage 200 gives
        // 2500 / 200 = 12.5, which is returned as 13.
        return Math.round((percent * PERCENT) / storage);
    }

    public static String splitFilePathUri(String filePathUri) {
        String result = filePathUri;
        String[] parts = result.split("file://");
        if (parts.length >= 2) {
            result = parts[1];
        }

        return result;
    }
}
