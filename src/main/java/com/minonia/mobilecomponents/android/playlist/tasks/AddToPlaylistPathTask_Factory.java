/*
 * Builds AddToPlaylistPathTask objects by combining two injected providers with three per-call
 * arguments: the object ids, the target Playlist and a PlaylistUtil. The static create method
 * stores the providers in a new factory. get resolves the request-builder provider on every call
 * and hands everything to newInstance, which calls the task constructor. The PlayListApi provider
 * itself is passed through unresolved, so the task decides when, and how often, to obtain the API.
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
public final class AddToPlaylistPathTask_Factory {
  // Handed to each task as a provider rather than an instance, so building a task obtains no API
  // object.
  private final Provider<PlayListApi> playlistApiProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  public AddToPlaylistPathTask_Factory(Provider<PlayListApi> playlistApiProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    this.playlistApiProvider = playlistApiProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
  }

  // Each call resolves the request builder afresh; the provider's binding decides whether that is
  // a new object or a shared one.
  public AddToPlaylistPathTask get(List<String> objectIds, Playlist playlist,
      PlaylistUtil playlistUtil) {
    return newInstance(playlistApiProvider, playlistApiRequestBuilderProvider.get(), objectIds, playlist, playlistUtil);
  }

  public static AddToPlaylistPathTask_Factory create(
      Provider<PlayListApi> playlistApiProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    return new AddToPlaylistPathTask_Factory(playlistApiProvider, playlistApiRequestBuilderProvider);
  }

  // Argument order matches the task constructor, and the objectIds list and playlist are passed on
  // as the same references the caller supplied.
  public static AddToPlaylistPathTask newInstance(Provider<PlayListApi> playlistApiProvider,
      PlaylistApiRequestBuilder playlistApiRequestBuilder, List<String> objectIds, Playlist playlist,
      PlaylistUtil playlistUtil) {
    return new AddToPlaylistPathTask(playlistApiProvider, playlistApiRequestBuilder, objectIds, playlist, playlistUtil);
  }
}
