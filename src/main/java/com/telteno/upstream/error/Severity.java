package com.telteno.upstream.error;

/**
 * How severe a reported error is, from fatal to minor; {@link #toString()} gives the name that
 * the upstream events carry.
 */
public enum Severity {
    FATAL,
    MAJOR,
    NORMAL,
    MINOR;

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
