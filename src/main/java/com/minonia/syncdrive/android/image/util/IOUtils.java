package com.minonia.syncdrive.android.image.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public final class IOUtils {

    private static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Copies data from an {@link Reader} to an {@link Writer}.
     */
    public static int copy(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        // The count no longer fits in an int, so -1 is returned even though the whole stream was
        // copied; use copyLarge for streams over 2 GB.
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) count;
    }

    /**
     * Copies data from an {@link Reader} to an {@link Writer}.
     */
    public static long copyLarge(Reader input, Writer output) throws IOException {
        return copyLarge(input, output, new char[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * Copies data from an {@link InputStream} to an {@link OutputStream}.
     */
    public static int copy(final InputStream input, final OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) count;
    }

    /**
     * Copies data from an {@link Reader} to an {@link Writer}.
     */
    public static long copyLarge(Reader input, Writer output, char[] buffer) throws IOException {
        long count = 0;
        int read = 0;
        // Reads until -1; a read of 0 just loops again. The input and output are not closed here.
        while (EOF != (read = input.read(buffer))) {
            output.write(buffer, 0, read);
            count += read;
        }
        return count;
    }

    /**
     * Copies data from an {@link InputStream} to an {@link OutputStream}.
     */
    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return copyLarge(input, output, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * Copies data from an {@link InputStream} to an {@link OutputStream}.
     */
    public static long copyLarge(InputStream input, OutputStream output, byte[] buffer)
        throws IOException {
        long count = 0;
        int read = 0;
        // The buffer is reused for every read and only the first 'read' bytes are written, so
        // stale tail bytes are never copied.
        while (EOF != (read = input.read(buffer))) {
            output.write(buffer, 0, read);
            count += read;
        }
        return count;
    }

    /**
     * Closes an {@link Closeable} unconditionally.
     */
    public static void closeQuietly(final Closeable closeable) {
        // Null is allowed and does nothing; close failures are swallowed, so use this only where a
        // failed close can be ignored.
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    private IOUtils() {
        super();
    }
}
