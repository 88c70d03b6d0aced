/*
 * Bridges ExternalDataProviderModule's provider method to Dagger. get() resolves the
 * UserInfoProvider and the AppStateManager, then hands them to the module instance, which decides
 * which ExternalDataProviders object comes back. The static getExternalDataProvider makes that
 * call and does the null check, so generated component code can use it without a factory object.
 */
package com.zenrivio.oauth.providers.dagger;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.providers.ExternalDataProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProviders> {
    /**
     * The module whose getExternalDataProvider is invoked; it is held as an instance because that
     * method is called on an object, not statically.
     */
    private final ExternalDataProviderModule module;

    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public ExternalDataProviderModule_GetExternalDataProviderFactory(ExternalDataProviderModule module,
                                                                     Provider<UserInfoProvider> userInfoProvider,
                                                                     Provider<AppStateManager> appStateManagerProvider) {
        this.module = module;
        this.userInfoProvider = userInfoProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    @Override
    public ExternalDataProviders get() {
        return getExternalDataProvider(module, userInfoProvider.get(), appStateManagerProvider.get());
    }

    public static ExternalDataProviderModule_GetExternalDataProviderFactory create(ExternalDataProviderModule module,
                                                                                   Provider<UserInfoProvider> userInfoProvider,
                                                                                   Provider<AppStateManager> appStateManagerProvider) {
        return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, userInfoProvider, appStateManagerProvider);
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
     * null, so a null never reaches an injection site; a non-null result is returned unchanged.
     */
    public static ExternalDataProviders getExternalDataProvider(ExternalDataProviderModule instance,
                                                                UserInfoProvider userInfoProvider,
                                                                AppStateManager appStateManager) {
        return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(userInfoProvider, appStateManager));
    }
}
