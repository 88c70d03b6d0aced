/*
 * Supplies the ThreadFactory, recorded as Singleton-scoped, straight from the module's
 * provideThreadFactory; the module is its only input and there are no other dependencies.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideThreadFactoryFactory implements Factory<ThreadFactory> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideThreadFactoryFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public ThreadFactory get() {
    // Nothing is cached, so each call invokes the module again, and a null result raises an
    // exception.
    return Preconditions.checkNotNullFromProvides(module.provideThreadFactory());
  }

  public static ModelLibraryModule_ProvideThreadFactoryFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideThreadFactoryFactory(module);
  }

  public static ThreadFactory provideThreadFactory(ModelLibraryModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideThreadFactory());
  }
}
