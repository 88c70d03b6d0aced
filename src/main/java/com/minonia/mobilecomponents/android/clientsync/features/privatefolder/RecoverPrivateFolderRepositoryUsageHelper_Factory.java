/*
 * Builds RecoverPrivateFolderRepositoryUsageHelper from a single PrivateFolderSyncHelper provider.
 * The binding is marked singleton, yet get resolves the provider and constructs a new helper on
 * every call, so any sharing depends on the component caching the result. The sync helper's own
 * binding records no scope, so each resolution here can produce a separate sync helper.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RecoverPrivateFolderRepositoryUsageHelper_Factory implements Factory<RecoverPrivateFolderRepositoryUsageHelper> {
    private final Provider<PrivateFolderSyncHelper> privateFolderRepositorySyncHelperProvider;

    public RecoverPrivateFolderRepositoryUsageHelper_Factory(Provider<PrivateFolderSyncHelper> privateFolderRepositorySyncHelperProvider) {
        this.privateFolderRepositorySyncHelperProvider = privateFolderRepositorySyncHelperProvider;
    }

    @Override
    public RecoverPrivateFolderRepositoryUsageHelper get() {
        // The sync helper is resolved eagerly here, so any failure while building it comes out of
        // this call.
        return newInstance(privateFolderRepositorySyncHelperProvider.get());
    }

    public static RecoverPrivateFolderRepositoryUsageHelper_Factory create(
            Provider<PrivateFolderSyncHelper> privateFolderRepositorySyncHelperProvider) {
        return new RecoverPrivateFolderRepositoryUsageHelper_Factory(privateFolderRepositorySyncHelperProvider);
    }

    public static RecoverPrivateFolderRepositoryUsageHelper newInstance(
            PrivateFolderSyncHelper privateFolderRepositorySyncHelper) {
        return new RecoverPrivateFolderRepositoryUsageHelper(privateFolderRepositorySyncHelper);
    }
}
