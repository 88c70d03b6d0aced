/*
 * Turns a CloudAppSearchManagerImpl into the unqualified CloudAppSearchManager binding: get()
 * draws the implementation from its provider, and provideCloudAppSearchManager passes it to the
 * module and checks the result for null. Unlike the sync search manager factory, this one records
 * no qualifier.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so every get() yields whatever the module returns for a freshly requested
 * implementation.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CloudAppModelLibraryModule_ProvideCloudAppSearchManagerFactory implements Factory<CloudAppSearchManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppSearchManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    this.module = module;
    // Neither stored field is null-checked on construction; a null provider fails only when get()
    // runs.
    this.cloudAppSearchManagerProvider = cloudAppSearchManagerProvider;
  }

  @Override
  public CloudAppSearchManager get() {
    return provideCloudAppSearchManager(module, cloudAppSearchManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppSearchManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchManagerImpl> cloudAppSearchManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppSearchManagerFactory(module, cloudAppSearchManagerProvider);
  }

  public static CloudAppSearchManager provideCloudAppSearchManager(
      CloudAppModelLibraryModule instance, CloudAppSearchManagerImpl cloudAppSearchManager) {
    // A module method returning null ends in a NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppSearchManager(cloudAppSearchManager));
  }
}
