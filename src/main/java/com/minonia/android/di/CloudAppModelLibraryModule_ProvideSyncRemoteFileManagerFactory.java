/*
 * Supplies a Named-qualified DvtRemoteFileManager binding from a
 * CloudAppRemoteFileManagerSyncImpl. get() takes the implementation from its provider, passes it
 * to the module's provideSyncRemoteFileManager and returns the result once it is checked non-null.
 * The scope metadata is empty, so the binding is unscoped and nothing here caches the manager.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncRemoteFileManagerFactory implements Factory<DvtRemoteFileManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Source of the concrete implementation; on each factory call its get() runs before the module
   * method.
   */
  private final Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideSyncRemoteFileManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerSyncProvider = cloudAppRemoteFileManagerSyncProvider;
  }

  @Override
  public DvtRemoteFileManager get() {
    return provideSyncRemoteFileManager(module, cloudAppRemoteFileManagerSyncProvider.get());
  }

  /**
   * Static counterpart of the constructor, for wiring code that holds the module and a provider.
   */
  public static CloudAppModelLibraryModule_ProvideSyncRemoteFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncRemoteFileManagerFactory(module, cloudAppRemoteFileManagerSyncProvider);
  }

  /**
   * A null from the module becomes a NullPointerException.
   */
  public static DvtRemoteFileManager provideSyncRemoteFileManager(
      CloudAppModelLibraryModule instance,
      CloudAppRemoteFileManagerSyncImpl cloudAppRemoteFileManagerSyncImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRemoteFileManager(cloudAppRemoteFileManagerSyncImpl));
  }
}
