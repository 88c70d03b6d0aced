/*
 * A client is built with fixed extra headers, and fetch runs one blocking GET per call: it opens
 * the connection, sets timeouts and headers, checks the status and reads the whole body into a
 * string, disconnecting whatever the outcome.
 */
package com.zenrivio.commandService;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HTTP requests of the command service, such as the header-enrichment lookup.
 */
public class CommandHttpClient {
    /**
     * Used for both the connect and the read timeout, so a stalled request can wait about 30
     * seconds to connect and another 30 per blocked read.
     */
    private static final int TIMEOUT_MS = 30000;

    private final Context context;
    private final Map<String, String> headers;

    /**
     * @param headers extra request headers, or null for none
     */
    public CommandHttpClient(Context context, Map<String, String> headers) {
        this.context = context.getApplicationContext();
        this.headers = headers;
    }

    /** GETs the URL and returns the response body; an answer other than 2xx is an IOException. */
    public String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-Agent", context.getPackageName());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Set after User-Agent, so a header map with its own User-Agent entry replaces
                    // the package-name value.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop; the body is
                // decoded as UTF-8 whatever charset the server names.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
