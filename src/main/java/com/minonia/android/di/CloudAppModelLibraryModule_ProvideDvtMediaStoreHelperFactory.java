/*
 * Supplies the DvtMediaStoreHelper binding. It takes a CloudMediaStoreHelper from its provider and
 * passes it to the module's provideDvtMediaStoreHelper, and the module's result is used as the
 * DvtMediaStoreHelper. get() resolves the provider and hands off to the static helper, which makes
 * the module call and applies a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.CloudMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is metadata only, with no caching in this class. The suppressed unchecked and
 * rawtypes warnings affect compilation, not runtime behaviour.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideDvtMediaStoreHelperFactory implements Factory<DvtMediaStoreHelper> {
    private final CloudAppModelLibraryModule module;

    // Asked for a CloudMediaStoreHelper each time get() runs.
    private final Provider<CloudMediaStoreHelper> mediaStoreHelperProvider;

    public CloudAppModelLibraryModule_ProvideDvtMediaStoreHelperFactory(
            CloudAppModelLibraryModule module,
            Provider<CloudMediaStoreHelper> mediaStoreHelperProvider) {
        this.module = module;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public DvtMediaStoreHelper get() {
        return provideDvtMediaStoreHelper(module, mediaStoreHelperProvider.get());
    }

    // Equivalent to the constructor, with no argument checks.
    public static CloudAppModelLibraryModule_ProvideDvtMediaStoreHelperFactory create(
            CloudAppModelLibraryModule module,
            Provider<CloudMediaStoreHelper> mediaStoreHelperProvider) {
        return new CloudAppModelLibraryModule_ProvideDvtMediaStoreHelperFactory(module, mediaStoreHelperProvider);
    }

    public static DvtMediaStoreHelper provideDvtMediaStoreHelper(
            CloudAppModelLibraryModule instance,
            CloudMediaStoreHelper mediaStoreHelper) {
        // A null returned by the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideDvtMediaStoreHelper(mediaStoreHelper));
    }
}
