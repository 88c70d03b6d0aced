/*
 * Supplies a TokenProvider that never authorizes: it logs each call and declines every request for
 * a token.
 */
package com.bridato.syncdrive.android.model.auth;

import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class DummyTokenProvider implements TokenProvider {

    private static final String LOG_TAG = "DummyTokenProvider";

    Log log;

    @Inject
    public DummyTokenProvider(Log log) {
        this.log = log;
    }

    /**
     * Logs the call and returns null, so no Request carrying a token is ever produced.
     */
    @Override
    public Request getAuthorizationToken(Response response) {
        log.d(LOG_TAG, " getAuthorizationToken ");
        return null;
    }

    /**
     * Always answers false, so a caller that consults it is told not to proceed with
     * authorization.
     */
    @Override
    public boolean shouldProceedAuthorization(Response response) {
        log.d(LOG_TAG, " shouldProceedAuthorization false ");
        return false;
    }
}
