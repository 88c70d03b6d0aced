package com.minonia.mobilecomponents.android.storage.io;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

/**
 * Minimal IOUtils class that allows for copying data between streams.
 */
public final class IOUtils {
    
    private static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    
    /**
     * Closes the specified closeable quietly.
     * 
     * @param closeable the closeable to close
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        // A null closeable is a no-op. Any IOException from close is swallowed.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            //Nothing to do
        }
    }
    
    /**
     * @return Return the transferred size or -1 if greater than Integer max value.
     * @throws IOException
     */
    public static int copy(InputStream input, OutputStream output) {
        // The total is counted as a long. A copy of 3,000,000,000 bytes is above Integer.MAX_VALUE
        // (2,147,483,647), so it returns -1 rather than a wrapped negative count.
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }
    
    /**
     * @return Return the transferred size
     * @throws IOException
     */

    public static long copyLarge(InputStream input, OutputStream output) {
        // Each call allocates its own 4096-byte buffer, so concurrent copies never share one.
        return copyLarge(input, output, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * @return Return the transferred size
     * @throws IOException
     */
    @SneakyThrows
    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer) {
        // An empty input returns 0 without writing anything.
        long size = 0;
        int numberOfBytes;
        // Reads until read returns -1. Each pass writes only the numberOfBytes just read, so a
        // short read never writes stale bytes left in the buffer from an earlier pass.
        while (EOF != (numberOfBytes = input.read(buffer))) {
            output.write(buffer, 0, numberOfBytes);
            size += numberOfBytes;
        }
        return size;
    }

    private IOUtils() {
    }
}
