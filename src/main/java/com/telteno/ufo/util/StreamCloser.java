/*
 * Closes any Closeable, doing nothing for null and discarding an IOException from close.
 */
package com.telteno.ufo.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamCloser {
    public static final void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
