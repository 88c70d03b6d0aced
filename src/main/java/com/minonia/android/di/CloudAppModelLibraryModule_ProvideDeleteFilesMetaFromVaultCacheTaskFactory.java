/*
 * Builds a DeleteFilesMetaFromVaultCacheTask for the dependency graph. It takes a Log, a
 * CoroutineContextProvider, a MaxArgsSqliteBatcher and a Converter from their providers and passes
 * them, with the module instance, to the module's provide method. get() resolves the four
 * providers and then delegates to the static helper. The helper makes the module call and rejects
 * a null result.
 */
package com.minonia.android.di;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.sqlite.MaxArgsSqliteBatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope and the Named qualifier are recorded only as metadata. The class stores no
 * built task, so each get() call returns whatever the module method produces on that call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideDeleteFilesMetaFromVaultCacheTaskFactory implements Factory<DeleteFilesMetaFromVaultCacheTask> {
  // This module's provideDeleteFilesMetaFromVaultCacheTask does the actual construction, and the
  // same module is reused for every get().
  private final CloudAppModelLibraryModule module;

  // The providers are asked for values only when get() runs, never when the factory is
  // constructed.
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;

  private final Provider<Converter> converterProvider;

  public CloudAppModelLibraryModule_ProvideDeleteFilesMetaFromVaultCacheTaskFactory(
      CloudAppModelLibraryModule module, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider,
      Provider<Converter> converterProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.maxArgsSqliteBatcherProvider = maxArgsSqliteBatcherProvider;
    this.converterProvider = converterProvider;
  }

  // Providers are resolved left to right in argument order: log, context pool, batcher, converter.
  // An exception from an earlier provider therefore stops the later ones from being asked.
  @Override
  public DeleteFilesMetaFromVaultCacheTask get() {
    return provideDeleteFilesMetaFromVaultCacheTask(module, logProvider.get(), contextPoolProvider.get(), maxArgsSqliteBatcherProvider.get(), converterProvider.get());
  }

  // This is equivalent to calling the constructor. It neither resolves nor checks the providers it
  // is given.
  public static CloudAppModelLibraryModule_ProvideDeleteFilesMetaFromVaultCacheTaskFactory create(
      CloudAppModelLibraryModule module, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider,
      Provider<Converter> converterProvider) {
    return new CloudAppModelLibraryModule_ProvideDeleteFilesMetaFromVaultCacheTaskFactory(module, logProvider, contextPoolProvider, maxArgsSqliteBatcherProvider, converterProvider);
  }

  // Callers that already hold concrete dependencies can use this to get the task without a factory
  // instance or providers.
  public static DeleteFilesMetaFromVaultCacheTask provideDeleteFilesMetaFromVaultCacheTask(
      CloudAppModelLibraryModule instance, Log log, CoroutineContextProvider contextPool,
      MaxArgsSqliteBatcher maxArgsSqliteBatcher, Converter converter) {
    // A null from the module method becomes a NullPointerException here, so no null task reaches
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteFilesMetaFromVaultCacheTask(log, contextPool, maxArgsSqliteBatcher, converter));
  }
}
