/*
 * Supplies a Named-qualified String by delegating straight to
 * ModelLibraryModule.provideLocalFileCacheDbName, with no other dependency to resolve.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded. The Named qualifier keeps this String apart from other String bindings,
 * such as the one in the media URL factory.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideLocalFileCacheDbNameFactory implements Factory<String> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideLocalFileCacheDbNameFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module method is called anew on every request.
    return provideLocalFileCacheDbName(module);
  }

  public static ModelLibraryModule_ProvideLocalFileCacheDbNameFactory create(
      ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideLocalFileCacheDbNameFactory(module);
  }

  public static String provideLocalFileCacheDbName(ModelLibraryModule instance) {
    // A null name fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileCacheDbName());
  }
}
