/*
 * Runs each request through a hook-driven loop: onPreExecute once, then onRetryPreExecute,
 * execution and onRetryPostExecute until isRetryNeeded returns false, and finally onPostExecute
 * supplies the result. The hooks do nothing here, so this class alone executes each request once.
 * Subclasses add retry by overriding the hooks and may end the request by throwing.
 */
package com.minonia.android.network.core;

import androidx.annotation.CallSuper;

import com.minonia.android.network.utils.NetworkLogger;

import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base interceptor that executes a request and repeats it while a retry is needed
 */
public class RetryInterceptor implements Interceptor {

    private static final String LOG_TAG = "RetryInterceptor";

    /**
     * Package-private so subclasses in this package share the logger and both sessions.
     */
    final NetworkLogger log;

    final NetworkSession networkSession;

    final OkHttpSession okHttpSession;

    public RetryInterceptor(NetworkLogger log,
                            NetworkSession networkSession,
                            OkHttpSession okHttpSession) {
        this.log = log;
        this.networkSession = networkSession;
        this.okHttpSession = okHttpSession;
    }

    /**
     * Never throws: the outcome goes into the session's single slot, and a failure on a canceled
     * call is replaced by InterruptedIOException("Canceled") so the hooks can tell it apart.
     */
    private void onProceed(Chain chain, RequestSession requestSession) {
        try {
            requestSession.setResponse(chain.proceed(requestSession.getOkHttpRequest()));
        } catch (Exception e) {
            if (chain != null
                    && chain.call() != null
                    && chain.call().isCanceled()) {
                requestSession.setException(new InterruptedIOException("Canceled"));
            } else {
                requestSession.setException(e);
            }
        }
    }

    public RequestSession getRequestSession(Request originalRequest) {
        return new RequestSession(log, okHttpSession, originalRequest);
    }

    @Override
    public final Response intercept(Chain chain) {
        log.d(LOG_TAG, "RetryInterceptor Called with %s", chain.request().url().toString());
        // A new RequestSession per intercept call, which moves nrp# headers out of the request and
        // into its configs.
        final RequestSession requestSession = getRequestSession(chain.request());
        onPreExecute(requestSession);
        do {
            onRetryPreExecute(requestSession);
            // perform api call
            onProceed(chain, requestSession);

            onRetryPostExecute(requestSession);

        } while (isRetryNeeded(requestSession));
        return onPostExecute(requestSession);
    }

    public boolean isRetryNeeded(RequestSession requestSession) {
        return false;
    }

    @CallSuper
    public Response onPostExecute(RequestSession requestSession) {
        // Returns null when the last attempt stored an exception that no hook threw.
        return requestSession.getResponse();
    }

    public void onPreExecute(RequestSession requestSession) {
    }

    public void onRetryPostExecute(RequestSession requestSession) {
    }

    public void onRetryPreExecute(RequestSession requestSession) {
    }
}
