/*
 * Supplies a String qualified by Named by calling ModelNopModule's provideDefaultThumbnailRecipe
 * with no other dependencies.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() calls the module again. The Named qualifier keeps this
 * String apart from other String bindings, and consumers must ask for it with the same name.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideDefaultThumbnailRecipeFactory implements Factory<String> {
  private final ModelNopModule module;

  public ModelNopModule_ProvideDefaultThumbnailRecipeFactory(ModelNopModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDefaultThumbnailRecipe(module);
  }

  public static ModelNopModule_ProvideDefaultThumbnailRecipeFactory create(ModelNopModule module) {
    return new ModelNopModule_ProvideDefaultThumbnailRecipeFactory(module);
  }

  public static String provideDefaultThumbnailRecipe(ModelNopModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultThumbnailRecipe());
  }
}
