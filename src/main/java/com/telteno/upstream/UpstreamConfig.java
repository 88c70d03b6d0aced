package com.telteno.upstream;

/**
 * Holds a single value that starts as null.
 */
public final class UpstreamConfig {
    private String value;

    public UpstreamConfig() {
        this.value = null;
    }
}
