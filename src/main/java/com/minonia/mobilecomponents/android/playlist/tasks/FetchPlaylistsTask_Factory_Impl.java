/*
 * Implements FetchPlaylistsTask.Factory by forwarding the page token and query of each create call
 * to a FetchPlaylistsTask_Factory, which resolves the injected dependencies. Both static methods
 * wrap one new implementation in Dagger's InstanceFactory, whose provider returns that object on
 * every get. As a result, all callers of one provider share one implementation and one delegate.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchPlaylistsTask_Factory_Impl implements FetchPlaylistsTask.Factory {
  private final FetchPlaylistsTask_Factory delegateFactory;

  public FetchPlaylistsTask_Factory_Impl(FetchPlaylistsTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchPlaylistsTask create(String nextPageToken, PlaylistsQuery playlistsQuery) {
    return delegateFactory.get(nextPageToken, playlistsQuery);
  }

  public static Provider<FetchPlaylistsTask.Factory> create(
      FetchPlaylistsTask_Factory delegateFactory) {
    return InstanceFactory.create(new FetchPlaylistsTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FetchPlaylistsTask.Factory> createFactoryProvider(
      FetchPlaylistsTask_Factory delegateFactory) {
    return InstanceFactory.create(new FetchPlaylistsTask_Factory_Impl(delegateFactory));
  }
}
