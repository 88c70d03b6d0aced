/*
 * Implements the AddToPlaylistPathTask.Factory interface by forwarding each create call to an
 * AddToPlaylistPathTask_Factory. Callers supply only the ids, playlist and utility, while the
 * injected dependencies come from the delegate. The two static methods wrap one such
 * implementation in Dagger's InstanceFactory, producing a provider that returns that same object
 * every time. They differ only in the declared provider type.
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
public final class AddToPlaylistPathTask_Factory_Impl implements AddToPlaylistPathTask.Factory {
  private final AddToPlaylistPathTask_Factory delegateFactory;

  public AddToPlaylistPathTask_Factory_Impl(AddToPlaylistPathTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddToPlaylistPathTask create(List<String> objectIds, Playlist playlist,
      PlaylistUtil playlistUtil) {
    // Arguments pass straight through in the same order, so a null list or playlist reaches the
    // task constructor unchanged.
    return delegateFactory.get(objectIds, playlist, playlistUtil);
  }

  public static Provider<AddToPlaylistPathTask.Factory> create(
      AddToPlaylistPathTask_Factory delegateFactory) {
    return InstanceFactory.create(new AddToPlaylistPathTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AddToPlaylistPathTask.Factory> createFactoryProvider(
      AddToPlaylistPathTask_Factory delegateFactory) {
    return InstanceFactory.create(new AddToPlaylistPathTask_Factory_Impl(delegateFactory));
  }
}
