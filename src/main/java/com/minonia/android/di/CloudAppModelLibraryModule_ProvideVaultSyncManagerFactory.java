/*
 * Binds VaultSyncManager to what CloudAppModelLibraryModule.provideVaultSyncManager returns for a
 * resolved CloudAppVaultSyncManager. The component creates the factory once with the module and
 * the dependency's provider. Each get() then resolves the dependency and calls the module.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as Singleton-scoped; any single-instance reuse comes from the component, since get()
 * here never caches.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideVaultSyncManagerFactory implements Factory<VaultSyncManager> {
  private final CloudAppModelLibraryModule module;

  // Kept as a provider so that constructing this factory does not construct the manager.
  private final Provider<CloudAppVaultSyncManager> cloudAppVaultSyncManagerProvider;

  public CloudAppModelLibraryModule_ProvideVaultSyncManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppVaultSyncManager> cloudAppVaultSyncManagerProvider) {
    this.module = module;
    this.cloudAppVaultSyncManagerProvider = cloudAppVaultSyncManagerProvider;
  }

  @Override
  public VaultSyncManager get() {
    // If the dependency's provider throws, the module method is not called and the exception
    // reaches the caller.
    return provideVaultSyncManager(module, cloudAppVaultSyncManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideVaultSyncManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppVaultSyncManager> cloudAppVaultSyncManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideVaultSyncManagerFactory(module, cloudAppVaultSyncManagerProvider);
  }

  public static VaultSyncManager provideVaultSyncManager(CloudAppModelLibraryModule instance,
      CloudAppVaultSyncManager cloudAppVaultSyncManager) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVaultSyncManager(cloudAppVaultSyncManager));
  }
}
