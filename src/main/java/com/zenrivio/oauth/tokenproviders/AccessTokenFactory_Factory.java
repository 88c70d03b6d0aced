/*
 * Creates AccessTokenFactory for Dagger from seven injected dependencies, including the Android
 * Application. Each dependency arrives as its own Provider, so get() resolves all seven at call
 * time and passes them, in constructor order, to newInstance. create and newInstance are static,
 * so a generated component can either keep this factory or construct the object straight away.
 */
package com.zenrivio.oauth.tokenproviders;

import android.app.Application;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenFactory_Factory implements Factory<AccessTokenFactory> {
    /**
     * The seven Provider fields mirror the AccessTokenFactory constructor one to one; adding or
     * removing a constructor parameter means updating the fields, both parameter lists, get() and
     * newInstance together, keeping the same order.
     */
    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<AuthOManager> authOManagerProvider;

    private final Provider<RefreshTokenService> refreshTokenServiceProvider;

    private final Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider;

    private final Provider<LedgerManager> ledgerManagerProvider;

    /**
     * The Application comes through the same Provider mechanism as the rest, so the object built
     * here receives an Application instance rather than a narrower context.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<ProductSettings> productSettingsProvider;

    public AccessTokenFactory_Factory(Provider<AppStateManager> appStateManagerProvider,
                                      Provider<AuthOManager> authOManagerProvider,
                                      Provider<RefreshTokenService> refreshTokenServiceProvider,
                                      Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider,
                                      Provider<LedgerManager> ledgerManagerProvider,
                                      Provider<Application> applicationProvider,
                                      Provider<ProductSettings> productSettingsProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
        this.authOManagerProvider = authOManagerProvider;
        this.refreshTokenServiceProvider = refreshTokenServiceProvider;
        this.auth0CustomClaimsManagerProvider = auth0CustomClaimsManagerProvider;
        this.ledgerManagerProvider = ledgerManagerProvider;
        this.applicationProvider = applicationProvider;
        this.productSettingsProvider = productSettingsProvider;
    }

    /**
     * Every provider is resolved on each call, so each AccessTokenFactory gets whatever those
     * providers hand out at that moment; a provider that throws aborts construction before the
     * constructor runs.
     */
    @Override
    public AccessTokenFactory get() {
        return newInstance(appStateManagerProvider.get(), authOManagerProvider.get(),
                refreshTokenServiceProvider.get(),
                auth0CustomClaimsManagerProvider.get(),
                ledgerManagerProvider.get(), applicationProvider.get(),
                productSettingsProvider.get());
    }

    /**
     * Only stores the providers and resolves none of them, so creating the factory triggers no
     * dependency construction.
     */
    public static AccessTokenFactory_Factory create(Provider<AppStateManager> appStateManagerProvider,
                                                    Provider<AuthOManager> authOManagerProvider,
                                                    Provider<RefreshTokenService> refreshTokenServiceProvider,
                                                    Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider,
                                                    Provider<LedgerManager> ledgerManagerProvider,
                                                    Provider<Application> applicationProvider,
                                                    Provider<ProductSettings> productSettingsProvider) {
        return new AccessTokenFactory_Factory(appStateManagerProvider, authOManagerProvider, refreshTokenServiceProvider, auth0CustomClaimsManagerProvider, ledgerManagerProvider, applicationProvider, productSettingsProvider);
    }

    /**
     * All seven parameter types differ, so a swapped argument fails to compile rather than wiring
     * the wrong dependency silently.
     */
    public static AccessTokenFactory newInstance(AppStateManager appStateManager,
                                                 AuthOManager authOManager,
                                                 RefreshTokenService refreshTokenService,
                                                 Auth0CustomClaimsManager auth0CustomClaimsManager,
                                                 LedgerManager ledgerManager, Application application,
                                                 ProductSettings productSettings) {
        return new AccessTokenFactory(appStateManager, authOManager, refreshTokenService, auth0CustomClaimsManager, ledgerManager, application, productSettings);
    }
}
