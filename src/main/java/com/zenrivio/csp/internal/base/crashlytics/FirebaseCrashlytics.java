/*
 * Supplies one shared crash-reporting object per process, created lazily under a class-level lock.
 * On that first creation it probes by reflection whether the Crashlytics class can be loaded and
 * instantiated, and records the result in a flag. The context passed to the first getInstance call
 * is the one stored, and every later call returns the same object whatever context it passes.
 */
package com.zenrivio.csp.internal.base.crashlytics;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;

/**
 * Class to get crashlytics instance
 */
public class FirebaseCrashlytics {

    private static final String TAG = FirebaseCrashlytics.class.getSimpleName();
    /**
     * Volatile so that the unlocked first check in getInstance sees a reference written by another
     * thread inside the lock.
     */
    private static volatile FirebaseCrashlytics mFirebaseCrashlytics = null;
    private Context mContext;
    /**
     * This will be set only when the crashlytics library exists in the solution.
     */
    private boolean isLibExist;

    private FirebaseCrashlytics(Context context) {
        mContext = context;
        isLibExist  = false;
    }

    /**
     * Sets the flag only if both loading the class and calling its no-argument constructor
     * succeed. A missing class, an inaccessible constructor or a class that cannot be instantiated
     * is logged and leaves the flag false. Other throwables, such as one raised inside the
     * constructor itself, are not caught here.
     */
    private void checkForCrashlyticsLib() {
        try {
            Class<?> crashlyticsClss = Class.forName("com.crashlytics.android.Crashlytics");
            crashlyticsClss.newInstance();
            isLibExist = true;

        } catch (IllegalAccessException | ClassNotFoundException | InstantiationException exp) {
            Tracer.e(TAG, exp.getMessage());
        }
    }

    public void enableAtRuntime() {
    }

    /**
     * Gets the FirebaseCrashlytics instance.
     *
     * @param context context
     * @return FirebaseCrashlytics instance
     */
    public static FirebaseCrashlytics getInstance(Context context) {
        if (mFirebaseCrashlytics == null) {
            synchronized (FirebaseCrashlytics.class) {
                if (mFirebaseCrashlytics == null) {
                    mFirebaseCrashlytics = new FirebaseCrashlytics(context);
                    mFirebaseCrashlytics.checkForCrashlyticsLib();
                }
            }
        }
        return mFirebaseCrashlytics;
    }

    public void setUserId(String userId) {
    }

    public void setIntKeyBasic(String key, int value) {
    }

    public void setDoubleKeyBasic(String key, double value) {
    }

    public void setFloatKeyBasic(String key, float value) {
    }

    public void setBoolKeyBasic(String key, boolean value) {
    }

    public void setStringKeyBasic(String key, String value) {
    }

    public void logReportAndPrintVerbose(String tag, String message) {
    }

    public void logReportAndPrintDebug(String tag, String message) {
    }

    public void logReportAndPrintInfo(String tag, String message) {
    }

    public void logReportAndPrintWarn(String tag, String message) {
    }

    public void logReportAndPrintError(String tag, String message) {
    }

    public void logReportOnly(String message) {
    }

    public void logCaughtException(Exception e) {
    }
}
