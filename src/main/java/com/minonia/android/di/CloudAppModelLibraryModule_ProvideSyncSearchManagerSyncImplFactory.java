/*
 * Supplies a Named-qualified, unscoped SearchManagerSyncImpl binding from a
 * CloudAppSearchManagerSyncImpl. get() takes the cloud-app implementation from its provider, and
 * the module's provideSyncSearchManagerSyncImpl returns a SearchManagerSyncImpl, which is checked
 * non-null. Because the input and output types differ, the module method maps the cloud-app
 * implementation to the type requested by consumers of SearchManagerSyncImpl.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncSearchManagerSyncImplFactory implements Factory<SearchManagerSyncImpl> {
  private final CloudAppModelLibraryModule module;

  /**
   * Consulted on every get(), before the module method runs.
   */
  private final Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideSyncSearchManagerSyncImplFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    this.module = module;
    this.cloudAppSearchManagerSyncProvider = cloudAppSearchManagerSyncProvider;
  }

  @Override
  public SearchManagerSyncImpl get() {
    return provideSyncSearchManagerSyncImpl(module, cloudAppSearchManagerSyncProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSyncSearchManagerSyncImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerSyncImpl> cloudAppSearchManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncSearchManagerSyncImplFactory(module, cloudAppSearchManagerSyncProvider);
  }

  /**
   * Static route for callers with a ready implementation; a null module result throws
   * NullPointerException.
   */
  public static SearchManagerSyncImpl provideSyncSearchManagerSyncImpl(
      CloudAppModelLibraryModule instance,
      CloudAppSearchManagerSyncImpl cloudAppSearchManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncSearchManagerSyncImpl(cloudAppSearchManagerSyncImpl));
  }
}
