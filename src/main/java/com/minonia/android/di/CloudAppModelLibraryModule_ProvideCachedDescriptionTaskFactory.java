/*
 * Supplies a CachedDescriptionTask from a CloudAppCachedDescriptionTask: get() resolves the
 * implementation through its provider, hands it to
 * CloudAppModelLibraryModule.provideCachedDescriptionTask and returns the module's result after
 * rejecting null. The module and provider are the factory's only state, both fixed at
 * construction.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CloudAppCachedDescriptionTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata; the factory itself keeps no instance and invokes the module
 * on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideCachedDescriptionTaskFactory implements Factory<CachedDescriptionTask> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppCachedDescriptionTask> cloudAppCachedDescriptionTaskProvider;

  public CloudAppModelLibraryModule_ProvideCachedDescriptionTaskFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppCachedDescriptionTask> cloudAppCachedDescriptionTaskProvider) {
    this.module = module;
    this.cloudAppCachedDescriptionTaskProvider = cloudAppCachedDescriptionTaskProvider;
  }

  @Override
  public CachedDescriptionTask get() {
    // Provider first, then the module method, then the null check inside
    // provideCachedDescriptionTask.
    return provideCachedDescriptionTask(module, cloudAppCachedDescriptionTaskProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCachedDescriptionTaskFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppCachedDescriptionTask> cloudAppCachedDescriptionTaskProvider) {
    return new CloudAppModelLibraryModule_ProvideCachedDescriptionTaskFactory(module, cloudAppCachedDescriptionTaskProvider);
  }

  // Static so code holding a module and a resolved task can get the checked result without a
  // factory.
  public static CachedDescriptionTask provideCachedDescriptionTask(
      CloudAppModelLibraryModule instance, CloudAppCachedDescriptionTask cloudAppCachedDescriptionTask) {
    return Preconditions.checkNotNullFromProvides(instance.provideCachedDescriptionTask(cloudAppCachedDescriptionTask));
  }
}
