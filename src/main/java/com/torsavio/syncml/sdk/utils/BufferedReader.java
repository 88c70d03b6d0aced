/*
 * Buffers characters from a wrapped Reader in an 8192-char array and serves read, readLine, skip
 * and mark/reset from it. fill refills the array while keeping any marked span, and read1 either
 * copies from the buffer or reads straight through for large requests. A CR that ends a line sets
 * skipLF, so that whichever call reads next swallows a following LF and CRLF counts as one line
 * end. close nulls the wrapped reader, after which every call that goes through ensureOpen throws
 * IOException.
 */
package com.torsavio.syncml.sdk.utils;

import java.io.IOException;
import java.io.Reader;

public class BufferedReader extends Reader {
    private static final int DEFAULT_CHAR_BUFFER_SIZE = 8192;
    private static final int DEFAULT_EXPECTED_LINE_LENGTH = 80;
    private static final int STATE_INVALIDATED = -2;
    private static final int STATE_UNMARKED = -1;
    /**
     * Snapshot of skipLF taken by mark, so reset also restores whether a pending LF is still to be
     * swallowed.
     */
    private boolean markedSkipLF;
    /**
     * Index of the marked position in buffer: -1 when no mark is set, and -2 once fill has dropped
     * the mark; reset refuses either negative value.
     */
    private int markedChar;
    private int readAheadLimit;
    private Reader input;
    private char[] buffer;
    private int nextChar;
    private int numChars;
    /**
     * Set after a line ended in CR; the next character is dropped if it is an LF.
     */
    private boolean skipLF;

    private BufferedReader(Reader in, int size) {
        super(in);
        this.markedChar = -1;
        if (size <= 0) {
            throw new IllegalArgumentException();
        }
        this.input = in;
        this.buffer = new char[size];
        this.nextChar = 0;
        this.numChars = 0;
    }

    public BufferedReader(Reader in) {
        this(in, 8192);
    }

    @Override
    public int read() throws IOException {
        ensureOpen();
        // Loops only to handle a pending LF: after dropping it, or clearing the flag because
        // another character follows, it rechecks the buffer and refills it if needed before
        // returning a character.
        while (true) {
            if (this.nextChar >= this.numChars) {
                fill();
                if (this.nextChar >= this.numChars) {
                    return -1;
                }
            }
            if (!this.skipLF) {
                char[] cArr = this.buffer;
                int i = this.nextChar;
                this.nextChar = i + 1;
                return cArr[i];
            } else if ('\n' == this.buffer[this.nextChar]) {
                this.nextChar++;
                this.skipLF = false;
            } else {
                this.skipLF = false;
            }
        }
    }

    @Override
    public int read(char[] cbuf, int offset, int length) throws IOException {
        ensureOpen();
        // The last test catches int overflow of offset plus length.
        if (offset < 0 || offset > cbuf.length || length < 0 || offset + length > cbuf.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            return 0;
        } else {
            // A first result of 0 or -1 is returned as is. Further chunks are read only while the
            // wrapped reader reports ready, so the call stops rather than wait for more input once
            // it has some characters.
            int n = read1(cbuf, offset, length);
            if (n <= 0) {
                return n;
            }
            while (n < length && this.input.ready()) {
                int n1 = read1(cbuf, offset + n, length - n);
                if (n1 <= 0) {
                    break;
                }
                n += n1;
            }
            return n;
        }
    }

    private void ensureOpen() throws IOException {
        if (this.input == null) {
            throw new IOException();
        }
    }

    private void fill() throws IOException {
        int i = 0;
        // With a mark held, the chars from markedChar to nextChar must survive the refill.
        // Example: markedChar 100, nextChar 150 and limit 200 keep 50 chars by moving them to
        // index 0 and reading new input after them. If the span has reached the limit, the mark is
        // dropped instead.
        if (-1 < this.markedChar) {
            int i2 = this.nextChar - this.markedChar;
            if (i2 >= this.readAheadLimit) {
                this.markedChar = -2;
                this.readAheadLimit = 0;
            } else {
                if (this.readAheadLimit <= this.buffer.length) {
                    System.arraycopy(this.buffer, this.markedChar, this.buffer, 0, i2);
                    this.markedChar = 0;
                    i = i2;
                } else {
                    char[] newbuf = new char[this.readAheadLimit];
                    System.arraycopy(this.buffer, this.markedChar, newbuf, 0, i2);
                    this.buffer = newbuf;
                    this.markedChar = 0;
                    i = i2;
                }
                this.nextChar = i2;
                this.numChars = i2;
            }
        }
        // Retries on a 0-char read. At end of input (a negative count), nextChar stays at or past
        // numChars, which callers take as end of data.
        while (true) {
            int n = this.input.read(this.buffer, i, this.buffer.length - i);
            if (n != 0) {
                if (n > 0) {
                    this.numChars = n + i;
                    this.nextChar = i;
                    return;
                }
                return;
            }
        }
    }

