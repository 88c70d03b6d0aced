/*
 * Supplies the platform AudioManager: each get() obtains a Context from its provider and hands it
 * to CloudAppModelLibraryModule.provideAudioManager, returning the non-null result.
 */
package com.minonia.android.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton in metadata only; this class holds no instance and calls the module on every
 * get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final CloudAppModelLibraryModule module;

  // Source of the Context argument; it is resolved at each get(), not at construction.
  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvideAudioManagerFactory(CloudAppModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAudioManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager(CloudAppModelLibraryModule instance,
      Context context) {
    // Throws if the module yields null, so callers never receive a null AudioManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioManager(context));
  }
}
