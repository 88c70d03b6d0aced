/*
 * Adapts Playlists_Factory to the Playlists.Factory interface, so code holding that interface
 * creates Playlists by passing only the four call-time values while the delegate supplies the
 * PlaylistService.
 */
package com.minonia.mobilecomponents.android.playlist.models;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class Playlists_Factory_Impl implements Playlists.Factory {
  private final Playlists_Factory delegateFactory;

  Playlists_Factory_Impl(Playlists_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public Playlists create(Map<Integer, ? extends List<Playlist>> playlistMap, int lastPageRequested,
      long lastRefresh, PlaylistsQuery pendingQuery) {
    return delegateFactory.get(playlistMap, lastPageRequested, lastRefresh, pendingQuery);
  }

  // Both static methods wrap one new adapter in an InstanceFactory, whose get returns that same
  // adapter every time; the two differ only in the Provider type they declare.
  public static Provider<Playlists.Factory> create(Playlists_Factory delegateFactory) {
    return InstanceFactory.create(new Playlists_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<Playlists.Factory> createFactoryProvider(
      Playlists_Factory delegateFactory) {
    return InstanceFactory.create(new Playlists_Factory_Impl(delegateFactory));
  }
}
