/*
 * Supplies CloudBackUpManager from a CloudAppBackUpManager: get() obtains the latter from its
 * provider, and the module's provideCloudBackUpManager maps it to the interface, with a null check
 * on the way out. Here the input type is a class from the backup feature package rather than an
 * Impl-named class.
 */
package com.minonia.android.di;

import com.minonia.android.features.backup.CloudAppBackUpManager;
import com.minonia.android.features.backup.CloudBackUpManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as singleton-scoped, but the class itself holds no created manager.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideCloudBackUpManagerFactory implements Factory<CloudBackUpManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppBackUpManager> cloudAppBackUpManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudBackUpManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackUpManager> cloudAppBackUpManagerProvider) {
    this.module = module;
    this.cloudAppBackUpManagerProvider = cloudAppBackUpManagerProvider;
  }

  @Override
  public CloudBackUpManager get() {
    // Provider first, module second; the module only ever receives the value the provider
    // supplied.
    return provideCloudBackUpManager(module, cloudAppBackUpManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudBackUpManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppBackUpManager> cloudAppBackUpManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudBackUpManagerFactory(module, cloudAppBackUpManagerProvider);
  }

  public static CloudBackUpManager provideCloudBackUpManager(
      CloudAppModelLibraryModule instance, CloudAppBackUpManager cloudAppBackUpManager) {
    // Null results are rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudBackUpManager(cloudAppBackUpManager));
  }
}
