/*
 * Binds MusicPlayerProvider by resolving a MusicPlayerProviderImpl and handing it to the module
 * method provideMusicPlayerSwitcher, whose non-null result get() returns. The module and the
 * implementation provider are captured at construction. The static helper performs the module call
 * for a caller that already has the implementation.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider;
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is metadata only; this class caches nothing and repeats the provider
 * and module calls on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory implements Factory<MusicPlayerProvider> {
  private final SolutionSdkProviderModule module;

  private final Provider<MusicPlayerProviderImpl> musicPlayerProviderImplProvider;

  public SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory(
      SolutionSdkProviderModule module,
      Provider<MusicPlayerProviderImpl> musicPlayerProviderImplProvider) {
    this.module = module;
    this.musicPlayerProviderImplProvider = musicPlayerProviderImplProvider;
  }

  @Override
  public MusicPlayerProvider get() {
    return provideMusicPlayerSwitcher(module, musicPlayerProviderImplProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory create(
      SolutionSdkProviderModule module,
      Provider<MusicPlayerProviderImpl> musicPlayerProviderImplProvider) {
    return new SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory(module, musicPlayerProviderImplProvider);
  }

  public static MusicPlayerProvider provideMusicPlayerSwitcher(SolutionSdkProviderModule instance,
      MusicPlayerProviderImpl musicPlayerProviderImpl) {
    // A null from provideMusicPlayerSwitcher throws NullPointerException before it can reach
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideMusicPlayerSwitcher(musicPlayerProviderImpl));
  }
}
