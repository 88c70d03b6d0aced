package com.telteno.upstream;

/**
 * Holds a single value that starts as null, and the analytics backend settings: where events
 * go (endpoint), the tenant they belong to and the app id and API key the backend knows the app
 * by. Every setting starts as null, meaning "not set".
 */
public final class UpstreamConfig {
    private String value;
    public String endpoint;
    public String tenantId;
    public String appId;
    public String apiKey;
    public String clientVersion;

    public UpstreamConfig() {
        this.value = null;
    }
}
