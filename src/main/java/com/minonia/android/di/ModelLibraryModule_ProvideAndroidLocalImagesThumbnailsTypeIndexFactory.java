/*
 * Exposes the int from provideAndroidLocalImagesThumbnailsTypeIndex as a @Named-qualified Integer
 * binding, and the module is its only input.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory(
      ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The primitive from the static helper is autoboxed to Integer here, because Factory needs an
    // object type.
    return provideAndroidLocalImagesThumbnailsTypeIndex(module);
  }

  public static ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory create(
      ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideAndroidLocalImagesThumbnailsTypeIndexFactory(module);
  }

  // There is no null check, unlike the object-returning providers, because an int result can never
  // be null.
  public static int provideAndroidLocalImagesThumbnailsTypeIndex(ModelLibraryModule instance) {
    return instance.provideAndroidLocalImagesThumbnailsTypeIndex();
  }
}
