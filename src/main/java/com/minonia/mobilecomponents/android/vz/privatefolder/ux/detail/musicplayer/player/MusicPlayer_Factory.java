/*
 * Supplies MusicPlayer objects by wrapping an ExoPlayer taken from one provider. get() asks that
 * provider on every call and passes the result to newInstance, which calls the MusicPlayer
 * constructor, so each get() returns a new MusicPlayer.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MusicPlayer_Factory implements Factory<MusicPlayer> {
  private final Provider<ExoPlayer> playerProvider;

  public MusicPlayer_Factory(Provider<ExoPlayer> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public MusicPlayer get() {
    return newInstance(playerProvider.get());
  }

  public static MusicPlayer_Factory create(Provider<ExoPlayer> playerProvider) {
    return new MusicPlayer_Factory(playerProvider);
  }

  /**
   * Lets a caller that already holds an ExoPlayer build a MusicPlayer without going through the
   * provider.
   */
  public static MusicPlayer newInstance(ExoPlayer player) {
    return new MusicPlayer(player);
  }
}
