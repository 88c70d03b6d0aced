/*
 * Provides PermissionRequestFactory by handing Android Resources to
 * ModelNopModule.providesPermissionRequestFactory. The class itself is the Dagger Factory;
 * PermissionRequestFactory is only the type it yields. Every get() resolves a Resources value
 * first, then calls the module, then checks the result for null.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.permission.PermissionRequestFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvidesPermissionRequestFactoryFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvidesPermissionRequestFactoryFactory implements Factory<PermissionRequestFactory> {
  private final ModelNopModule module;

  /**
   * Takes the same Resources input as the timeline-date factory, but each factory holds its own
   * provider reference.
   */
  private final Provider<Resources> resourcesProvider;

  public ModelNopModule_ProvidesPermissionRequestFactoryFactory(ModelNopModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PermissionRequestFactory get() {
    return providesPermissionRequestFactory(module, resourcesProvider.get());
  }

  public static ModelNopModule_ProvidesPermissionRequestFactoryFactory create(
      ModelNopModule module, Provider<Resources> resourcesProvider) {
    return new ModelNopModule_ProvidesPermissionRequestFactoryFactory(module, resourcesProvider);
  }

  /**
   * Static, so the module step can run with Resources already in hand; a null result throws
   * NullPointerException.
   */
  public static PermissionRequestFactory providesPermissionRequestFactory(ModelNopModule instance,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionRequestFactory(resources));
  }
}
