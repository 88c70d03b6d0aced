package com.telteno.ufo.scanner;

/**
 * What a scan job looks at. The ordinal of the type travels as "content_type" in the extras of the
 * scan events, so the client can route URL results apart from file results.
 */
public final class ScanContent {

    public enum Type {
        FILE,
        PACKAGE,
        URL
    }

    private ScanContent() {
    }
}
