package com.zenrivio.android.util;

/**
 * The static logging front end, under the name the older components use.
 */
public final class Logger extends com.zenrivio.android.logging.Logger {

    private Logger() {
    }
}
