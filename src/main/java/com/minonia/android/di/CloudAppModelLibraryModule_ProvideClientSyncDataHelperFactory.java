/*
 * Supplies a ClientSyncDataHelper: each get() resolves a CloudAppClientSyncDataHelper from its
 * provider, passes it to CloudAppModelLibraryModule.provideClientSyncDataHelper and returns the
 * result once checked for null. The module method alone decides how the input becomes the returned
 * helper.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope metadata says Singleton, but nothing here caches; repeated get() calls reach the module
 * each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideClientSyncDataHelperFactory implements Factory<ClientSyncDataHelper> {
  private final CloudAppModelLibraryModule module;

  // Queried on every get(), never at construction.
  private final Provider<CloudAppClientSyncDataHelper> cloudAppClientSyncDataHelperProvider;

  public CloudAppModelLibraryModule_ProvideClientSyncDataHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppClientSyncDataHelper> cloudAppClientSyncDataHelperProvider) {
    this.module = module;
    this.cloudAppClientSyncDataHelperProvider = cloudAppClientSyncDataHelperProvider;
  }

  @Override
  public ClientSyncDataHelper get() {
    return provideClientSyncDataHelper(module, cloudAppClientSyncDataHelperProvider.get());
  }

  // Returns a new factory on each call; it stores its arguments without resolving anything.
  public static CloudAppModelLibraryModule_ProvideClientSyncDataHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppClientSyncDataHelper> cloudAppClientSyncDataHelperProvider) {
    return new CloudAppModelLibraryModule_ProvideClientSyncDataHelperFactory(module, cloudAppClientSyncDataHelperProvider);
  }

  public static ClientSyncDataHelper provideClientSyncDataHelper(
      CloudAppModelLibraryModule instance, CloudAppClientSyncDataHelper cloudAppClientSyncDataHelper) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideClientSyncDataHelper(cloudAppClientSyncDataHelper));
  }
}
