/*
 * Supplies RemoteFolderManagerExSyncImpl objects to dependency injection, each built around a
 * CloudAppSearchQueryResultHelper. get() resolves the helper from the stored provider and hands it
 * to newInstance, which calls the constructor directly.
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
public final class RemoteFolderManagerExSyncImpl_Factory implements Factory<RemoteFolderManagerExSyncImpl> {
  // Source of the single constructor argument; it is resolved once per get() call.
  private final Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider;

  public RemoteFolderManagerExSyncImpl_Factory(
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider) {
    this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
  }

  @Override
  public RemoteFolderManagerExSyncImpl get() {
    // Builds a new object on every call, because the factory keeps no cached result.
    return newInstance(searchQueryResultHelperProvider.get());
  }

  // Wraps the given provider in a factory without resolving it yet.
  public static RemoteFolderManagerExSyncImpl_Factory create(
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider) {
    return new RemoteFolderManagerExSyncImpl_Factory(searchQueryResultHelperProvider);
  }

  // Skips the provider and constructs straight from an already-resolved helper.
  public static RemoteFolderManagerExSyncImpl newInstance(
      CloudAppSearchQueryResultHelper searchQueryResultHelper) {
    return new RemoteFolderManagerExSyncImpl(searchQueryResultHelper);
  }
}
