package com.ixsarix.restore;

/**
 * Thrown while a downloaded backup is parsed, when the user cancelled the restore: it stops the
 * parse before the next item is written.
 */
public class ParsingCancelledException extends Exception {

    private static final long serialVersionUID = 1L;

    public ParsingCancelledException() {
        super("restore cancelled");
    }
}
