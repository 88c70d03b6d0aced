/*
 * Builds PlaylistService objects for dependency injection from twelve providers kept in fields.
 * The constructor and create only store the providers, and nothing is resolved until get runs. get
 * then asks eleven of them for their values and hands those, plus the PlayListApi provider itself,
 * to newInstance, which calls the PlaylistService constructor with the arguments in the same
 * order. Each get call yields a new PlaylistService.
 */
package com.minonia.mobilecomponents.android.playlist;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder;
import com.minonia.mobilecomponents.android.playlist.tasks.AddToPlaylistPathTask;
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTask;
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTask;
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTask;
import com.minonia.mobilecomponents.android.playlist.tasks.RemoveFromPlaylistPathTask;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class PlaylistService_Factory implements Factory<PlaylistService> {
  // Providers are kept rather than resolved here so that each get call pulls their values at build
  // time; the field order matches the parameter order of newInstance and of the PlaylistService
  // constructor.
  private final Provider<Log> logProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  // Unlike the other fields, this provider is passed on unresolved, so the built service receives
  // the Provider itself and chooses when, and how often, to ask it for a PlayListApi.
  private final Provider<PlayListApi> playListApiProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider;

  // The six task factory providers supply one factory per playlist operation: create, delete,
  // fetch, update metadata, add to a path and remove from a path.
  private final Provider<CreatePlaylistTask.Factory> createPlaylistTaskFactoryProvider;

  private final Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider;

  private final Provider<FetchPlaylistsTask.Factory> fetchPlaylistsTaskFactoryProvider;

  private final Provider<UpdatePlaylistMetadataTask.Factory> updatePlaylistMetadataTaskFactoryProvider;

  private final Provider<AddToPlaylistPathTask.Factory> addContentToPlaylistPathTaskFactoryProvider;

  private final Provider<RemoveFromPlaylistPathTask.Factory> removeContentFromPlaylistPathTaskFactoryProvider;

  private final Provider<PlaylistUtil> playlistUtilProvider;

  // Stores each provider without calling it; resolution is put off until get, so any cost or
  // failure of a dependency shows up when a service is built, not when this factory is made.
  public PlaylistService_Factory(Provider<Log> logProvider,
      Provider<DvConfigurable> dvConfigurableProvider, Provider<PlayListApi> playListApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<CreatePlaylistTask.Factory> createPlaylistTaskFactoryProvider,
      Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider,
      Provider<FetchPlaylistsTask.Factory> fetchPlaylistsTaskFactoryProvider,
      Provider<UpdatePlaylistMetadataTask.Factory> updatePlaylistMetadataTaskFactoryProvider,
      Provider<AddToPlaylistPathTask.Factory> addContentToPlaylistPathTaskFactoryProvider,
      Provider<RemoveFromPlaylistPathTask.Factory> removeContentFromPlaylistPathTaskFactoryProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    this.logProvider = logProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
    this.playListApiProvider = playListApiProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.playlistApiRequestBuilderProvider = playlistApiRequestBuilderProvider;
    this.createPlaylistTaskFactoryProvider = createPlaylistTaskFactoryProvider;
    this.deletePlaylistTaskFactoryProvider = deletePlaylistTaskFactoryProvider;
    this.fetchPlaylistsTaskFactoryProvider = fetchPlaylistsTaskFactoryProvider;
    this.updatePlaylistMetadataTaskFactoryProvider = updatePlaylistMetadataTaskFactoryProvider;
    this.addContentToPlaylistPathTaskFactoryProvider = addContentToPlaylistPathTaskFactoryProvider;
    this.removeContentFromPlaylistPathTaskFactoryProvider = removeContentFromPlaylistPathTaskFactoryProvider;
    this.playlistUtilProvider = playlistUtilProvider;
  }

  @Override
  public PlaylistService get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order
    // before the constructor runs; if one throws, no service is built and the providers after it
    // are not queried.
    return newInstance(logProvider.get(), dvConfigurableProvider.get(), playListApiProvider, contextPoolProvider.get(), playlistApiRequestBuilderProvider.get(), createPlaylistTaskFactoryProvider.get(), deletePlaylistTaskFactoryProvider.get(), fetchPlaylistsTaskFactoryProvider.get(), updatePlaylistMetadataTaskFactoryProvider.get(), addContentToPlaylistPathTaskFactoryProvider.get(), removeContentFromPlaylistPathTaskFactoryProvider.get(), playlistUtilProvider.get());
  }

  // Static entry point that does the same as the constructor, taking the same twelve providers in
  // the same order and returning a new factory on each call.
  public static PlaylistService_Factory create(Provider<Log> logProvider,
      Provider<DvConfigurable> dvConfigurableProvider, Provider<PlayListApi> playListApiProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistApiRequestBuilder> playlistApiRequestBuilderProvider,
      Provider<CreatePlaylistTask.Factory> createPlaylistTaskFactoryProvider,
      Provider<DeletePlaylistTask.Factory> deletePlaylistTaskFactoryProvider,
      Provider<FetchPlaylistsTask.Factory> fetchPlaylistsTaskFactoryProvider,
      Provider<UpdatePlaylistMetadataTask.Factory> updatePlaylistMetadataTaskFactoryProvider,
      Provider<AddToPlaylistPathTask.Factory> addContentToPlaylistPathTaskFactoryProvider,
      Provider<RemoveFromPlaylistPathTask.Factory> removeContentFromPlaylistPathTaskFactoryProvider,
      Provider<PlaylistUtil> playlistUtilProvider) {
    return new PlaylistService_Factory(logProvider, dvConfigurableProvider, playListApiProvider, contextPoolProvider, playlistApiRequestBuilderProvider, createPlaylistTaskFactoryProvider, deletePlaylistTaskFactoryProvider, fetchPlaylistsTaskFactoryProvider, updatePlaylistMetadataTaskFactoryProvider, addContentToPlaylistPathTaskFactoryProvider, removeContentFromPlaylistPathTaskFactoryProvider, playlistUtilProvider);
  }

  // Takes resolved values for every dependency except the PlayListApi, which stays a Provider;
  // callers building a service by hand must pass the arguments in the order the PlaylistService
  // constructor expects.
  public static PlaylistService newInstance(Log log, DvConfigurable dvConfigurable,
      Provider<PlayListApi> playListApiProvider, CoroutineContextProvider contextPool,
      PlaylistApiRequestBuilder playlistApiRequestBuilder,
      CreatePlaylistTask.Factory createPlaylistTaskFactory,
      DeletePlaylistTask.Factory deletePlaylistTaskFactory,
      FetchPlaylistsTask.Factory fetchPlaylistsTaskFactory,
      UpdatePlaylistMetadataTask.Factory updatePlaylistMetadataTaskFactory,
      AddToPlaylistPathTask.Factory addContentToPlaylistPathTaskFactory,
      RemoveFromPlaylistPathTask.Factory removeContentFromPlaylistPathTaskFactory,
      PlaylistUtil playlistUtil) {
    // Does no checks or caching, so two calls with the same arguments give two distinct services
    // that share those dependency objects.
    return new PlaylistService(log, dvConfigurable, playListApiProvider, contextPool, playlistApiRequestBuilder, createPlaylistTaskFactory, deletePlaylistTaskFactory, fetchPlaylistsTaskFactory, updatePlaylistMetadataTaskFactory, addContentToPlaylistPathTaskFactory, removeContentFromPlaylistPathTaskFactory, playlistUtil);
  }
}
