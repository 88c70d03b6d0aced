/*
 * Supplies SearchManagerSyncImpl objects to dependency injection from a provider of
 * SearchQueryResultHelper. get() resolves the helper and passes it to newInstance, which calls the
 * constructor.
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
public final class SearchManagerSyncImpl_Factory implements Factory<SearchManagerSyncImpl> {
  // Only dependency; it is resolved anew on each get() call.
  private final Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

  public SearchManagerSyncImpl_Factory(
      Provider<SearchQueryResultHelper> searchQueryResultHelperProvider) {
    this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
  }

  @Override
  public SearchManagerSyncImpl get() {
    // Builds a new instance on every call, because nothing is cached here.
    return newInstance(searchQueryResultHelperProvider.get());
  }

  // Wraps the provider without resolving it.
  public static SearchManagerSyncImpl_Factory create(
      Provider<SearchQueryResultHelper> searchQueryResultHelperProvider) {
    return new SearchManagerSyncImpl_Factory(searchQueryResultHelperProvider);
  }

  // Constructs directly from a helper that is already resolved, with no provider involved.
  public static SearchManagerSyncImpl newInstance(
      SearchQueryResultHelper searchQueryResultHelper) {
    return new SearchManagerSyncImpl(searchQueryResultHelper);
  }
}
