/*
 * Computes a @Named Boolean for Dagger from a build-type String. get fetches the String from its
 * provider and hands it to the module method, which returns a primitive boolean. The binding is
 * unscoped, so the module recomputes the value on each get call.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory implements Factory<Boolean> {
  private final ModelNopModule module;

  /**
   * Supplies the buildType argument; which String binding it resolves to is decided where the
   * factory is created.
   */
  private final Provider<String> buildTypeProvider;

  public ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<String> buildTypeProvider) {
    this.module = module;
    this.buildTypeProvider = buildTypeProvider;
  }

  @Override
  public Boolean get() {
    return provideAttributeDebuggable$lockedfolder_sdk_release(module, buildTypeProvider.get());
  }

  public static ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<String> buildTypeProvider) {
    return new ModelNopModule_ProvideAttributeDebuggable$lockedfolder_sdk_releaseFactory(module, buildTypeProvider);
  }

  /**
   * Needs no null check, because a primitive boolean cannot be null; get autoboxes it into a
   * Boolean.
   */
  public static boolean provideAttributeDebuggable$lockedfolder_sdk_release(ModelNopModule instance,
      String buildType) {
    return instance.provideAttributeDebuggable$lockedfolder_sdk_release(buildType);
  }
}
