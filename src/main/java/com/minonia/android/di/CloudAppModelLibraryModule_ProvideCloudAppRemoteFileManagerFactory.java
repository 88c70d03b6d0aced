/*
 * Produces the CloudAppRemoteFileManager bound under a javax.inject.Named qualifier by pulling a
 * CloudAppRemoteFileManagerImpl from its provider and passing it to the module's
 * provideCloudAppRemoteFileManager. The static create() and the constructor both just capture the
 * module and provider, and get() is the only place that triggers construction.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this binding unscoped, and the Named qualifier metadata keeps it
 * apart from other bindings of the same interface type, such as the one backed by the sync
 * implementation.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppModelLibraryModule_ProvideCloudAppRemoteFileManagerFactory implements Factory<CloudAppRemoteFileManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppRemoteFileManagerFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    this.module = module;
    this.cloudAppRemoteFileManagerProvider = cloudAppRemoteFileManagerProvider;
  }

  @Override
  public CloudAppRemoteFileManager get() {
    // Each call requests a new value from the provider and runs the module method again.
    return provideCloudAppRemoteFileManager(module, cloudAppRemoteFileManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppRemoteFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRemoteFileManagerImpl> cloudAppRemoteFileManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppRemoteFileManagerFactory(module, cloudAppRemoteFileManagerProvider);
  }

  public static CloudAppRemoteFileManager provideCloudAppRemoteFileManager(
      CloudAppModelLibraryModule instance, CloudAppRemoteFileManagerImpl cloudAppRemoteFileManager) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppRemoteFileManager(cloudAppRemoteFileManager));
  }
}
