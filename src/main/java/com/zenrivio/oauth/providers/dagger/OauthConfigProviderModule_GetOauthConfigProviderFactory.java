/*
 * Supplies an OauthConfigProvider by passing a ConfigManager, fetched from its provider on each
 * get(), to getOauthConfigProvider on the held module instance. create wraps the module and
 * provider for a component, and the static getOauthConfigProvider is the shared path used by both
 * get() and direct component code.
 */
package com.zenrivio.oauth.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OauthConfigProviderModule_GetOauthConfigProviderFactory implements Factory<OauthConfigProvider> {
    private final OauthConfigProviderModule module;

    private final Provider<ConfigManager> configManagerProvider;

    public OauthConfigProviderModule_GetOauthConfigProviderFactory(OauthConfigProviderModule module,
                                                                   Provider<ConfigManager> configManagerProvider) {
        this.module = module;
        this.configManagerProvider = configManagerProvider;
    }

    /**
     * No caching here: each call asks the module for an OauthConfigProvider again.
     */
    @Override
    public OauthConfigProvider get() {
        return getOauthConfigProvider(module, configManagerProvider.get());
    }

    public static OauthConfigProviderModule_GetOauthConfigProviderFactory create(
            OauthConfigProviderModule module, Provider<ConfigManager> configManagerProvider) {
        return new OauthConfigProviderModule_GetOauthConfigProviderFactory(module, configManagerProvider);
    }

    /**
     * A null from the module's method becomes a NullPointerException here rather than a null
     * binding.
     */
    public static OauthConfigProvider getOauthConfigProvider(OauthConfigProviderModule instance,
                                                             ConfigManager configManager) {
        return Preconditions.checkNotNullFromProvides(instance.getOauthConfigProvider(configManager));
    }
}
