/*
 * Builds the ExoPlayer binding by passing an Android Context to the module's provideExoPLayer. The
 * binding is marked singleton, but get calls the module each time. One shared player therefore
 * depends on the component caching this factory; otherwise every call would invoke the module
 * again.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory implements Factory<ExoPlayer> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<Context> contextProvider;

  public VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory(
      VzPrivateFolderUxProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    // The Context is fetched from its provider at call time and is not held by the factory.
    return provideExoPLayer(module, contextProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory create(
      VzPrivateFolderUxProviderModule module, Provider<Context> contextProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory(module, contextProvider);
  }

  public static ExoPlayer provideExoPLayer(VzPrivateFolderUxProviderModule instance,
      Context context) {
    // A null player from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPLayer(context));
  }
}
