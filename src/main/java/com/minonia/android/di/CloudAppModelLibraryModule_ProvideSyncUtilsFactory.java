/*
 * Supplies the singleton-scoped SyncUtils binding by passing a CloudAppSyncUtils from its provider
 * to the module's provideSyncUtils and returning the non-null result.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSyncUtilsFactory implements Factory<SyncUtils> {
  private final CloudAppModelLibraryModule module;

  /**
   * Asked for an instance only when get() runs.
   */
  private final Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider;

  public CloudAppModelLibraryModule_ProvideSyncUtilsFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider) {
    this.module = module;
    this.cloudAppSyncUtilsProvider = cloudAppSyncUtilsProvider;
  }

  @Override
  public SyncUtils get() {
    // The singleton scope appears only as metadata; this method builds through the module on each
    // call, so reuse must come from a wrapping provider.
    return provideSyncUtils(module, cloudAppSyncUtilsProvider.get());
  }

  /**
   * Keeps the module and provider as given, for later get() calls.
   */
  public static CloudAppModelLibraryModule_ProvideSyncUtilsFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppSyncUtils> cloudAppSyncUtilsProvider) {
    return new CloudAppModelLibraryModule_ProvideSyncUtilsFactory(module, cloudAppSyncUtilsProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static SyncUtils provideSyncUtils(CloudAppModelLibraryModule instance,
      CloudAppSyncUtils cloudAppSyncUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncUtils(cloudAppSyncUtils));
  }
}
