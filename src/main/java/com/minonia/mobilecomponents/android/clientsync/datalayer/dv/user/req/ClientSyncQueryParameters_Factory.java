/*
 * Dagger factory that builds ClientSyncQueryParameters from a provider of TextUtils. Each get()
 * asks the provider for a TextUtils and passes it through newInstance to the injecting
 * constructor. create wraps a provider in a new factory, and newInstance can be called directly
 * when a TextUtils is already at hand.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req;

import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
            "unchecked",
            "rawtypes"
    }
)
public final class ClientSyncQueryParameters_Factory implements Factory<ClientSyncQueryParameters> {
    private final Provider<TextUtils> textUtilsProvider;

    public ClientSyncQueryParameters_Factory(Provider<TextUtils> textUtilsProvider) {
        this.textUtilsProvider = textUtilsProvider;
    }

    @Override
    public ClientSyncQueryParameters get() {
        // Builds a new instance on every call; the factory caches nothing, and any reuse comes
        // from how the provider is scoped.
        return newInstance(textUtilsProvider.get());
    }

    public static ClientSyncQueryParameters_Factory create(
            Provider<TextUtils> textUtilsProvider) {
        return new ClientSyncQueryParameters_Factory(textUtilsProvider);
    }

    public static ClientSyncQueryParameters newInstance(TextUtils textUtils) {
        return new ClientSyncQueryParameters(textUtils);
    }
}
