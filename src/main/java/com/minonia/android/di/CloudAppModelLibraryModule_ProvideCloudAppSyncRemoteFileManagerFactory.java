/*
 * Supplies a second CloudAppRemoteFileManager binding, backed by CloudAppRemoteFileManagerSyncImpl
 * and kept apart from the other by a javax.inject.Named qualifier. get() pulls the sync
 * implementation from its provider and routes it through the module's
 * provideCloudAppSyncRemoteFileManager, returning the null-checked result. The value is typed as
 * the shared interface, so consumers see the same type as the non-sync binding.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata is what lets two factories of the same interface type coexist, and the
 * empty scope metadata means nothing is reused across calls.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppModelLibraryModule_ProvideCloudAppSyncRemoteFileManagerFactory implements Factory<CloudAppRemoteFileManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppSyncRemoteFileManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerSyncProvider = cloudAppRemoteFileManagerSyncProvider;
  }

  @Override
  public CloudAppRemoteFileManager get() {
    // Both bindings return the same interface type, so the sync variant is chosen by which module
    // method runs, not by the type.
    return provideCloudAppSyncRemoteFileManager(module, cloudAppRemoteFileManagerSyncProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppSyncRemoteFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerSyncImpl> cloudAppRemoteFileManagerSyncProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppSyncRemoteFileManagerFactory(module, cloudAppRemoteFileManagerSyncProvider);
  }

  public static CloudAppRemoteFileManager provideCloudAppSyncRemoteFileManager(
      CloudAppModelLibraryModule instance, CloudAppRemoteFileManagerSyncImpl cloudAppRemoteFileManagerSync) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppSyncRemoteFileManager(cloudAppRemoteFileManagerSync));
  }
}
