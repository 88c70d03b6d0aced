/*
 * Wraps a Media3 ExoPlayer into a MusicPlayer for injection: get() fetches a player from its
 * provider and passes it to the module's provideMusicPlayer, refusing a null result.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.media3.exoplayer.ExoPlayer;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory implements Factory<MusicPlayer> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * This provider is queried on every get(), so whether callers share one ExoPlayer depends on how
   * this provider is set up, not on this class.
   */
  private final Provider<ExoPlayer> playerProvider;

  public VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory(
      VzPrivateFolderUxProviderModule module, Provider<ExoPlayer> playerProvider) {
    this.module = module;
    this.playerProvider = playerProvider;
  }

  @Override
  public MusicPlayer get() {
    // The player is resolved first, so a provider failure stops the call before the module is
    // reached.
    return provideMusicPlayer(module, playerProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory create(
      VzPrivateFolderUxProviderModule module, Provider<ExoPlayer> playerProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory(module, playerProvider);
  }

  public static MusicPlayer provideMusicPlayer(VzPrivateFolderUxProviderModule module,
      ExoPlayer player) {
    // A null returned by the module triggers a NullPointerException here rather than later in
    // playback code.
    return Preconditions.checkNotNullFromProvides(module.provideMusicPlayer(player));
  }
}
