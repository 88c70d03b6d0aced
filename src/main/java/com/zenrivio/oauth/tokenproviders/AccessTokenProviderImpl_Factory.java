/*
 * Builds AccessTokenProviderImpl for Dagger from an AppStateManager, a RefreshTokenService and a
 * LedgerManager. get() resolves the three providers in that order and passes the results to the
 * static newInstance, which calls the constructor. create only wraps the providers, so no
 * dependency is built until get() runs.
 */
package com.zenrivio.oauth.tokenproviders;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenProviderImpl_Factory implements Factory<AccessTokenProviderImpl> {
    /**
     * Fields follow constructor-parameter order; get() reads them in the same order, which is also
     * the order in which the three dependencies are obtained on each call.
     */
    private final Provider<AppStateManager> appStateManagerProvider;

    private final Provider<RefreshTokenService> refreshTokenServiceProvider;

    private final Provider<LedgerManager> ledgerManagerProvider;

    public AccessTokenProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
                                           Provider<RefreshTokenService> refreshTokenServiceProvider,
                                           Provider<LedgerManager> ledgerManagerProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
        this.refreshTokenServiceProvider = refreshTokenServiceProvider;
        this.ledgerManagerProvider = ledgerManagerProvider;
    }

    @Override
    public AccessTokenProviderImpl get() {
        return newInstance(appStateManagerProvider.get(), refreshTokenServiceProvider.get(), ledgerManagerProvider.get());
    }

    public static AccessTokenProviderImpl_Factory create(Provider<AppStateManager> appStateManagerProvider,
                                                         Provider<RefreshTokenService> refreshTokenServiceProvider,
                                                         Provider<LedgerManager> ledgerManagerProvider) {
        return new AccessTokenProviderImpl_Factory(appStateManagerProvider, refreshTokenServiceProvider, ledgerManagerProvider);
    }

    /**
     * Static, so code that already holds the three dependencies can build the object without going
     * through any Provider lookup.
     */
    public static AccessTokenProviderImpl newInstance(AppStateManager appStateManager,
                                                      RefreshTokenService refreshTokenService,
                                                      LedgerManager ledgerManager) {
        return new AccessTokenProviderImpl(appStateManager, refreshTokenService, ledgerManager);
    }
}
