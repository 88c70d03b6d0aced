/*
 * Supplies a @Named-qualified ExecutorService from ModelLibraryModule.provideAnalyticsHandler.
 * That module method takes no arguments, so the module is this factory's only dependency.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideAnalyticsHandlerFactory implements Factory<ExecutorService> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideAnalyticsHandlerFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Each call invokes the module method anew, so sharing one executor depends on the singleton
    // scope being applied outside this class.
    return provideAnalyticsHandler(module);
  }

  public static ModelLibraryModule_ProvideAnalyticsHandlerFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideAnalyticsHandlerFactory(module);
  }

  public static ExecutorService provideAnalyticsHandler(ModelLibraryModule instance) {
    // A null executor from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsHandler());
  }
}
