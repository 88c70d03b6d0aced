/*
 * OkHttp interceptor that resends a request after I/O failures, up to a limit that depends on the
 * HTTP method, with a fixed delay between attempts. intercept calls executeRequest, which first
 * strips the internal "nrp#" control headers. Before each attempt it checks network availability
 * and the block state through NetworkSession, then sends the request with proceedRequest. SSL
 * peer-verification failures mark the host as blocked and abort with code 56. Handshake failures
 * abort with code 54. When attempts run out it throws an IOException whose message
 * isMaxRetryException recognises, so that error is rethrown, not retried again.
 */
package com.minonia.android.network.fallback;

import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FallbackConnectionRetryInterceptor implements Interceptor {

    private static final String TAG = "FallbackConnectionRetryInterceptor";

    /**
     * The full message is this prefix plus the request URL, and isMaxRetryException compares it
     * exactly.
     */
    static final String MAX_RETRY_ERROR = "exceeded maximum retry count or value for request: ";

    protected final NetworkLogger log;

    protected final NetworkSession networkSession;

    protected final OkHttpSession okHttpSession;

    /**
     * @param networkLogger  The network logger object.
     * @param networkSession The network session to provide information about the network.
     * @param okHttpSession  The okHttp session to provide information about the http session to the core module.
     */
    public FallbackConnectionRetryInterceptor(final NetworkLogger networkLogger, final NetworkSession networkSession,
                                              final OkHttpSession okHttpSession) {
        log = networkLogger;
        this.networkSession = networkSession;
        this.okHttpSession = okHttpSession;
    }

    /**
     * Reports code 54 to the session, then wraps an OperationException in an IOException, because
     * Interceptor methods may only throw IOException.
     */
    public IOException createSslHandshakeFailedException(final Exception exception, final Request request) {
        networkSession.onSynchronizedNetworkException(54, exception, request);
        return new IOException(new OperationException(exception.getMessage(), 54));
    }

    /**
     * Records the request's authority (host and port) as blocked before reporting code 56. After
     * that, isPreConditionForNetworkCallMet refuses calls while isNetworkBlocked is true, unless
     * the call is a recovery test ping.
     */
    public IOException createSslPinMisMatchException(final Exception exception, final Request request) {
        networkSession.setNetworkBlocked(request.url().url().getAuthority());
        networkSession.onSynchronizedNetworkException(56, exception, request);
        return new IOException(new OperationException(exception.getMessage(), 56));
    }

    public Response executeRequest(final Request request, final Chain chain)
            throws IOException, InterruptedException {
        Request queryRequest = request;

        // maxRetry counts resends, so the number of attempts is maxRetry + 1. For example,
        // maxRetry 2 gives up to 3 attempts and 2 sleeps.
        final int maxRetry = getMaxretryCountBasedOnRequestType(queryRequest.method());

        final long intervalInMillis = okHttpSession.getConnectionRetryDelay();
        // Default cause for the final exception. It is only used when the loop never runs, which
        // happens if the limit is negative.
        Exception lastException = new OperationException("Unknown error");
        boolean isTestPing = false;

        // Any value of this header causes it to be removed before sending. Only "true" marks a
        // test ping, which may go through even when the network is blocked.
        if (null != queryRequest.header("nrp#network_recovery")) {
            isTestPing = "true".equals(queryRequest.header("nrp#network_recovery"));
            log.d(TAG, "executeRequest invoked INTERCEPTOR_ID TestPing:%b", isTestPing);
            queryRequest = queryRequest.newBuilder().removeHeader("nrp#network_recovery").build();
        }
        // Only the exact value "true" enables hybrid handling. The header is then removed so it
        // does not reach the server.
        final boolean isHybridRetryEnabled = isRequiredHeaderValueAvailable(queryRequest, "nrp#hybrid_keep_alive", "true");

        log.d(TAG, "executeRequest invoked isHybridRetryEnabled:%b", isHybridRetryEnabled);
        if (isHybridRetryEnabled) {
            queryRequest = queryRequest.newBuilder().removeHeader("nrp#hybrid_keep_alive").build();
        }

        // tryCount only advances on the failure path. A successful proceed returns straight out of
        // the loop.
        for (int tryCount = 0; tryCount <= maxRetry; ) {
            try {
                // The check runs before every attempt. Its IOExceptions land in the IOException
                // catch below, so whether they are retried depends on their cause.
                if (!isPreConditionForNetworkCallMet(isTestPing)) {
                    log.d(TAG, "executeRequest failed with isNetworkActivityBlocked True");
                    throw new IOException(new OperationException("Pin Mismatch", 56));
                }

                log.d(TAG, "executing %s (attempt:%d)", queryRequest.url(), tryCount);

                return proceedRequest(chain, queryRequest);

            } catch (final SSLPeerUnverifiedException sslPeerUnverifiedException) {
                log.d(TAG, "executeRequest failed with SSLPeerUnVerifiedException");
                log.e(TAG, "%s for request=%s", sslPeerUnverifiedException.getClass(), queryRequest.url());
                throw createSslPinMisMatchException(sslPeerUnverifiedException, queryRequest);
            } catch (final IOException exception) {
                lastException = exception;
                // Handshake failures are never retried. They are reported and rethrown as code 54.
                if (lastException instanceof SSLHandshakeException) {
                    log.d(TAG, "SSLHandshakeException:%s", lastException);
                    throw createSslHandshakeFailedException(lastException, queryRequest);
                } else {
                    // A NetworkException cause, or a max-retry error from a nested retry of the
                    // same URL, is passed up unchanged without further attempts.
                    if (lastException.getCause() instanceof NetworkException || isMaxRetryException(lastException, queryRequest)) {
                        log.e(TAG, "Client thrown exception not to retry:", lastException);
                        throw exception;
                    }
                }
                log.e(TAG, "IOException(attempt:%d) at:", lastException, tryCount);

                // Every later attempt carries "Connection: close", so the connection is not kept
                // alive after it.
                if (isHybridRetryEnabled) {
                    queryRequest = updateHybridConnectionHeader(queryRequest, "close");
                }

                ++tryCount;

                // No sleep after the last failed attempt, so the loop exits at once and throws.
                if (tryCount <= maxRetry) {
                    sleep(intervalInMillis);
                }
            }
        }

        log.e(TAG, "exceeded max attempts for exception for:", lastException.getMessage());
        log.e(TAG, "throwing IOexception to caller");
        // The last failure is kept as the cause. The message matches what isMaxRetryException
        // checks for.
        throw new IOException(MAX_RETRY_ERROR + queryRequest.url(), lastException);
    }

    /**
     * The comparison is case-sensitive and exact. The GET and POST limits come from the session at
     * call time.
     */
    public int getMaxretryCountBasedOnRequestType(final String method) {
        if (method.equals("GET")) {
            return okHttpSession.getConnectionRetryLimitForGetMethod();
        }
        if ((method.equals("POST"))) {
            return okHttpSession.getConnectionRetryLimitForPostMethod();
        }
        // all other HTTP methods get a single retry
        return 1;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        try {
            log.d(TAG, " core invoked %s", request.url().toString());
            return executeRequest(request, chain);
        } catch (final InterruptedException e) {
            // Interceptor.intercept may only throw IOException, so an interrupt during the retry
            // sleep is converted, keeping only its text.
            throw new IOException(e.toString());
        }

    }

    public boolean isMaxRetryException(final Exception exception, final Request request) {
        // True only for a max-retry error on this same URL. For example, the message for another
        // URL does not match.
        return (MAX_RETRY_ERROR + request.url()).equals(exception.getMessage());
    }

    /**
     * Returns false only when the network is blocked and the call is not a test ping. Having no
     * network at all throws code 57 instead of returning.
     */
    public boolean isPreConditionForNetworkCallMet(final boolean allowNetworkActivityBlock)
            throws IOException {
        if (!networkSession.networkAvailable()) {
            log.d(TAG, "No Network to perform call, throwing exception");
            throw new IOException(new OperationException("No Network to perform call", 57));
        }

        final boolean isConnectionAllowed = !networkSession.isNetworkBlocked() || allowNetworkActivityBlock;
        log.d(TAG, "isPreConditionForNetworkCallMet with  networkEventHandler not null:%b", isConnectionAllowed);
        return isConnectionAllowed;
    }

    public boolean isRequiredHeaderValueAvailable(final Request request, final String key, final String value) {
        final String headerValue = request.header(key);
        // A missing header gives false. Values are compared case-sensitively.
        return null != headerValue ? headerValue.equals(value) : false;
    }

    public Response proceedRequest(final Chain chain, final Request request) throws IOException {
        try {
            log.d(TAG, " proceedRequest invoked ");
            return chain.proceed(request);
        } catch (final IllegalArgumentException illegalArgumentException) {
            log.e(TAG, "proceedRequest failed with IllegalArgumentException");
            throw new IOException(illegalArgumentException);
        }
    }

    public void sleep(final long intervalInMillis) throws InterruptedException {
        // A zero or negative delay skips sleeping entirely.
        if (0 < intervalInMillis) {
            Thread.sleep(intervalInMillis);
        }
    }

    /**
     * Removing the header before adding leaves exactly one Connection header with the new value.
     */
    public Request updateHybridConnectionHeader(final Request request, final String newValue) {
        final Request.Builder builder = request.newBuilder();
        builder.removeHeader("Connection");
        builder.addHeader("Connection", newValue);
        return builder.build();
    }
}
