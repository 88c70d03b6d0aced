/*
 * Dagger factory for HeroImagePicker. It is unscoped, so each get() resolves
 * TypeRecognizationUtils and returns a new picker.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means no scoping, so pickers are not shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeroImagePicker_Factory implements Factory<HeroImagePicker> {
  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  public HeroImagePicker_Factory(Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider) {
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
  }

  @Override
  public HeroImagePicker get() {
    // The provider is resolved on each call, not when the factory is built.
    return newInstance(typeRecognizationUtilsProvider.get());
  }

  public static HeroImagePicker_Factory create(
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider) {
    return new HeroImagePicker_Factory(typeRecognizationUtilsProvider);
  }

  /**
   * Builds the picker directly from an already-resolved TypeRecognizationUtils.
   */
  public static HeroImagePicker newInstance(TypeRecognizationUtils typeRecognizationUtils) {
    return new HeroImagePicker(typeRecognizationUtils);
  }
}
