/*
 * Supplies the PermissionRequestFactory binding by passing Resources from the injected provider to
 * CloudAppModelLibraryModule.providesPermissionRequestFactory. get() resolves Resources first and
 * only then calls the module, so a failure to obtain Resources surfaces before the module runs.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unlike the preference factories, QualifierMetadata is empty, so this binding is found by its
 * type alone. The Singleton scope is only recorded here, and get() keeps no instance between
 * calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvidesPermissionRequestFactoryFactory implements Factory<PermissionRequestFactory> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Resources> resourcesProvider;

  public CloudAppModelLibraryModule_ProvidesPermissionRequestFactoryFactory(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PermissionRequestFactory get() {
    return providesPermissionRequestFactory(module, resourcesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidesPermissionRequestFactoryFactory create(
      CloudAppModelLibraryModule module, Provider<Resources> resourcesProvider) {
    return new CloudAppModelLibraryModule_ProvidesPermissionRequestFactoryFactory(module, resourcesProvider);
  }

  public static PermissionRequestFactory providesPermissionRequestFactory(
      CloudAppModelLibraryModule instance, Resources resources) {
    // A null from the module is turned into a NullPointerException here rather than being returned
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionRequestFactory(resources));
  }
}
