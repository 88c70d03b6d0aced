/*
 * Builds both token providers once, when the factory is constructed, and hands out one of them on
 * each request. The choice is made on every getAcessTokenProvider call from the app state's auth0
 * flag. As a result, callers such as AccessTokenInterceptor follow a change of sign-in method
 * without the factory being rebuilt.
 */
package com.zenrivio.oauth.tokenproviders;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenService;

import javax.inject.Inject;

/**
 * Picks the token provider of the way the user signed in: auth0, or the security-management
 * token with its refresh token.
 */
public class AccessTokenFactory {
    private final AppStateManager appStateManager;
    private final AccessTokenProvider auth0Provider;
    private final AccessTokenProvider refreshTokenProvider;

    @Inject
    public AccessTokenFactory(AppStateManager appStateManager, AuthOManager authOManager,
                              RefreshTokenService refreshTokenService,
                              Auth0CustomClaimsManager auth0CustomClaimsManager,
                              LedgerManager ledgerManager, Application application,
                              ProductSettings productSettings) {
        this.appStateManager = appStateManager;
        // Both providers are created here with new rather than injected, so they live as long as
        // this factory and share its app-state manager.
        this.auth0Provider = new AccessTokenProviderAuth0Impl(application, appStateManager,
                auth0CustomClaimsManager, authOManager, productSettings);
        this.refreshTokenProvider = new AccessTokenProviderImpl(appStateManager, refreshTokenService,
                ledgerManager);
    }

    @NonNull
    public AccessTokenProvider getAcessTokenProvider() {
        // A true flag gives the auth0 provider, and false gives the refresh-token provider.
        return appStateManager.isAuthenticationThroughAuth0() ? auth0Provider : refreshTokenProvider;
    }
}
