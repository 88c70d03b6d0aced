/*
 * Drains the queue through Callbacks: nextRequest supplies each request, onRequestDelivered is
 * called for each one that is done, and each run ends with one onPostFinished call carrying the
 * outcome. Each request becomes a compressed body posted with the brand key and the copied
 * headers. The HTTP status decides whether the loop moves on, drops the request, or stops; a 401
 * or 403 also calls clearServer.
 */
package com.telteno.upstream;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts the queued requests, one after the other, until none is left or one fails. Each body is
 * the gzip'd JSON array of the request's events.
 */
final class PostBatchTask implements Callable<Object> {

    /** What the task needs from its queue. */
    interface Callbacks {
        enum Result {
            SUCCESS,
            FAILURE,
            NO_EVENTS
        }

        PendingRequest nextRequest();

        boolean isNetworkConnected();

        void onPostFinished(Result result);

        void onRequestDelivered(PendingRequest request);

        void clearServer();
    }

    private static final int TIMEOUT_MS = 30000;

    private final Callbacks callbacks;
    private final URL url;
    private final String brandKey;
    private final SSLSocketFactory socketFactory;
    private final HashMap<String, String> headers;

    PostBatchTask(Callbacks callbacks, URL url, String brandKey, SSLSocketFactory socketFactory,
                  HashMap<String, String> headers) {
        this.callbacks = callbacks;
        this.url = url;
        this.brandKey = brandKey;
        this.socketFactory = socketFactory;
        // The headers are copied, so later changes to the caller's map do not reach this task's
        // posts.
        this.headers = headers == null ? null : new HashMap<>(headers);
    }

    @Override
    public Object call() {
        // Without a network nothing is taken from the queue and the run counts as a failure.
        if (!callbacks.isNetworkConnected()) {
            callbacks.onPostFinished(Callbacks.Result.FAILURE);
            return null;
        }
        // NO_EVENTS stays only when the queue was empty or every request had no body.
        Callbacks.Result result = Callbacks.Result.NO_EVENTS;
        PendingRequest request;
        while ((request = callbacks.nextRequest()) != null) {
            byte[] body = request.toCompressedBytes();
            if (body == null) {
                // Nothing to send in it: it is done.
                callbacks.onRequestDelivered(request);
                continue;
            }
            // An I/O error gives -1, which falls into the last branch: the run stops as a failure
            // without onRequestDelivered for that request.
            int code = post(body);
            if (code >= 200 && code < 300) {
                callbacks.onRequestDelivered(request);
                result = Callbacks.Result.SUCCESS;
            } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                // The backend no longer accepts these credentials; wait for a new one.
                callbacks.clearServer();
                result = Callbacks.Result.FAILURE;
                break;
            } else if (code >= 400 && code < 500 && code != HttpURLConnection.HTTP_CLIENT_TIMEOUT && code != 429) {
                // The backend rejects the request itself; sending it again cannot succeed.
                Logger.error("Upstream.PostBatchTask", "Request rejected with status " + code + ", dropping it");
                callbacks.onRequestDelivered(request);
                result = Callbacks.Result.SUCCESS;
            } else {
                result = Callbacks.Result.FAILURE;
                break;
            }
        }
        callbacks.onPostFinished(result);
        return null;
    }

    /** Returns the HTTP status, or -1 when the request could not be made. */
    private int post(byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // The custom socket factory only applies to HTTPS connections; plain HTTP ignores it.
            if (socketFactory != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            if (brandKey != null) {
                connection.setRequestProperty("X-Brand-Key", brandKey);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Fixed length streaming sends the exact body size as Content-Length instead of
            // buffering the body first.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return connection.getResponseCode();
        } catch (IOException e) {
            Logger.error("Upstream.PostBatchTask", e.toString());
            Logger.error("Upstream.PostBatchTask", Log.getStackTraceString(e));
            return -1;
        } finally {
            // The connection is disconnected on every path, including after an I/O error.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
