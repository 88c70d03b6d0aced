/*
 * Builds DeletePlaylistTask objects from four injected providers plus a Playlist and a
 * PlaylistUtil given per call. get resolves the log, configuration and request-builder providers
 * each time it runs and passes the PlayListApi provider through unresolved. newInstance then
 * forwards everything to the task constructor. PlaylistUtil comes from the caller here, whereas
 * the create and fetch factories obtain it by injection.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeletePlaylistTask_Factory {
  private final Provider<Log> logProvider;

  // Kept as a provider all the way into the task, so the API is obtained only when the task asks
  // for it.
  private final Provider<PlayListApi> playlistApiProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  public DeletePlaylistTask_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playlistApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    this.logProvider = logProvider;
    this.playlistApiProvider = playlistApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
  }

  // Three providers are resolved in the order log, configuration, request builder, and the
  // playlistApiProvider field goes in as it is. For example, three deletions yield three tasks
  // that all share this one API provider object.
  public DeletePlaylistTask get(Playlist playlist, PlaylistUtil playlistUtil) {
    return newInstance(logProvider.get(), playlistApiProvider, dvConfigurableProvider.get(), playlistApiRequestBuilderProvider.get(), playlist, playlistUtil);
  }

  public static DeletePlaylistTask_Factory create(Provider<Log> logProvider,
      Provider<PlayListApi> playlistApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider) {
    return new DeletePlaylistTask_Factory(logProvider, playlistApiProvider, dvConfigurableProvider, playlistApiRequestBuilderProvider);
  }

  // The second parameter is a provider, unlike the resolved log and configuration on either side
  // of it, so callers must pass a provider, not an API instance.
  public static DeletePlaylistTask newInstance(Log log,
      Provider<PlayListApi> playlistApiProvider, DvConfigurable dvConfigurable,
      PlaylistApiRequestBuilder playlistApiRequestBuilder, Playlist playlist,
      PlaylistUtil playlistUtil) {
    return new DeletePlaylistTask(log, playlistApiProvider, dvConfigurable, playlistApiRequestBuilder, playlist, playlistUtil);
  }
}
