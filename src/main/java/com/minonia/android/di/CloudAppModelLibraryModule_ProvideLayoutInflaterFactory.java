/*
 * Supplies a LayoutInflater built by CloudAppModelLibraryModule.provideLayoutInflater from a
 * Context obtained through the context provider, and rejects a null result. The Singleton scope is
 * recorded as metadata only; get() holds no cached value and repeats the lookup on every call.
 */
package com.minonia.android.di;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvideLayoutInflaterFactory(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // The Context is read from the injected provider at call time, so the inflater is built from
    // whatever Context that provider returns then.
    return provideLayoutInflater(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLayoutInflaterFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provideLayoutInflater(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutInflater(context));
  }
}
