/*
 * Extends connection retry with HTTP status retry: once a call has produced a Response, a status
 * listed in OkHttpSession's retry codes on a request with nrp#http_retry_enabled triggers another
 * pass of the loop. The wait comes from the Retry-After header or, failing that, from the initial
 * delay and the attempt count, and the request is rejected when that wait exceeds the delay limit.
 * Connection and HTTP retry counts are kept separately, so each limit applies on its own.
 */
package com.minonia.android.network.core;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lombok.SneakyThrows;
import okhttp3.Response;

public class HttpRetryInterceptor extends ConnectionRetryInterceptor {

    private static final String LOG_TAG = "HttpRetryInterceptor";

    public HttpRetryInterceptor(NetworkLogger log,
                                NetworkSession networkSession,
                                OkHttpSession okHttpSession) {
        super(log, networkSession, okHttpSession);
    }

    private long calculateRetryAfter(int attempt) {
        return NetworkUtils.calculateRetryAfter(okHttpSession.getHttpRetryInitialDelay(), attempt);
    }

    /**
     * Returns milliseconds, with 0 meaning no usable value. For example, "5" gives 5000, an HTTP
     * date gives its distance from now (negative if already past), and empty or unparseable input
     * gives 0.
     */
    private long parseRetryAfterMillis(String retryAfter) {
        if (NetworkUtils.isEmpty(retryAfter)) {
            return 0;
        }
        try {
            try {
                return Integer.parseInt(retryAfter) * 1000;
            } catch (NumberFormatException e) {
                return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(retryAfter).getTime() - System.currentTimeMillis();
            }
        } catch (Exception e) {
            /*ignore*/
        }
        return 0;
    }

    @Override
    @SneakyThrows
    public boolean isRetryNeeded(RequestSession requestSession) {
        // The parent returns true, throws, or returns false only when a Response is present.
        if (super.isRetryNeeded(requestSession)) {
            return true;
        }

        // http response code retry
        final Response response = requestSession.getResponse();
        if (response != null && requestSession.isHttpRetryErrorCode(response.code())) {
            // execution succeeded - check if retry is not yet exhausted
            if (!requestSession.canHttpRetry()) {
                // failed but not eligible for http retry
                IOException exception = new IOException(String.format(
                        "Exceeded Maximum HttpRetryCount for request: %s (HttpRetry attempt:%d)",
                        requestSession.getOkHttpRequest().url(), requestSession.getHttpRetryCount()), requestSession.getException());
                // The HTTP retry limit defaults to 0, so without setHttpRetryLimit the first
                // retryable status ends the request here.
                log.e(LOG_TAG, "IOException at:", exception);
                throw exception;
            }
            // get delay in milliseconds until next attempt.
            long retryAfter = parseRetryAfterMillis(response.header("Retry-After"));
            log.d(LOG_TAG, "ParsedRetryAfterMillis:%d", retryAfter);

            // A zero or negative parsed value, such as an empty header or a past date, falls back
            // to the computed delay.
            if (retryAfter <= 0) {
                retryAfter = calculateRetryAfter(requestSession.getHttpRetryCount());
                log.d(LOG_TAG, "CalculatedRetryAfterMillis:%d", retryAfter);
            }
            // With the default limit of 16000 ms, Retry-After: 20 gives 20000 and fails here,
            // while Retry-After: 5 sleeps 5 seconds.
            if (retryAfter > okHttpSession.getHttpRetryDelayLimit()) {
                // stop retrying if the retry delay exceeds the configured limit
                IOException exception = new IOException(String.format(
                        "Exceeded Maximum HttpRetryDelayLimit 16Seconds (HttpRetryDelay:%d) for request: %s (HttpRetryCount:%d)",
                        retryAfter, requestSession.getOkHttpRequest().url(), requestSession.getHttpRetryCount()), requestSession.getException());
                log.e(LOG_TAG, "IOException at:", exception);
                throw exception;
            }

            try {
                Thread.sleep(retryAfter);
                log.d(LOG_TAG, "HttpRetry (HttpRetry attempt:%d) initiated for Request(%s)",
                        requestSession.getHttpRetryCount(), requestSession.getOkHttpRequest().url());
                // increment http retry count
                requestSession.incrementHttpRetryCount();
                // The retryable Response stays in the session until the next onRetryPreExecute
                // closes it.
                return true;
            } catch (InterruptedException ie) {
                log.e(LOG_TAG, "InterruptedException for request: %s (HttpRetry attempt:%d) at:",
                        ie, requestSession.getOkHttpRequest().url(), requestSession.getHttpRetryCount());
                throw new IOException(ie);
            }
        } else {
            // The status is not retryable for this request, so the Response is returned to the
            // caller.
            return false;
        }
    }
}
