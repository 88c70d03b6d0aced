/*
 * Dagger Factory for TypeRecognizationUtils. get() resolves TypeRecognized from its provider and
 * constructs a new instance on every call, leaving singleton caching to the component that uses
 * it.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TypeRecognizationUtils_Factory implements Factory<TypeRecognizationUtils> {
  /**
   * Held as a provider, so TypeRecognized is resolved only when get() runs.
   */
  private final Provider<TypeRecognized> typeRecognizedProvider;

  public TypeRecognizationUtils_Factory(Provider<TypeRecognized> typeRecognizedProvider) {
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public TypeRecognizationUtils get() {
    return newInstance(typeRecognizedProvider.get());
  }

  public static TypeRecognizationUtils_Factory create(
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new TypeRecognizationUtils_Factory(typeRecognizedProvider);
  }

  public static TypeRecognizationUtils newInstance(TypeRecognized typeRecognized) {
    return new TypeRecognizationUtils(typeRecognized);
  }
}
