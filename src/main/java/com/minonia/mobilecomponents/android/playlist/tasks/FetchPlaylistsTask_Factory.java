/*
 * Constructs FetchPlaylistsTask objects from a nextPageToken and a PlaylistsQuery given per call,
 * plus eight injected providers. get resolves seven of those providers at call time and passes the
 * PlayListApi provider unresolved. newInstance then hands all ten values to the task constructor
 * in order. Because the token is a per-call argument, one factory can build a task for any token
 * without being rebuilt.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.android.util.Log;
import com.minonia.android.util.StringToDateConverter;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.models.Playlists;
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery;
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
public final class FetchPlaylistsTask_Factory {
  // The only provider that get does not resolve; the task receives it and obtains the API itself.
  private final Provider<PlayListApi> playlistApiProvider;

  private final Provider<Log> logProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  // Resolved to a Playlists.Factory in get, so each task holds the factory object the binding
  // supplied at that call.
  private final Provider<Playlists.Factory> playlistsFactoryProvider;

  private final Provider<PlaylistUtil> playlistUtilProvider;

  public FetchPlaylistsTask_Factory(Provider<PlayListApi> playlistApiProvider,
      Provider<Log> logProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<Playlists.Factory> playlistsFactoryProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.playlistApiProvider = playlistApiProvider;
    this.logProvider = logProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.playlistsFactoryProvider = playlistsFactoryProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  // A null nextPageToken is forwarded as null and nothing here checks it, so any meaning of a
  // missing token is up to the task. For example, get(null, q) and get(t, q) build two tasks that
  // share the same query object and API provider but hold different tokens.
  public FetchPlaylistsTask get(String nextPageToken, PlaylistsQuery playlistsQuery) {
    return newInstance(playlistApiProvider, logProvider.get(), dvConfigurableProvider.get(), playlistApiRequestBuilderProvider.get(), clientSyncManagerFactoryProvider.get(), stringToDateConverterProvider.get(), playlistsFactoryProvider.get(), playlistUtilProvider.get(), nextPageToken, playlistsQuery);
  }

  public static FetchPlaylistsTask_Factory create(Provider<PlayListApi> playlistApiProvider,
      Provider<Log> logProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<Playlists.Factory> playlistsFactoryProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    return new FetchPlaylistsTask_Factory(playlistApiProvider, logProvider, dvConfigurableProvider, playlistApiRequestBuilderProvider, clientSyncManagerFactoryProvider, stringToDateConverterProvider, playlistsFactoryProvider, playlistUtilProvider);
  }

  // Parameter order mirrors the task constructor: the API provider first, then seven resolved
  // dependencies, then the page token and the query.
  public static FetchPlaylistsTask newInstance(Provider<PlayListApi> playlistApiProvider, Log log,
      DvConfigurable dvConfigurable, PlaylistApiRequestBuilder playlistApiRequestBuilder,
      ClientSyncManagerFactory clientSyncManagerFactory,
      StringToDateConverter stringToDateConverter, Playlists.Factory playlistsFactory,
      PlaylistUtil playlistUtil, String nextPageToken, PlaylistsQuery playlistsQuery) {
    return new FetchPlaylistsTask(playlistApiProvider, log, dvConfigurable, playlistApiRequestBuilder, clientSyncManagerFactory, stringToDateConverter, playlistsFactory, playlistUtil, nextPageToken, playlistsQuery);
  }
}
