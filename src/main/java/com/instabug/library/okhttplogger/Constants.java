/*
 * Shared string constants for JSON and binary content types and for two HTTP header names, kept in
 * a class that cannot be instantiated.
 */
package com.instabug.library.okhttplogger;

public final class Constants {

    // Models
    public static final String JSON_CONTENT_TYPE = "application/json";
    public static final String OCTET_STREAM_CONTENT_TYPE = "application/octet-stream";


    // Headers
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String ACCEPT_RANGES_HEADER_KEY = "accept-ranges";


    private Constants() {
    }
}
