package com.telteno.ufo.c;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Opens the HTTP requests of the scanning service; a request is sent by its HttpResult. */
public final class HttpClient {

    public static HttpResult post(URL url, int timeoutMs, String contentType, Map<String, String> headers,
            String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setRequestProperty("Content-Type", contentType);
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return new HttpResult(connection);
    }
}
