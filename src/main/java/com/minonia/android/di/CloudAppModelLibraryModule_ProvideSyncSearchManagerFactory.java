/*
 * Supplies a Named-qualified, unscoped SearchManager binding. get() obtains a
 * CloudAppSearchManagerSyncImpl from its provider, passes it to the module's
 * provideSyncSearchManager and returns the result after a non-null check. The same implementation
 * type also feeds the SearchManagerSyncImpl factory, so both bindings start from it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncSearchManagerFactory implements Factory<SearchManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Read lazily inside get(), never in the constructor.
   */
  private final Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideSyncSearchManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    this.module = module;
    this.cloudAppSearchManagerSyncProvider = cloudAppSearchManagerSyncProvider;
  }

  @Override
  public SearchManager get() {
    // Each call repeats the lookup; nothing is cached here.
    return provideSyncSearchManager(module, cloudAppSearchManagerSyncProvider.get());
  }

  /**
   * Stores its arguments unchanged; no provider is called until get().
   */
  public static CloudAppModelLibraryModule_ProvideSyncSearchManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncSearchManagerFactory(module, cloudAppSearchManagerSyncProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static SearchManager provideSyncSearchManager(CloudAppModelLibraryModule instance,
      CloudAppSearchManagerSyncImpl cloudAppSearchManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncSearchManager(cloudAppSearchManagerSyncImpl));
  }
}
