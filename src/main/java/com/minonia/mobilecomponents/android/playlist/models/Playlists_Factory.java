/*
 * Builds Playlists objects by joining an injected PlaylistService with four values known only at
 * call time: a map of playlist lists keyed by integer, lastPageRequested, lastRefresh and a
 * pending query. It does not implement Factory; Playlists_Factory_Impl wraps it to serve the
 * Playlists.Factory interface.
 */
package com.minonia.mobilecomponents.android.playlist.models;

import com.minonia.mobilecomponents.android.playlist.PlaylistService;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class Playlists_Factory {
  private final Provider<PlaylistService> playlistServiceProvider;

  public Playlists_Factory(Provider<PlaylistService> playlistServiceProvider) {
    this.playlistServiceProvider = playlistServiceProvider;
  }

  public Playlists get(Map<Integer, ? extends List<Playlist>> playlistMap, int lastPageRequested,
      long lastRefresh, PlaylistsQuery pendingQuery) {
    // The service is resolved on each call, while the other four arguments are forwarded unchanged
    // in the order the Playlists constructor takes them.
    return newInstance(playlistServiceProvider.get(), playlistMap, lastPageRequested, lastRefresh, pendingQuery);
  }

  public static Playlists_Factory create(Provider<PlaylistService> playlistServiceProvider) {
    return new Playlists_Factory(playlistServiceProvider);
  }

  public static Playlists newInstance(PlaylistService playlistService,
      Map<Integer, ? extends List<Playlist>> playlistMap, int lastPageRequested, long lastRefresh,
      PlaylistsQuery pendingQuery) {
    return new Playlists(playlistService, playlistMap, lastPageRequested, lastRefresh, pendingQuery);
  }
}
