/*
 * Dagger factory that builds an AnonymousTokenProvider from a single AppStateManager, resolved
 * from its Provider on each get() call, so every call returns a new instance.
 */
package com.zenrivio.oauth.tokenproviders;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnonymousTokenProvider_Factory implements Factory<AnonymousTokenProvider> {
    private final Provider<AppStateManager> appStateManagerProvider;

    public AnonymousTokenProvider_Factory(Provider<AppStateManager> appStateManagerProvider) {
        this.appStateManagerProvider = appStateManagerProvider;
    }

    @Override
    public AnonymousTokenProvider get() {
        return newInstance(appStateManagerProvider.get());
    }

    public static AnonymousTokenProvider_Factory create(
            Provider<AppStateManager> appStateManagerProvider) {
        return new AnonymousTokenProvider_Factory(appStateManagerProvider);
    }

    /**
     * Direct construction path shared by get() and by callers that already hold an
     * AppStateManager.
     */
    public static AnonymousTokenProvider newInstance(AppStateManager appStateManager) {
        return new AnonymousTokenProvider(appStateManager);
    }
}
