/*
 * Writes APM log messages to Android logcat under one tag, gated by the log level from the APM
 * configuration, and forwards most of them to the SDK's own logger. The d, e, i, v and w methods
 * each map to a fixed level from 1 (error) to 5 (verbose); the logSDK methods call one of them and
 * then logSDKProtected, which is not gated by level, so those messages reach the SDK logger even
 * when logcat output is off.
 */
package com.instabug.apm.logger.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.library.util.InstabugSDKLogger;

public class Logger {

    private static final String LOG_TAG = "IBG-APM";

    @NonNull
    private final APMConfigurationProvider configurationProvider;

    public Logger(@NonNull APMConfigurationProvider configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public void d(String msg) {
        if (!shouldPrintLog(4))
            return;
        Log.d(LOG_TAG, msg);
    }


    public void e(String msg) {
        if (!shouldPrintLog(1))
            return;
        Log.e(LOG_TAG, msg);
    }

    public void i(String msg) {
        if (!shouldPrintLog(3))
            return;
        Log.i(LOG_TAG, msg);
    }

    public void logSDKDebug(@NonNull String msg) {
        d(msg);
        logSDKProtected(msg);
    }

    public void logSDKError(@NonNull String errorMessage, @NonNull Throwable error) {
        e(errorMessage + ". " + error.toString());
        logSDKProtected(errorMessage + ". " + error.toString());
    }

    public void logSDKErrorProtected(@NonNull String errorMessage, Throwable error) {
        InstabugSDKLogger.e(LOG_TAG, errorMessage, error);
    }

    public void logSDKError(@NonNull String errorMessage) {
        e(errorMessage);
        logSDKProtected(errorMessage);
    }

    public void logSDKErrorWithStackTrace(@NonNull String errorMessage, @NonNull Throwable error) {
        // Goes only to the SDK logger with the throwable attached, never to logcat, whatever the
        // level.
        logSDKErrorProtected(errorMessage, error);
    }

    public void logSDKInfo(@NonNull String msg) {
        i(msg);
        logSDKProtected(msg);
    }

    public void logSDKProtected(@NonNull String msg) {
        InstabugSDKLogger.p(LOG_TAG, msg);
    }

    public void logSDKVerbose(@NonNull String msg) {
        v(msg);
        logSDKProtected(msg);
    }

    public void logSDKWarning(@NonNull String msg) {
        w(msg);
        logSDKProtected(msg);
    }

    @VisibleForTesting
    public boolean shouldPrintLog(int logLevel) {
        // Read on every call, so a level change takes effect at once. With level 3, error, warning
        // and info print while debug and verbose are dropped.
        int currentLogLevel = configurationProvider.getLogLevel();
        // Level 0 disables logging
        return currentLogLevel != 0 && logLevel <= currentLogLevel;
    }

    public void v(String msg) {
        if (!shouldPrintLog(5))
            return;
        Log.v(LOG_TAG, msg);
    }

    public void w(String msg) {
        if (!shouldPrintLog(2))
            return;
        Log.w(LOG_TAG, msg);
    }

}
