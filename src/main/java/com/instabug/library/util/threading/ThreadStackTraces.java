/*
 * Wraps Thread.getAllStackTraces, which maps each live thread to its current stack trace.
 */
package com.instabug.library.util.threading;

import java.util.Map;

public abstract class ThreadStackTraces {

    public static Map getAllThreadStackTraces() {
        return Thread.getAllStackTraces();
    }

}
