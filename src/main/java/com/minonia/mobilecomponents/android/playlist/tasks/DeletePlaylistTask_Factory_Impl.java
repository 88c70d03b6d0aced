/*
 * Implements DeletePlaylistTask.Factory by passing each create call's Playlist and PlaylistUtil to
 * a DeletePlaylistTask_Factory, which adds the injected dependencies. The static create and
 * createFactoryProvider methods both wrap one implementation in Dagger's InstanceFactory, so every
 * get on the returned provider yields that same object. The two methods differ only in the
 * declared provider type.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeletePlaylistTask_Factory_Impl implements DeletePlaylistTask.Factory {
  private final DeletePlaylistTask_Factory delegateFactory;

  public DeletePlaylistTask_Factory_Impl(DeletePlaylistTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeletePlaylistTask create(Playlist playlist, PlaylistUtil playlistUtil) {
    return delegateFactory.get(playlist, playlistUtil);
  }

  public static Provider<DeletePlaylistTask.Factory> create(
      DeletePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new DeletePlaylistTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeletePlaylistTask.Factory> createFactoryProvider(
      DeletePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new DeletePlaylistTask_Factory_Impl(delegateFactory));
  }
}
