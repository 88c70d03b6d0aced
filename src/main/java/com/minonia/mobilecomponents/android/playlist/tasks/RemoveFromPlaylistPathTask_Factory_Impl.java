/*
 * Exposes RemoveFromPlaylistPathTask_Factory through the RemoveFromPlaylistPathTask.Factory
 * interface, so a caller passes ids, playlist and utility to create and gets back a task whose
 * injected dependencies come from the delegate. The static create and createFactoryProvider
 * methods each wrap a new implementation in Dagger's InstanceFactory. Calling either method twice
 * yields two providers with separate implementations, though each provider keeps returning its
 * own.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoveFromPlaylistPathTask_Factory_Impl implements RemoveFromPlaylistPathTask.Factory {
  private final RemoveFromPlaylistPathTask_Factory delegateFactory;

  public RemoveFromPlaylistPathTask_Factory_Impl(RemoveFromPlaylistPathTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemoveFromPlaylistPathTask create(List<String> objectIds, Playlist playlist,
      PlaylistUtil playlistUtil) {
    return delegateFactory.get(objectIds, playlist, playlistUtil);
  }

  public static Provider<RemoveFromPlaylistPathTask.Factory> create(
      RemoveFromPlaylistPathTask_Factory delegateFactory) {
    return InstanceFactory.create(new RemoveFromPlaylistPathTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RemoveFromPlaylistPathTask.Factory> createFactoryProvider(
      RemoveFromPlaylistPathTask_Factory delegateFactory) {
    return InstanceFactory.create(new RemoveFromPlaylistPathTask_Factory_Impl(delegateFactory));
  }
}