    private int read1(char[] cbuf, int offset, int length) throws IOException {
        if (this.nextChar >= this.numChars) {
            // A request at least a buffer long bypasses the buffer only when no mark is held and
            // no LF is pending, since a direct read would honour neither.
            if (length >= this.buffer.length && -1 >= this.markedChar && !this.skipLF) {
                return this.input.read(cbuf, offset, length);
            }
            fill();
        }
        if (this.nextChar >= this.numChars) {
            return -1;
        }
        // A pending LF is dropped here; a refill may be needed if it was the last buffered char.
        if (this.skipLF) {
            this.skipLF = false;
            if ('\n' == this.buffer[this.nextChar]) {
                this.nextChar++;
                if (this.nextChar >= this.numChars) {
                    fill();
                }
                if (this.nextChar >= this.numChars) {
                    return -1;
                }
            }
        }
        // Returns at most what is buffered now without refilling a second time, so read(char[],
        // int, int) loops to get more.
        int nToRead = Math.min(length, this.numChars - this.nextChar);
        System.arraycopy(this.buffer, this.nextChar, cbuf, offset, nToRead);
        this.nextChar += nToRead;
        return nToRead;
    }

    @Override
    public void close() throws IOException {
        if (this.input != null) {
            this.input.close();
            // Nulling input marks the reader closed; a second close does nothing.
            this.input = null;
            this.buffer = null;
        }
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        if (readAheadLimit < 0) {
            throw new IllegalArgumentException();
        }
        ensureOpen();
        // The mark holds until fill finds readAheadLimit or more chars read past it.
        this.readAheadLimit = readAheadLimit;
        this.markedChar = this.nextChar;
        this.markedSkipLF = this.skipLF;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    /**
     * Returns the text up to a CR, LF or CRLF without the terminator, or null at end of input when
     * nothing is left; a line split across refills is gathered in sb.
     */
    public String readLine() throws IOException {
        // Taken before ensureOpen; only the first pass may drop a leading LF left over from a CR
        // that ended the previous line.
        boolean omitLF = this.skipLF;
        ensureOpen();
        StringBuffer sb = null;
        while (true) {
            if (this.nextChar >= this.numChars) {
                fill();
            }
            if (this.nextChar >= this.numChars) {
                // A final line with no terminator is still returned; an empty remainder gives
                // null.
                return (sb == null || sb.length() <= 0) ? null : sb.toString();
            }
            if (omitLF && '\n' == this.buffer[this.nextChar]) {
                this.nextChar++;
            }
            omitLF = false;
            this.skipLF = false;
            boolean eol = false;
            char c = 0;
            int i = this.nextChar;
            while (i < this.numChars) {
                c = this.buffer[i];
                if ('\n' == c || '\r' == c) {
                    eol = true;
                    break;
                }
                i++;
            }
            int startChar = this.nextChar;
            this.nextChar = i;
            if (eol) {
                String line;
                if (sb == null) {
                    line = new String(this.buffer, startChar, i - startChar);
                } else {
                    sb.append(this.buffer, startChar, i - startChar);
                    line = sb.toString();
                }
                this.nextChar++;
                // A CR line end defers the LF check to the next call, since the LF may not be
                // buffered yet.
                if ('\r' == c) {
                    this.skipLF = true;
                }
                return line;
            }
            if (sb == null) {
                sb = new StringBuffer(80);
            }
            sb.append(this.buffer, startChar, i - startChar);
        }
    }

    @Override
    public boolean ready() throws IOException {
        boolean z = false;
        ensureOpen();
        // A pending LF is settled first, so a buffer holding only that LF is not reported as
        // ready.
        if (this.skipLF) {
            if (this.nextChar >= this.numChars && this.input.ready()) {
                fill();
            }
            if (this.nextChar < this.numChars) {
                if ('\n' == this.buffer[this.nextChar]) {
                    this.nextChar++;
                }
                this.skipLF = false;
            }
        }
        if (this.nextChar < this.numChars || this.input.ready()) {
            z = true;
        }
        return z;
    }

    @Override
    public void reset() throws IOException {
        ensureOpen();
        // Fails both when mark was never called (-1) and when fill has dropped the mark (-2).
        if (this.markedChar < 0) {
            throw new IOException();
        }
        this.nextChar = this.markedChar;
        this.skipLF = this.markedSkipLF;
    }

    @Override
    public long skip(long n) throws IOException {
        if (((long) 0) > n) {
            throw new IllegalArgumentException();
        }
        ensureOpen();
        long r = n;
        while (((long) 0) < r) {
            if (this.nextChar >= this.numChars) {
                fill();
            }
            if (this.nextChar >= this.numChars) {
                break;
            }
            // A swallowed LF does not count toward n. Example: n of 10 with 4 chars buffered
            // consumes those 4, leaves r at 6 and refills.
            if (this.skipLF) {
                this.skipLF = false;
                if ('\n' == this.buffer[this.nextChar]) {
                    this.nextChar++;
                }
            }
            long d = (long) (this.numChars - this.nextChar);
            if (r <= d) {
                this.nextChar = (int) (((long) this.nextChar) + r);
                r = 0;
                break;
            }
            r -= d;
            this.nextChar = this.numChars;
        }
        // Falls short of n only at end of input.
        return n - r;
    }
}
