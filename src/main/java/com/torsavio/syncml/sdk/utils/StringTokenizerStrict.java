/*
 * Splits a string on one delimiter char, returning empty tokens between adjacent delimiters, and
 * keeps a delimiter that directly follows the escape char, dropping the escape. currentPosition
 * moves past each delimiter, and hasMoreTokens turns false once it reaches the end, so a trailing
 * delimiter yields no final empty token.
 */
package com.torsavio.syncml.sdk.utils;

import java.util.NoSuchElementException;

public final class StringTokenizerStrict {
    private final char delimiter;
    private final char escape;
    private int maxPosition;
    private final String source;
    private int currentPosition;

    public StringTokenizerStrict(String string, char delim, char esc) {
        this.source = string;
        this.delimiter = delim;
        this.escape = esc;
        this.currentPosition = 0;
        this.maxPosition = string.length();
    }

    public StringTokenizerStrict(String string, char delim) {
        // The default escape is the NUL char, so only a NUL placed before a delimiter escapes it.
        this(string, delim, '\0');
    }

    public boolean hasMoreTokens() {
        return this.currentPosition < this.maxPosition;
    }

    public String nextToken() {
        if (this.currentPosition >= this.maxPosition) {
            throw new NoSuchElementException();
        }
        int offset = this.currentPosition;
        int i = this.currentPosition;
        StringBuilder result = null;
        while (i < this.maxPosition && this.source.charAt(i) != this.delimiter) {
            i++;
        }
        // A delimiter preceded by the escape character is kept in the token
        while (i < this.maxPosition && this.source.charAt(i) == this.delimiter && i != 0 && this.source.charAt(i - 1) == this.escape) {
            if (result == null) {
                result = new StringBuilder();
            }
            // Example: "a\,b,c" with ',' and '\' stops at index 2, appends "a" and ",", then scans
            // on to the unescaped comma at 4, giving "a,b" and leaving "c" as the next token.
            result.append(this.source.substring(offset, i - 1)).append(this.source.charAt(i));
            offset = i + 1;
            i++;
            while (i < this.maxPosition && this.source.charAt(i) != this.delimiter) {
                i++;
            }
        }
        String nextToken = result == null ? this.source.substring(this.currentPosition, i) : result.append(this.source.substring(offset, i)).toString();
        // Steps over the delimiter; at the end of the string this moves past maxPosition, which
        // hasMoreTokens also treats as done.
        this.currentPosition = i + 1;
        return nextToken;
    }
}
