/*
 * Exposes a @Named Boolean from
 * ModelNopModule.provideAttributeDevOptionsEnabled$lockedfolder_sdk_release, which takes no
 * arguments. get calls it through the static helper and boxes the result. The binding is unscoped,
 * so the module is consulted on each get.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory implements Factory<Boolean> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory(
      ModelNopModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideAttributeDevOptionsEnabled$lockedfolder_sdk_release(module);
  }

  public static ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module) {
    return new ModelNopModule_ProvideAttributeDevOptionsEnabled$lockedfolder_sdk_releaseFactory(module);
  }

  /**
   * Returns the primitive boolean straight from the module with no Preconditions check, since a
   * primitive cannot be null.
   */
  public static boolean provideAttributeDevOptionsEnabled$lockedfolder_sdk_release(
      ModelNopModule instance) {
    return instance.provideAttributeDevOptionsEnabled$lockedfolder_sdk_release();
  }
}
