/*
 * Supplies ContentValues from ModelLibraryModule.provideContentValues, which takes no inputs.
 * get() calls the module each time and returns its result once it is checked to be non-null.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both the scope and qualifier metadata are empty: the binding has no qualifier and no recorded
 * scope, and get() returns whatever the module gives on each call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideContentValuesFactory implements Factory<ContentValues> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideContentValuesFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public ContentValues get() {
    return provideContentValues(module);
  }

  public static ModelLibraryModule_ProvideContentValuesFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideContentValuesFactory(module);
  }

  /**
   * A null from the module raises NullPointerException instead of being returned.
   */
  public static ContentValues provideContentValues(ModelLibraryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentValues());
  }
}
