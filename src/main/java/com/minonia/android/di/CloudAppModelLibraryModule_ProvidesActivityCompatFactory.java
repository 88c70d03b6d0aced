/*
 * Provides an ActivityCompat by resolving an ApiConfigManager and passing it to
 * CloudAppModelLibraryModule.providesActivityCompat. The ApiConfigManager is the only input the
 * module method receives.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.support.v4.app.ActivityCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata; this class keeps no instance between calls.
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
public final class CloudAppModelLibraryModule_ProvidesActivityCompatFactory implements Factory<ActivityCompat> {
  private final CloudAppModelLibraryModule module;

  // Provider of the configuration object the module method consumes.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public CloudAppModelLibraryModule_ProvidesActivityCompatFactory(
      CloudAppModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public ActivityCompat get() {
    // Resolves the ApiConfigManager first; if that throws, no ActivityCompat is built.
    return providesActivityCompat(module, apiConfigManagerProvider.get());
  }

  // Static factory method used by the component; same as calling the constructor.
  public static CloudAppModelLibraryModule_ProvidesActivityCompatFactory create(
      CloudAppModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new CloudAppModelLibraryModule_ProvidesActivityCompatFactory(module, apiConfigManagerProvider);
  }

  public static ActivityCompat providesActivityCompat(CloudAppModelLibraryModule instance,
      ApiConfigManager apiConfigManager) {
    // Null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesActivityCompat(apiConfigManager));
  }
}
