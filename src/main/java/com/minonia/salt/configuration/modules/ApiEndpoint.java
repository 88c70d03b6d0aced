package com.minonia.salt.configuration.modules;

/**
 * Path segment of a media server endpoint, placed after the base url and before the content
 * token.
 */
public enum ApiEndpoint {
    ALTERNATE("alternate"),
    THUMBNAIL("thumbnail");

    private final String name;

    ApiEndpoint(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
