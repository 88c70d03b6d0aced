/*
 * Provides a @Named String to Dagger by calling
 * ModelNopModule.provideAttributeBuildType$lockedfolder_sdk_release, which takes no inputs. The
 * binding is unscoped, so each get call reaches the module again.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata marks the binding as unscoped, and the Named entry records that the
 * String carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory implements Factory<String> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory(
      ModelNopModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAttributeBuildType$lockedfolder_sdk_release(module);
  }

  public static ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module) {
    return new ModelNopModule_ProvideAttributeBuildType$lockedfolder_sdk_releaseFactory(module);
  }

  public static String provideAttributeBuildType$lockedfolder_sdk_release(ModelNopModule instance) {
    // A null String from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAttributeBuildType$lockedfolder_sdk_release());
  }
}
