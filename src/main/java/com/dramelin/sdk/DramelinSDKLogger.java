/*
 * Forwards each call to whatever Logger was last installed through setLogger. Passing null to
 * setLogger turns logging off again.
 */
package com.dramelin.sdk;

/**
 * Static facade for logging. Nothing is logged until setLogger is called, and every tag is
 * prefixed with "DramelinSDK: ".
 */
public class DramelinSDKLogger {
    private static Logger logger;

    public static void d(String tag, String message) {
        // The field is read once into a local, so a setLogger(null) running between the null check
        // and the call cannot cause a NullPointerException. Each level method does the same.
        Logger current = logger;
        if (current != null) {
            current.d("DramelinSDK: " + tag, message);
        }
    }

    public static void e(String tag, String message) {
        Logger current = logger;
        if (current != null) {
            current.e("DramelinSDK: " + tag, message);
        }
    }

    public static void i(String tag, String message) {
        Logger current = logger;
        if (current != null) {
            current.i("DramelinSDK: " + tag, message);
        }
    }

    public static void setLogger(Logger logger) {
        DramelinSDKLogger.logger = logger;
    }

    public static void v(String tag, String message) {
        Logger current = logger;
        if (current != null) {
            current.v("DramelinSDK: " + tag, message);
        }
    }

    public static void w(String tag, String message) {
        Logger current = logger;
        if (current != null) {
            current.w("DramelinSDK: " + tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        Logger current = logger;
        if (current != null) {
            current.e("DramelinSDK: " + tag, message, throwable);
        }
    }
}
