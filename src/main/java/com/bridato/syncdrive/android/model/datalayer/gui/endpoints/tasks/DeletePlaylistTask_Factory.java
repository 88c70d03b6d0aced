/*
 * Builds DeletePlaylistTask instances by combining three injected dependencies with the per-call
 * parameter set, callback and list. Each dependency is taken from its provider on every get call.
 * The static create and newInstance methods build the factory or a task directly from given
 * values. DeletePlaylistTask_Factory_Impl calls get to serve DeletePlaylistTask.Factory.create.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeletePlaylistTask_Factory {
  // The providers are not called here. Every get call asks each one for a value, so whether
  // instances are shared depends on the providers supplied.
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider;

  public DeletePlaylistTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
  }

  // Same as calling the constructor; it stores the providers without resolving them.
  public static DeletePlaylistTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<PlaylistDefinitionManager> playlistDefinitionManagerProvider) {
    return new DeletePlaylistTask_Factory(logProvider, contextPoolProvider, playlistDefinitionManagerProvider);
  }

  // Passes every argument straight to the task constructor, which makes the choice between list
  // and single mode.
  public static DeletePlaylistTask newInstance(Log log, CoroutineContextProvider contextPool,
      PlaylistDefinitionManager playlistDefinitionManager,
      PlaylistDefinitionParameters parameters,
      CloudAppGuiCallback<Boolean> callback,
      ArrayList<PlaylistDefinitionParameters> parametersList) {
    return new DeletePlaylistTask(log, contextPool, playlistDefinitionManager, parameters, callback, parametersList);
  }

  // Resolves the three dependencies at call time and adds the caller's arguments in constructor
  // order.
  public DeletePlaylistTask get(PlaylistDefinitionParameters parameters,
      CloudAppGuiCallback<Boolean> callback,
      ArrayList<PlaylistDefinitionParameters> parametersList) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), playlistDefinitionManagerProvider.get(), parameters, callback, parametersList);
  }
}
