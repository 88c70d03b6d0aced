/*
 * Exposes the int from provideAndroidLocalVideoThumbnailsTypeIndex as a @Named-qualified Integer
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
public final class ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory(
      ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // get() boxes the primitive into an Integer; each call reads the module value again.
    return provideAndroidLocalVideoThumbnailsTypeIndex(module);
  }

  public static ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory create(
      ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory(module);
  }

  // Returns a primitive, so no null check is needed; callers wanting the int can skip the boxing
  // by calling this directly.
  public static int provideAndroidLocalVideoThumbnailsTypeIndex(ModelLibraryModule instance) {
    return instance.provideAndroidLocalVideoThumbnailsTypeIndex();
  }
}
