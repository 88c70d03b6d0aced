/*
 * Produces CreatePlaylistTask objects from seven injected dependencies plus the Playlist supplied
 * per call. create stores the seven providers. get resolves every one of them at the moment a task
 * is requested, and newInstance passes the resolved objects and the playlist to the task
 * constructor in a fixed order. Unlike the add, remove, delete and fetch factories in this
 * package, this one hands the task a resolved PlayListApi instance rather than its provider.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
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
public final class CreatePlaylistTask_Factory {
  // The provider fields are read only inside get, so nothing is resolved while the factory is
  // being constructed.
  private final Provider<Log> logProvider;

  // Resolved to an instance in get, so each task keeps the API object that was current when the
  // task was created.
  private final Provider<PlayListApi> playListApiProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  private final Provider<PlaylistUtil> playlistUtilProvider;

  public CreatePlaylistTask_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playListApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.logProvider = logProvider;
    this.playListApiProvider = playListApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  // The seven get calls run in argument order before the constructor, so if any provider throws,
  // no task is built. For two calls, for playlists A and B, each task receives whatever the
  // providers return on its own call, shared or fresh as each binding decides.
  public CreatePlaylistTask get(Playlist playlist) {
    return newInstance(logProvider.get(), playListApiProvider.get(), dvConfigurableProvider.get(), playlistApiRequestBuilderProvider.get(), clientSyncManagerFactoryProvider.get(), stringToDateConverterProvider.get(), playlistUtilProvider.get(), playlist);
  }

  public static CreatePlaylistTask_Factory create(Provider<Log> logProvider,
      Provider<PlayListApi> playListApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    return new CreatePlaylistTask_Factory(logProvider, playListApiProvider, dvConfigurableProvider, playlistApiRequestBuilderProvider, clientSyncManagerFactoryProvider, stringToDateConverterProvider, playlistUtilProvider);
  }

  // Takes already-resolved dependencies, so a caller holding those objects can build a task
  // without any provider. The playlist goes last, matching the constructor.
  public static CreatePlaylistTask newInstance(Log log, PlayListApi playListApi,
      DvConfigurable dvConfigurable, PlaylistApiRequestBuilder playlistApiRequestBuilder,
      ClientSyncManagerFactory clientSyncManagerFactory,
      StringToDateConverter stringToDateConverter, PlaylistUtil playlistUtil, Playlist playlist) {
    return new CreatePlaylistTask(log, playListApi, dvConfigurable, playlistApiRequestBuilder, clientSyncManagerFactory, stringToDateConverter, playlistUtil, playlist);
  }
}
