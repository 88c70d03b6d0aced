/*
 * Wraps an InputStream so that no more than limit bytes can be read or skipped through it; once
 * limit reaches 0, reads return -1 without touching the wrapped stream.
 */
package com.torsavio.syncml.sdk.utils;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    private long limit;
    private InputStream stream;

    @Override
    public int read() throws IOException {
        if (0 == this.limit) {
            return -1;
        }
        this.limit--;
        return this.stream.read();
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (0 == this.limit) {
            return -1;
        }
        int count = byteCount;
        // Example: a limit of 5 with a byteCount of 8 asks the wrapped stream for 5, and the count
        // it actually returns is subtracted from limit.
        if (this.limit <= ((long) byteCount)) {
            count = (int) this.limit;
        }
        int res = this.stream.read(buffer, byteOffset, count);
        this.limit -= (long) res;
        return res;
    }

    public LimitedInputStream(InputStream stream, long limit) {
        this.stream = stream;
        this.limit = limit;
    }

    @Override
    public int available() throws IOException {
        // Passes through the wrapped stream's count, not capped by limit.
        return this.stream.available();
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skips at most the smaller of limit and byteCount, then lowers limit by the number of
        // bytes actually skipped.
        long res = this.stream.skip(this.limit <= byteCount ? this.limit : byteCount);
        this.limit -= res;
        return res;
    }
}
