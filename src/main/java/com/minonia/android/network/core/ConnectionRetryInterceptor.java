/*
 * Adds connection-level retry to the RetryInterceptor loop. Before each attempt it rejects the
 * request when the network is unavailable, any domain is blocked, or the URL authority is
 * restricted. After an attempt, certain failures are rethrown at once, and the rest are repeated
 * after a fixed delay until the per-method limit is reached. State lives in the RequestSession,
 * whose one slot holds either the Response or the exception of the latest attempt, and
 * @SneakyThrows lets these hooks throw IOException without declaring it.
 */
package com.minonia.android.network.core;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import lombok.SneakyThrows;
import okhttp3.Response;

public class ConnectionRetryInterceptor extends RetryInterceptor {

    private static final String LOG_TAG = "ConnectionRetryInterceptor";

    private static final String NETWORK_EXCEPTION_MESSAGE = "No Network to perform call";

    private static final String SSL_EXCEPTION_MESSAGE = "Pin Mismatch";

    public ConnectionRetryInterceptor(NetworkLogger log,
                                      NetworkSession networkSession,
                                      OkHttpSession okHttpSession) {
        super(log, networkSession, okHttpSession);
    }

    @Override
    @SneakyThrows
    public boolean isRetryNeeded(RequestSession requestSession) {
        // Any Response, whatever its status code, ends connection retry here.
        if (requestSession.getResponse() != null) {
            log.d(LOG_TAG, "Execution succeeded at %s (ConnectionRetry attempt:%d)",
                    requestSession.getOkHttpRequest().url(), requestSession.getConnectionRetryCount());
            return false;
        }
        // execution failed - check if further retry is needed
        if (!requestSession.canConnectionRetry()) {
            // failed but not eligible for connection retry
            IOException exception = new IOException(String.format(
                    "Exceeded Maximum ConnectionRetryCount for request: %s (ConnectionRetry attempt:%d, disabled:%b)",
                    requestSession.getOkHttpRequest().url(), requestSession.getConnectionRetryCount(), requestSession.connectionRetryDisabled()),
                    requestSession.getException());
            // With a GET limit of 2, attempts run at counts 0, 1 and 2; after the third failure
            // the check 2 < 2 fails, and the last exception is thrown as the cause.
            log.e(LOG_TAG, "IOException at:", exception);
            throw exception;
        }
        // eligible for connection retry
        try {
            // The count rises only after the full wait, so an interrupted wait aborts the request
            // without counting an attempt.
            Thread.sleep(okHttpSession.getConnectionRetryDelay());

            // increment connection retry count
            requestSession.incrementConnectionRetryCount();
            return true;
        } catch (InterruptedException ie) {
            log.e(LOG_TAG, "InterruptedException for request: %s (ConnectionRetry attempt:%d) at:",
                    ie, requestSession.getOkHttpRequest().url(), requestSession.getConnectionRetryCount());
            throw new IOException(ie);
        }
    }

    @Override
    @SneakyThrows
    public void onRetryPostExecute(RequestSession requestSession) {
        Exception exception = requestSession.getException();
        if (exception == null) {
            return;
        }
        log.e(LOG_TAG, "Execution failed at %s (ConnectionRetry attempt:%d)",
                exception, requestSession.getOkHttpRequest().url(), requestSession.getConnectionRetryCount());
        if (exception instanceof SSLPeerUnverifiedException) {
            networkSession.setNetworkBlocked(requestSession.getOkHttpRequest().url().url().getAuthority());
            networkSession.onSynchronizedNetworkException(56, requestSession.getException(), requestSession.getOkHttpRequest());
            throw new IOException(requestSession.getException());
        } else if (exception instanceof SSLHandshakeException) {
            // Handshake failures are wrapped with code 54 and are never retried.
            throw new IOException(new OperationException(exception, 54));
        } else if (((exception.getCause() instanceof NetworkException) ||
                (exception.getCause() instanceof IllegalArgumentException) ||
                (exception.getCause() instanceof InterruptedException) ||
                (exception instanceof InterruptedIOException))) {
            // This covers the InterruptedIOException that onProceed substitutes for a canceled
            // call; exceptions matching no branch fall through to isRetryNeeded and may be
            // retried.
            throw (IOException) exception;
        } else if (exception instanceof InterruptedException) {
            throw new IOException(exception);
        }
    }

    @Override
    @SneakyThrows
    public void onRetryPreExecute(RequestSession requestSession) {
        // Checked before every attempt, so a retry also stops as soon as the network is reported
        // gone.
        if (!networkSession.networkAvailable()) {
            // no network available, throw exception
            log.d(LOG_TAG, "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)",
                    57, NETWORK_EXCEPTION_MESSAGE);
            throw new IOException(new OperationException(NETWORK_EXCEPTION_MESSAGE, 57));
        }
        if (networkSession.isNetworkBlocked() && !requestSession.isNetworkRecoveryRequest()) {
            // network blocked by cert pinning, throw exception
            log.d(LOG_TAG, "throwing IOException::OperationException (ErrorCode:%d, ErrorMessage:%s)",
                    56, SSL_EXCEPTION_MESSAGE);
            throw new IOException(new OperationException(SSL_EXCEPTION_MESSAGE, 56));
        }
        requestSession.validateRequestUrl();
        // apply updates on request header
        requestSession.updateHybridConnectionHeaderIfNeeded();
        // The Connection header switches from keep-alive to close only on connection retries of
        // nrp#hybrid_keep_alive requests.
        requestSession.updateApplicationRunningStateHeaderIfNeeded(networkSession.getAppRunningState());
        // cleanup previous execution after connection retry
        final Response response = requestSession.getResponse();
        if (response != null) {
            // Closes a Response left by an earlier attempt, such as one with a retryable HTTP
            // status, before the request runs again.
            response.close();
        }
        // Also clears any previous exception, because both share one slot.
        requestSession.setResponse(null);
        log.d(LOG_TAG, "Executing %s (ConnectionRetry attempt:%d)",
                requestSession.getOkHttpRequest().url(), requestSession.getConnectionRetryCount());
    }
}
