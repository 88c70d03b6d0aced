package com.minonia.mobilecomponents.android.thumbnailmanager.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffered stream whose buffer can be reused across several source streams instead of allocating a
 * new one per bitmap.
 */
public class BufferedBitmapInputStream extends BufferedInputStream {

    /**
     * Constructs a new {@code BufferedInputStream} on the {@link InputStream}
     * {@code in}. The buffer size is specified by the {@code size} argument.
     *
     * @param in   the target {@link InputStream}.
     * @param size the size of the internal buffer array.
     * @throws IllegalArgumentException if {@code size <= 0}.
     */
    public BufferedBitmapInputStream(InputStream in, int size) {
        super(in, size);
    }

    /**
     * Reset fields in BufferedInputStream so new data can be read into buffer.
     */
    public void resetBuffer() {
        // Clears the inherited buffer state so nothing read from the previous stream is returned
        // again; the buffer array itself is kept.
        count = 0;
        marklimit = 0;
        // A markpos of -1 means no mark is set, so a reset() now throws until mark() is called
        // again.
        markpos = -1;
        pos = 0;
    }

    /**
     * Set an input stream for BufferedInputStream to read from.
     * @param in InputStream to read data from.
     */
    public void setInputStream(InputStream in) {
        // Swap the source only after resetBuffer(), or bytes left over from the old stream are
        // read first.
        super.in = in;
    }
}
