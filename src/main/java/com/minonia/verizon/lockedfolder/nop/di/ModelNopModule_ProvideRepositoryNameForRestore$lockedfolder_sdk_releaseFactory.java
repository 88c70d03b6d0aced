/*
 * Supplies a String binding for a repository name used in restore, read straight from
 * ModelNopModule with no other dependency, so the factory holds only the module.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Named qualifier metadata sets this String apart from other String bindings, and singleton
 * scope means one value is shared.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideRepositoryNameForRestore$lockedfolder_sdk_releaseFactory implements Factory<String> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideRepositoryNameForRestore$lockedfolder_sdk_releaseFactory(
      ModelNopModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Takes no provider input, so the module method alone decides the value.
    return provideRepositoryNameForRestore$lockedfolder_sdk_release(module);
  }

  public static ModelNopModule_ProvideRepositoryNameForRestore$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module) {
    return new ModelNopModule_ProvideRepositoryNameForRestore$lockedfolder_sdk_releaseFactory(module);
  }

  public static String provideRepositoryNameForRestore$lockedfolder_sdk_release(
      ModelNopModule instance) {
    // A null name throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryNameForRestore$lockedfolder_sdk_release());
  }
}
