/*
 * Builds NewPlaylistTask instances from three injected dependencies plus the caller's creation
 * arguments and callback. Each dependency is taken from its provider on every get call. The static
 * create and newInstance methods build the factory or a task directly from given values.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewPlaylistTask_Factory {
  private final Provider<Log> logProvider;

  // This is a provider that yields a CoroutineContextProvider, and the task's background work
  // needs that context.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  public NewPlaylistTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  public static NewPlaylistTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    // Stores the providers without resolving them.
    return new NewPlaylistTask_Factory(logProvider, coroutineContextProvider, playlistManagerProvider);
  }

  // The arguments must stay in constructor order. Swapping collection name with item type, or
  // client with system attributes, still compiles but binds the values to the wrong parameters.
  public static NewPlaylistTask newInstance(Log log, CoroutineContextProvider coroutineContextProvider,
      PlaylistManager playlistManager, String collectionName, String itemType,
      List<String> repoPaths, boolean allowedEmptyRepos,
      Map<String, String> clientAttributes, Map<String, String> systemAttributes,
      CloudAppGuiCallback<PlaylistDefinitionModel> callback) {
    return new NewPlaylistTask(log, coroutineContextProvider, playlistManager, collectionName, itemType, repoPaths, allowedEmptyRepos, clientAttributes, systemAttributes, callback);
  }

  // Resolves the three dependencies at call time and forwards the caller's arguments in the same
  // order.
  public NewPlaylistTask get(String collectionName, String itemType,
      List<String> repoPaths, boolean allowedEmptyRepos,
      Map<String, String> clientAttributes, Map<String, String> systemAttributes,
      CloudAppGuiCallback<PlaylistDefinitionModel> callback) {
    return newInstance(logProvider.get(), coroutineContextProvider.get(), playlistManagerProvider.get(), collectionName, itemType, repoPaths, allowedEmptyRepos, clientAttributes, systemAttributes, callback);
  }
}
