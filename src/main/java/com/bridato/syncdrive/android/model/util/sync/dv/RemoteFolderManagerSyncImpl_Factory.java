/*
 * Supplies RemoteFolderManagerSyncImpl objects to dependency injection from a provider of
 * CloudAppSearchQueryResultHelper. get() resolves the helper and passes it to newInstance, which
 * calls the constructor.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteFolderManagerSyncImpl_Factory implements Factory<RemoteFolderManagerSyncImpl> {
  // Only dependency; it is read each time get() runs.
  private final Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider;

  public RemoteFolderManagerSyncImpl_Factory(
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider) {
    this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
  }

  @Override
  public RemoteFolderManagerSyncImpl get() {
    // Makes a fresh instance per call, since this factory caches nothing.
    return newInstance(searchQueryResultHelperProvider.get());
  }

  // Stores the provider; nothing is resolved until get() is called.
  public static RemoteFolderManagerSyncImpl_Factory create(
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider) {
    return new RemoteFolderManagerSyncImpl_Factory(searchQueryResultHelperProvider);
  }

  // Constructs directly from a helper that is already resolved.
  public static RemoteFolderManagerSyncImpl newInstance(
      CloudAppSearchQueryResultHelper searchQueryResultHelper) {
    return new RemoteFolderManagerSyncImpl(searchQueryResultHelper);
  }
}
