/*
 * Provides a Class object, not an instance: ModelNopModule.provideRestoreForeGroundServiceClass
 * returns which RestoreForeGroundService subclass to use, and this factory passes it on unchanged
 * after a null check.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.features.restore.RestoreForeGroundService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope metadata with no qualifier, keyed on Class<? extends RestoreForeGroundService>.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideRestoreForeGroundServiceClassFactory implements Factory<Class<? extends RestoreForeGroundService>> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideRestoreForeGroundServiceClassFactory(ModelNopModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends RestoreForeGroundService> get() {
    // Needs no provider, because the module alone picks the class.
    return provideRestoreForeGroundServiceClass(module);
  }

  public static ModelNopModule_ProvideRestoreForeGroundServiceClassFactory create(
      ModelNopModule module) {
    return new ModelNopModule_ProvideRestoreForeGroundServiceClassFactory(module);
  }

  public static Class<? extends RestoreForeGroundService> provideRestoreForeGroundServiceClass(
      ModelNopModule instance) {
    // Throws NullPointerException if the module returns a null class.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreForeGroundServiceClass());
  }
}
