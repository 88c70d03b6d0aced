/*
 * Builds ExternalDataProvidersImpl for Dagger: get() pulls a UserInfoProvider and an
 * AppStateManager from the two held providers and passes them to the constructor. The static
 * create and newInstance let a generated component either keep this factory or build the object
 * directly.
 */
package com.zenrivio.oauth.providers;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProvidersImpl_Factory implements Factory<ExternalDataProvidersImpl> {
    /**
     * Resolved again on every get() call, so any reuse of the UserInfoProvider comes from the
     * Provider passed in, not from this factory.
     */
    private final Provider<UserInfoProvider> userInfoProvider;

    private final Provider<AppStateManager> appStateManagerProvider;

    public ExternalDataProvidersImpl_Factory(Provider<UserInfoProvider> userInfoProvider,
                                             Provider<AppStateManager> appStateManagerProvider) {
        this.userInfoProvider = userInfoProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    /**
     * Each call builds a new ExternalDataProvidersImpl; by Java's left-to-right argument
     * evaluation, the user-info dependency is fetched before the app-state one.
     */
    @Override
    public ExternalDataProvidersImpl get() {
        return newInstance(userInfoProvider.get(), appStateManagerProvider.get());
    }

    public static ExternalDataProvidersImpl_Factory create(Provider<UserInfoProvider> userInfoProvider,
                                                           Provider<AppStateManager> appStateManagerProvider) {
        return new ExternalDataProvidersImpl_Factory(userInfoProvider, appStateManagerProvider);
    }

    public static ExternalDataProvidersImpl newInstance(UserInfoProvider userInfoProvider,
                                                        AppStateManager appStateManager) {
        return new ExternalDataProvidersImpl(userInfoProvider, appStateManager);
    }
}
