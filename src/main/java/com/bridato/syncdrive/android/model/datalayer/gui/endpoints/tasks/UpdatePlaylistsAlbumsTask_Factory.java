/*
 * Builds UpdatePlaylistsAlbumsTask instances by combining seven injected dependencies, each held
 * as a provider, with the twelve per-request values given at call time. get asks every provider
 * for a value on each call and passes these, together with the request values, to newInstance,
 * which calls the task constructor in its parameter order. create wraps the constructor, so the
 * providers are collected once and a factory is built from them. Each get call yields a new task
 * object; whether the services inside it are shared depends on the providers passed in.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.workers.FileQueryWrapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdatePlaylistsAlbumsTask_Factory {
  private final Provider<Log> logProvider;

  /**
   * Supplies the CoroutineContextProvider that newInstance hands to the task, which passes it to
   * its BackgroundTask superclass constructor.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<QueryMapper> queryMapperProvider;

  private final Provider<FileQueryWrapper> fileQueryWrapperProvider;

  private final Provider<SelectionHandler> selectionHandlerProvider;

  private final Provider<DescriptionItemUtils> descriptionItemUtilsProvider;

  public UpdatePlaylistsAlbumsTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistManager> playlistManagerProvider, Provider<QueryMapper> queryMapperProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider,
      Provider<SelectionHandler> selectionHandlerProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.queryMapperProvider = queryMapperProvider;
    this.fileQueryWrapperProvider = fileQueryWrapperProvider;
    this.selectionHandlerProvider = selectionHandlerProvider;
    this.descriptionItemUtilsProvider = descriptionItemUtilsProvider;
  }

  public static UpdatePlaylistsAlbumsTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistManager> playlistManagerProvider, Provider<QueryMapper> queryMapperProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider,
      Provider<SelectionHandler> selectionHandlerProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    return new UpdatePlaylistsAlbumsTask_Factory(logProvider, contextPoolProvider, playlistManagerProvider, queryMapperProvider, fileQueryWrapperProvider, selectionHandlerProvider, descriptionItemUtilsProvider);
  }

  /**
   * Arguments are positional and must match the constructor exactly. Several neighbouring
   * parameters share the String or List type, so a swapped pair would still compile but would
   * reach the wrong fields.
   */
  public static UpdatePlaylistsAlbumsTask newInstance(Log log,
      CoroutineContextProvider contextProvider, PlaylistManager playlistManager,
      QueryMapper queryMapper, FileQueryWrapper fileQueryWrapper, SelectionHandler selectionHandler,
      DescriptionItemUtils descriptionItemUtils, String action,
      String adapterType, String collectionName, String groupUID,
      String itemType, List<String> repositoryPaths,
      List<String> repositoryPathIds, List<String> containerRepositoryPaths,
      CloudAppListQueryDto searchQuery,
      Map<String, String> clientAttributes, Map<String, String> systemAttributes,
      CloudAppGuiCallback<Map<String, Integer>> callback) {
    return new UpdatePlaylistsAlbumsTask(log, contextProvider, playlistManager, queryMapper, fileQueryWrapper, selectionHandler, descriptionItemUtils, action, adapterType, collectionName, groupUID, itemType, repositoryPaths, repositoryPathIds, containerRepositoryPaths, searchQuery, clientAttributes, systemAttributes, callback);
  }

  /**
   * Fetches the dependencies from each provider on every call, then builds a new task. The
   * adapterType argument is what the task stores as its adapter type.
   */
  public UpdatePlaylistsAlbumsTask get(String action, String adapterType,
      String collectionName, String groupUID, String itemType,
      List<String> repositoryPaths, List<String> repositoryPathIds,
      List<String> containerRepositoryPaths, CloudAppListQueryDto searchQuery,
      Map<String, String> clientAttributes, Map<String, String> systemAttributes,
      CloudAppGuiCallback<Map<String, Integer>> callback) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), playlistManagerProvider.get(), queryMapperProvider.get(), fileQueryWrapperProvider.get(), selectionHandlerProvider.get(), descriptionItemUtilsProvider.get(), action, adapterType, collectionName, groupUID, itemType, repositoryPaths, repositoryPathIds, containerRepositoryPaths, searchQuery, clientAttributes, systemAttributes, callback);
  }
}
