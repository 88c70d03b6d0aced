/*
 * Builds UpdatePlaylistMetadataTask objects that each need a Playlist supplied at call time. Seven
 * providers are captured once at construction. Each get(playlist) call resolves six of them,
 * forwards the PlayListApi provider unresolved, and passes everything plus the playlist to
 * newInstance, which calls the task constructor. The scope and qualifier annotations record
 * nothing, and this class caches nothing, so each call yields a fresh task.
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
public final class UpdatePlaylistMetadataTask_Factory {
  private final Provider<Log> logProvider;

  /**
   * Kept as a Provider and forwarded as one, so the task itself obtains a PlayListApi whenever and
   * as often as it calls get.
   */
  private final Provider<PlayListApi> playlistApiProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<StringToDateConverter> stringToDateConverterProvider;

  private final Provider<PlaylistUtil> playlistUtilProvider;

  public UpdatePlaylistMetadataTask_Factory(Provider<Log> logProvider,
      Provider<PlayListApi> playlistApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.logProvider = logProvider;
    this.playlistApiProvider = playlistApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.stringToDateConverterProvider = stringToDateConverterProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  /**
   * Static entry point that only wraps the constructor; the providers are stored, not called, so
   * nothing is resolved until get runs.
   */
  public static UpdatePlaylistMetadataTask_Factory create(Provider<Log> logProvider,
      Provider<PlayListApi> playlistApiProvider, Provider<DvConfigurable> dvConfigurableProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<StringToDateConverter> stringToDateConverterProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    return new UpdatePlaylistMetadataTask_Factory(logProvider, playlistApiProvider, dvConfigurableProvider, playlistApiRequestBuilderProvider, clientSyncManagerFactoryProvider, stringToDateConverterProvider, playlistUtilProvider);
  }

  /**
   * Skips the providers: callers pass resolved dependencies and the Playlist themselves, except
   * playlistApiProvider, which stays a Provider.
   */
  public static UpdatePlaylistMetadataTask newInstance(Log log,
      Provider<PlayListApi> playlistApiProvider, DvConfigurable dvConfigurable,
      PlaylistApiRequestBuilder playlistApiRequestBuilder,
      ClientSyncManagerFactory clientSyncManagerFactory,
      StringToDateConverter stringToDateConverter, PlaylistUtil playlistUtil, Playlist playlist) {
    return new UpdatePlaylistMetadataTask(log, playlistApiProvider, dvConfigurable, playlistApiRequestBuilder, clientSyncManagerFactory, stringToDateConverter, playlistUtil, playlist);
  }

  public UpdatePlaylistMetadataTask get(Playlist playlist) {
    // Every provider's get runs on each call, left to right in argument order, so whether the task
    // receives shared or new dependencies depends on how each provider is bound.
    return newInstance(logProvider.get(), playlistApiProvider, dvConfigurableProvider.get(), playlistApiRequestBuilderProvider.get(), clientSyncManagerFactoryProvider.get(), stringToDateConverterProvider.get(), playlistUtilProvider.get(), playlist);
  }
}
