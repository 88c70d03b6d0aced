/*
 * Supplies a UriMatcher straight from the module's provideUriMatcher, with no scope and no
 * qualifier recorded and no dependencies besides the module.
 */
package com.minonia.android.di;

import android.content.UriMatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideUriMatcherFactory implements Factory<UriMatcher> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideUriMatcherFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public UriMatcher get() {
    // No instance is stored here, so each get() calls the module again; a null matcher raises an
    // exception.
    return Preconditions.checkNotNullFromProvides(module.provideUriMatcher());
  }

  public static ModelLibraryModule_ProvideUriMatcherFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideUriMatcherFactory(module);
  }

  public static UriMatcher provideUriMatcher(ModelLibraryModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideUriMatcher());
  }
}
