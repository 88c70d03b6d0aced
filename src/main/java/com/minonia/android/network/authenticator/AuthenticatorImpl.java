package com.minonia.android.network.authenticator;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.interfaces.TokenProvider;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The singleton holder of the client's authentication service. Asks the token provider whether
 * the authentication token is to be requested again.
 *
 */
public class AuthenticatorImpl implements Authenticator {

    /**
     * One shared instance, guarded by the lock on the class in getInstance.
     */
    private static AuthenticatorImpl authenticatorImpl;

    private final TokenProvider tokenProvider;

    private AuthenticatorImpl(@NonNull final TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    /**
     * This method returns a valid instance of AuthenticatorImpl.
     *
     * @param tokenProvider
     * @return AuthenticatorImpl
     */
    public synchronized static AuthenticatorImpl getInstance(@NonNull final TokenProvider tokenProvider) {
        // Reuses the instance only while it holds an equal token provider; a different provider
        // replaces it for all later callers.
        if (authenticatorImpl == null
                || !authenticatorImpl.getTokenProvider().equals(tokenProvider)) {
            authenticatorImpl = new AuthenticatorImpl(tokenProvider);
        }
        return authenticatorImpl;
    }

    /**
     * Returning null tells OkHttp not to retry the request with new credentials.
     */
    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        try {
            if (tokenProvider.shouldProceedAuthorization(response)) {
                // Serializes token fetches, so concurrent 401s on this instance ask the provider
                // one at a time.
                synchronized (this) {
                    return continueAuthorization(response);
                }
            } else {
                // The token provider declined to authorize again.
                return null;
            }
        } catch (final NetworkException e) {
            // Wrapped because the Authenticator contract only allows IOException to be thrown.
            throw new IOException(e);
        }
    }

    /**
     * May block while fetching a token, so it must not run on the main thread.
     */
    @WorkerThread
    public Request continueAuthorization(final Response response) throws NetworkException {
        return tokenProvider.getAuthorizationToken(response);
    }

    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
