/*
 * Adapts the assisted factory interface for NewPlaylistTask to a NewPlaylistTask_Factory, so each
 * create call forwards the playlist name, item type, path IDs, system flag, both attribute maps
 * and callback unchanged to the delegate's get, which builds the task. The two static methods each
 * wrap one new adapter around the given delegate in a provider that returns that same adapter
 * every time; they differ only in the provider type they declare.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class NewPlaylistTask_Factory_Impl implements NewPlaylistTask.Factory {
  private final NewPlaylistTask_Factory delegateFactory;

  public NewPlaylistTask_Factory_Impl(NewPlaylistTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewPlaylistTask create(String itemName, String itemType, List<String> pathIds,
      boolean isSystem, Map<String, String> clientAttributes,
      Map<String, String> systemAttributes,
      CloudAppGuiCallback<PlaylistDefinitionModel> callback) {
    return delegateFactory.get(itemName, itemType, pathIds, isSystem, clientAttributes, systemAttributes, callback);
  }

  public static Provider<NewPlaylistTask.Factory> create(NewPlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new NewPlaylistTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NewPlaylistTask.Factory> createFactoryProvider(
      NewPlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new NewPlaylistTask_Factory_Impl(delegateFactory));
  }
}
