/*
 * Dagger factory for a Named Looper from ModelLibraryModule.providesMainLooper. It has no other
 * dependency, and it is unscoped, so the module is asked on every get().
 */
package com.minonia.android.di;

import android.os.Looper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesMainLooperFactory implements Factory<Looper> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvidesMainLooperFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Looper get() {
    return providesMainLooper(module);
  }

  public static ModelLibraryModule_ProvidesMainLooperFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvidesMainLooperFactory(module);
  }

  public static Looper providesMainLooper(ModelLibraryModule instance) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesMainLooper());
  }
}
