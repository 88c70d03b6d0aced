/*
 * Builds HttpUploader instances in two modes: a plain POST with a caller-chosen timeout and
 * content type, or a multipart upload with a fixed 60-second timeout and no content type, which
 * multipart requests ignore.
 */
package com.telteno.ufo.network;

import java.net.URL;
import java.util.Map;

public final class HttpUploaderFactory {

    public static HttpUploader create(
            URL url, int timeoutMillis, String contentType, Map<String, String> extraHeaders, String userAgent) {
        return new HttpUploader(url, timeoutMillis, contentType, extraHeaders, userAgent, false);
    }

    public static HttpUploader createMultipart(
            URL url, Map<String, String> extraHeaders, String userAgent) {
        return new HttpUploader(url, 60 * 1000, null, extraHeaders, userAgent, true);
    }
}
