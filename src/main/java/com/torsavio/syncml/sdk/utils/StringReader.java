/*
 * Reader over a String that tracks nextPos through it. mark and reset store and restore that
 * position, and close drops the string, after which every call that goes through ensureOpen throws
 * IOException.
 */
package com.torsavio.syncml.sdk.utils;

import java.io.IOException;
import java.io.Reader;

public class StringReader extends Reader {
    private int length;
    /**
     * Starts at 0, so a reset without a mark returns to the beginning; mark checks the
     * readAheadLimit passed to it but otherwise ignores it.
     */
    private int markPos;
    private int nextPos;
    private String string;

    public StringReader(String value) {
        this.string = value;
        this.length = value.length();
    }

    public StringReader(byte[] buf) {
        // Decodes the bytes with the platform default charset.
        this(new String(buf));
    }

    @Override
    public int read() throws IOException {
        ensureOpen();
        if (this.nextPos >= this.length) {
            return -1;
        }
        String str = this.string;
        int i = this.nextPos;
        this.nextPos = i + 1;
        return str.charAt(i);
    }

    @Override
    public int read(char[] buf, int offset, int count) throws IOException {
        ensureOpen();
        // The final test catches int overflow of offset plus count; a zero count returns 0 even at
        // the end of the string.
        if (offset < 0 || offset > buf.length || count < 0 || offset + count > buf.length || offset + count < 0) {
            throw new IndexOutOfBoundsException();
        } else if (count == 0) {
            return 0;
        } else {
            if (this.nextPos >= this.length) {
                return -1;
            }
            // Example: a 10-char string at nextPos 7 with a count of 8 copies 3 chars and returns
            // 3.
            int n = Math.min(this.length - this.nextPos, count);
            this.string.getChars(this.nextPos, this.nextPos + n, buf, offset);
            this.nextPos += n;
            return n;
        }
    }

    private void ensureOpen() throws IOException {
        if (this.string == null) {
            throw new IOException();
        }
    }

    @Override
    public void close() {
        this.string = null;
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        if (readAheadLimit < 0) {
            throw new IllegalArgumentException();
        }
        ensureOpen();
        this.markPos = this.nextPos;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public boolean ready() throws IOException {
        ensureOpen();
        // Always true while open, since every read is served from the held string.
        return true;
    }

    @Override
    public void reset() throws IOException {
        ensureOpen();
        this.nextPos = this.markPos;
    }

    @Override
    public long skip(long ns) throws IOException {
        ensureOpen();
        // Returns 0 at the end of the string; otherwise it skips at most the chars that are left.
        if (this.nextPos >= this.length) {
            return 0;
        }
        long jump = Math.min((long) (this.length - this.nextPos), ns);
        this.nextPos = (int) (((long) this.nextPos) + jump);
        return jump;
    }
}
