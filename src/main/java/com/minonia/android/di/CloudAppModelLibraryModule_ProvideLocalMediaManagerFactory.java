/*
 * Binds LocalMediaManager to CloudAppLocalMediaManager. get() fetches the concrete manager from
 * its provider, passes it through CloudAppModelLibraryModule.provideLocalMediaManager, and returns
 * the result after a null check. The Singleton scope is recorded only as metadata, so this class
 * caches nothing and every get() reaches the provider and the module.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.CloudAppLocalMediaManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalMediaManagerFactory implements Factory<LocalMediaManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Provider of the concrete manager, queried once per get().
   */
  private final Provider<CloudAppLocalMediaManager> cloudAppLocalMediaManagerProvider;

  public CloudAppModelLibraryModule_ProvideLocalMediaManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalMediaManager> cloudAppLocalMediaManagerProvider) {
    this.module = module;
    this.cloudAppLocalMediaManagerProvider = cloudAppLocalMediaManagerProvider;
  }

  @Override
  public LocalMediaManager get() {
    return provideLocalMediaManager(module, cloudAppLocalMediaManagerProvider.get());
  }

  /**
   * Same as calling the constructor with the module and the provider.
   */
  public static CloudAppModelLibraryModule_ProvideLocalMediaManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalMediaManager> cloudAppLocalMediaManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalMediaManagerFactory(module, cloudAppLocalMediaManagerProvider);
  }

  public static LocalMediaManager provideLocalMediaManager(CloudAppModelLibraryModule instance,
      CloudAppLocalMediaManager cloudAppLocalMediaManager) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalMediaManager(cloudAppLocalMediaManager));
  }
}
