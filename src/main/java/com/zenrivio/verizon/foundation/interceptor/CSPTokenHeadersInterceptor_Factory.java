/*
 * Builds CSPTokenHeadersInterceptor objects for Dagger. create stores a VZConfigProvider provider
 * and an AppStateManager provider once. Each later get call resolves both and passes them to
 * newInstance, so every get constructs a fresh interceptor.
 */
package com.zenrivio.verizon.foundation.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CSPTokenHeadersInterceptor_Factory implements Factory<CSPTokenHeadersInterceptor> {
    private final Provider<VZConfigProvider> configProvider;
    private final Provider<AppStateManager> appStateManager;

    public CSPTokenHeadersInterceptor_Factory(Provider<VZConfigProvider> configProvider, Provider<AppStateManager> appStateManager) {
        this.configProvider = configProvider;
        this.appStateManager = appStateManager;
    }

    @Override
    public CSPTokenHeadersInterceptor get() {
        // Both providers are queried on every call, config first, in constructor order; an
        // exception from either stops construction.
        return newInstance(configProvider.get(), appStateManager.get());
    }

    public static CSPTokenHeadersInterceptor_Factory create(Provider<VZConfigProvider> configProvider,
            Provider<AppStateManager> appStateManager) {
        return new CSPTokenHeadersInterceptor_Factory(configProvider, appStateManager);
    }

    public static CSPTokenHeadersInterceptor newInstance(VZConfigProvider configProvider,
            AppStateManager appStateManager) {
        return new CSPTokenHeadersInterceptor(configProvider, appStateManager);
    }
}
