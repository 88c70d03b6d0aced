/*
 * Wraps another InputStream and counts the bytes taken through reads and skips. The first time a
 * read reaches end of stream, it passes the running total to the Callback. mark and reset save and
 * restore that count along with the wrapped stream's position, so bytes read again after a reset
 * are not counted twice.
 */
package com.instabug.apm.networkinterception.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * This Class extend {@link InputStream} with callback {@link Callback} when the reading ended
 * to get how much bytes read
 */
public class APMCountableInputStream extends InputStream {
    private final InputStream stream;
    private final Callback callback;
    private long count = 0;
    private int mark = -1;
    /**
     * Ensures onReadCompleted fires at most once, even if end of stream is read repeatedly.
     */
    private boolean callbackCompleted = false;

    public APMCountableInputStream(InputStream stream, Callback callback) {
        this.stream = stream;
        this.callback = callback;
    }

    @Nullable
    public String getBody() {
        // Always null here, because only a byte count is kept and not the content.
        return null;
    }

    @Override
    public int read() throws IOException {
        int r = stream.read();
        if (r != -1) {
            count++;
        } else if (!callbackCompleted) {
            callbackCompleted = true;
            callback.onReadCompleted(count);
        }
        return r;
    }

    @Override
    public int read(@NonNull byte[] b, int off, int len) throws IOException {
        int read = stream.read(b, off, len);
        if (read != -1) {
            // A zero-length read adds nothing, and only -1 marks the end.
            count += read;
        } else if (!callbackCompleted) {
            callbackCompleted = true;
            callback.onReadCompleted(count);
        }
        return read;
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
        // Saves the count at the mark so that reset can rewind it to this point.
        mark = (int) count;
    }

    @Override
    public void reset() throws IOException {
        if (stream.markSupported()) {
            if (mark == -1) {
                throw new IOException("Mark not set");
            }
            stream.reset();
            // For example, mark at 10 bytes, read on to 25, then reset: count goes back to 10.
            count = mark;

        } else {
            throw new IOException("Mark not supported");
        }
    }

    @Override
    public long skip(long n) throws IOException {
        long l = stream.skip(n);
        // Skipped bytes add to the total just as read bytes do.
        count += l;
        return l;
    }

    /**
     * This callback will be invoked when the reading ended
     */
    public interface Callback {
        void onReadCompleted(long totalSize);
    }
}
