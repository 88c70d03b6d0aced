/*
 * Builds RemoveFromPlaylistPathTask objects from two injected providers and three per-call
 * arguments: the object ids, the Playlist and a PlaylistUtil. get resolves only the request
 * builder and passes the PlayListApi provider itself. newInstance then hands the five values to
 * the task constructor. Its shape matches the add-to-playlist factory and differs only in the task
 * type it builds.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoveFromPlaylistPathTask_Factory {
  private final Provider<PlayListApi> playlistApiProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  public RemoveFromPlaylistPathTask_Factory(Provider<PlayListApi> playlistApiProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    this.playlistApiProvider = playlistApiProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
  }

  // Called once per task, so each removal gets the request builder the provider returns at that
  // moment, while every task shares this factory's API provider.
  public RemoveFromPlaylistPathTask get(List<String> objectIds, Playlist playlist,
      PlaylistUtil playlistUtil) {
    return newInstance(playlistApiProvider, playlistApiRequestBuilderProvider.get(), objectIds, playlist, playlistUtil);
  }

  public static RemoveFromPlaylistPathTask_Factory create(
      Provider<PlayListApi> playlistApiProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    return new RemoveFromPlaylistPathTask_Factory(playlistApiProvider, playlistApiRequestBuilderProvider);
  }

  public static RemoveFromPlaylistPathTask newInstance(Provider<PlayListApi> playlistApiProvider,
      PlaylistApiRequestBuilder playlistApiRequestBuilder, List<String> objectIds,
      Playlist playlist, PlaylistUtil playlistUtil) {
    return new RemoveFromPlaylistPathTask(playlistApiProvider, playlistApiRequestBuilder, objectIds, playlist, playlistUtil);
  }
}
