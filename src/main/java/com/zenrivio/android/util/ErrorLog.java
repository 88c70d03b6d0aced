package com.zenrivio.android.util;

/**
 * Logging for components that log under one fixed tag.
 */
public final class ErrorLog extends com.zenrivio.android.debug.ErrorLog {

    private ErrorLog() {
    }
}
