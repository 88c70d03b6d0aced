/*
 * Builds CloudAppSearchManagerSyncImpl objects for Dagger from a provider of their one helper
 * dependency. Each get call asks the provider for a helper and constructs a new manager from it,
 * with no caching in this factory.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSearchManagerSyncImpl_Factory implements Factory<CloudAppSearchManagerSyncImpl> {
  private final Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;

  public CloudAppSearchManagerSyncImpl_Factory(
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    this.cloudAppSearchQueryResultHelperProvider = cloudAppSearchQueryResultHelperProvider;
  }

  @Override
  public CloudAppSearchManagerSyncImpl get() {
    // The helper is resolved at call time, not when the factory is made, so its provider's scope
    // decides whether managers share it.
    return newInstance(cloudAppSearchQueryResultHelperProvider.get());
  }

  public static CloudAppSearchManagerSyncImpl_Factory create(
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    return new CloudAppSearchManagerSyncImpl_Factory(cloudAppSearchQueryResultHelperProvider);
  }

  /**
   * Static constructor path for callers that already hold a helper and need no provider.
   */
  public static CloudAppSearchManagerSyncImpl newInstance(
      CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper) {
    return new CloudAppSearchManagerSyncImpl(cloudAppSearchQueryResultHelper);
  }
}
