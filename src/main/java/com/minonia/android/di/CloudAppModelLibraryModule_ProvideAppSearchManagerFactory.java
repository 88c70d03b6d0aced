/*
 * Obtains the SearchManager binding from a Context through the module's provideAppSearchManager.
 * get() pulls the Context from its provider on each call and passes it with the module to the
 * static helper. That helper returns the module's SearchManager, or throws a NullPointerException
 * if the module gave null.
 */
package com.minonia.android.di;

import android.app.SearchManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scoped as Singleton in metadata only; the factory still calls the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAppSearchManagerFactory implements Factory<SearchManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvideAppSearchManagerFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchManager get() {
    return provideAppSearchManager(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAppSearchManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideAppSearchManagerFactory(module, contextProvider);
  }

  public static SearchManager provideAppSearchManager(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppSearchManager(context));
  }
}
