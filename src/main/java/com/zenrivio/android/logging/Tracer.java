package com.zenrivio.android.logging;

/**
 * The static logging front end, under the name some components use.
 */
public final class Tracer extends Logger {

    private Tracer() {
    }
}
