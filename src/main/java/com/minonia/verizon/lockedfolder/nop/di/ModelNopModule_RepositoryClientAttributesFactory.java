/*
 * Supplies a named Map<String, String> binding from ModelNopModule.repositoryClientAttributes,
 * which takes no inputs, so the module is the only state.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

/**
 * The javax.inject.Named qualifier metadata separates this map from other Map<String, String>
 * bindings; keys and values come entirely from the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_RepositoryClientAttributesFactory implements Factory<Map<String, String>> {
  private final ModelNopModule module;

  public ModelNopModule_RepositoryClientAttributesFactory(ModelNopModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return repositoryClientAttributes(module);
  }

  public static ModelNopModule_RepositoryClientAttributesFactory create(ModelNopModule module) {
    return new ModelNopModule_RepositoryClientAttributesFactory(module);
  }

  public static Map<String, String> repositoryClientAttributes(ModelNopModule instance) {
    // A null map throws NullPointerException; an empty map is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.repositoryClientAttributes());
  }
}
