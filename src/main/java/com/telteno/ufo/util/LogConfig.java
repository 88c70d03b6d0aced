package com.telteno.ufo.util;

/** Whether the scanner writes its debug log lines. */
public final class LogConfig {
    public static boolean DEBUG = false;

    private LogConfig() {
    }
}
