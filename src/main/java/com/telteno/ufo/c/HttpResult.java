package com.telteno.ufo.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request: send() posts the body and reads the answer. Its result: 0 success (2xx),
 * 102 not modified (304), 104 network error, 100 any other HTTP error (see getStatusCode).
 * The request's figures (bytes, time, errors) are kept for the caller's counters.
 */
public final class HttpResult {
    public static final int OK = 0;
    public static final int ERROR = 100;
    public static final int NOT_MODIFIED = 102;
    public static final int NETWORK_ERROR = 104;

    private final HttpURLConnection connection;
    private volatile boolean cancelled = false;
    private int statusCode = -1;
    private String body;
    private long bytesSent;
    private long bytesRead;
    private long latency;
    private int errors;

    HttpResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int send(String requestBody) {
        long start = System.currentTimeMillis();
        try {
            if (cancelled) {
                errors++;
                return NETWORK_ERROR;
            }
            byte[] data = requestBody.getBytes(StandardCharsets.UTF_8);
            bytesSent = data.length;
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            statusCode = connection.getResponseCode();
            if (statusCode == 304) {
                return NOT_MODIFIED;
            }
            if (statusCode / 100 != 2) {
                errors++;
                return ERROR;
            }
            body = read(connection.getInputStream());
            return OK;
        } catch (IOException e) {
            errors++;
            return NETWORK_ERROR;
        } finally {
            latency = System.currentTimeMillis() - start;
            connection.disconnect();
        }
    }

    private String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                bytesRead += n;
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public void cancel() {
        cancelled = true;
        connection.disconnect();
    }

    /** The HTTP status, or -1 when no answer came. */
    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode / 100 == 2;
    }

    public String getBody() {
        return body;
    }

    public int getErrors() {
        return errors;
    }

    public int getRequestCount() {
        return 1;
    }

    public int getPostCount() {
        return "POST".equals(connection.getRequestMethod()) ? 1 : 0;
    }

    public long getBytes() {
        return bytesRead;
    }

    /** 1 when the service refused the request (4xx). */
    public int getAlertCount() {
        return statusCode / 100 == 4 ? 1 : 0;
    }

    public long getLatency() {
        return latency;
    }

    public int getRetries() {
        return 0;
    }

    public long getSize() {
        return bytesSent;
    }
}
