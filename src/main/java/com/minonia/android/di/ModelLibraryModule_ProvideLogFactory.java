/*
 * Exposes the Log interface by taking a LogImpl from its provider and handing it to
 * ModelLibraryModule.provideLog. Consumers depend on Log while the concrete LogImpl is built
 * elsewhere. The module decides what is returned.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; this factory holds no instance of its own between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideLogFactory implements Factory<Log> {
  private final ModelLibraryModule module;

  // Resolved lazily, only when get is called, not when the factory is constructed.
  private final Provider<LogImpl> logProvider;

  public ModelLibraryModule_ProvideLogFactory(ModelLibraryModule module,
      Provider<LogImpl> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public Log get() {
    // The LogImpl is fetched before the module is called, so any failure to build it surfaces from
    // this call.
    return provideLog(module, logProvider.get());
  }

  public static ModelLibraryModule_ProvideLogFactory create(ModelLibraryModule module,
      Provider<LogImpl> logProvider) {
    return new ModelLibraryModule_ProvideLogFactory(module, logProvider);
  }

  public static Log provideLog(ModelLibraryModule module, LogImpl log) {
    // A null Log from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLog(log));
  }
}
