/*
 * Thin wrappers over android.util.Log whose debug and error calls pass through only while the
 * private static enabled flag is true.
 */
package com.zenrivio;

import android.util.Log;

public class Logger {
    private static boolean enabled = true;

    public static void d(String TAG, String msg) {
        if(enabled)
            Log.d(TAG, msg);
    }

    public static void e(String TAG, String msg, Exception e) {
        if(enabled)
            Log.e(TAG, msg, e);
    }

    public static void e(String TAG, String msg) {
        if(enabled)
            Log.e(TAG, msg);
    }
}
