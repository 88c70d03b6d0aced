/*
 * Provides the Named-qualified CloudAppSearchManager backed by CloudAppSearchManagerSyncImpl,
 * which comes from the util.sync package rather than sitting beside the plain implementation. Each
 * get() fetches the sync implementation, passes it to the module's
 * provideCloudAppSyncSearchManager, and returns the null-checked result as the interface type.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier metadata keeps this binding distinct from the unqualified search manager
 * binding; no scope is recorded.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppModelLibraryModule_ProvideCloudAppSyncSearchManagerFactory implements Factory<CloudAppSearchManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppSyncSearchManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    this.module = module;
    this.cloudAppSearchManagerSyncProvider = cloudAppSearchManagerSyncProvider;
  }

  @Override
  public CloudAppSearchManager get() {
    // The provider runs before the module method, and an exception from either propagates out of
    // get().
    return provideCloudAppSyncSearchManager(module, cloudAppSearchManagerSyncProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppSyncSearchManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppSyncSearchManagerFactory(module, cloudAppSearchManagerSyncProvider);
  }

  public static CloudAppSearchManager provideCloudAppSyncSearchManager(
      CloudAppModelLibraryModule instance, CloudAppSearchManagerSyncImpl cloudAppSearchManagerSync) {
    // The module's output, not the input implementation, becomes the result.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppSyncSearchManager(cloudAppSearchManagerSync));
  }
}
