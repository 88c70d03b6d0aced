/*
 * Adapts DeletePlaylistTask_Factory to the abstract DeletePlaylistTask.Factory by forwarding the
 * three-argument create to get. Because of this, both convenience overloads in the base class end
 * up here. The static helpers wrap a new adapter in an InstanceFactory, giving a provider that
 * always returns that one adapter.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeletePlaylistTask_Factory_Impl extends DeletePlaylistTask.Factory {
  private final DeletePlaylistTask_Factory delegateFactory;

  public DeletePlaylistTask_Factory_Impl(DeletePlaylistTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Forwards the arguments unchanged, so a null parametersList still selects single mode in the
  // task constructor.
  @Override
  public DeletePlaylistTask create(PlaylistDefinitionParameters parameters,
      CloudAppGuiCallback<Boolean> callback,
      ArrayList<PlaylistDefinitionParameters> parametersList) {
    return delegateFactory.get(parameters, callback, parametersList);
  }

  // Both static helpers return a provider of one adapter instance; they differ only in the
  // Provider type returned.
  public static Provider<DeletePlaylistTask.Factory> create(
      DeletePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new DeletePlaylistTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeletePlaylistTask.Factory> createFactoryProvider(
      DeletePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new DeletePlaylistTask_Factory_Impl(delegateFactory));
  }
}
