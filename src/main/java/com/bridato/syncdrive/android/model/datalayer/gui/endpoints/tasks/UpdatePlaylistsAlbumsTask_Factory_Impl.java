/*
 * Implements the task's assisted Factory interface by forwarding every create call, with its
 * twelve arguments in the same order, to UpdatePlaylistsAlbumsTask_Factory.get, which supplies the
 * injected services and builds the task. The two static methods each wrap a new adapter around the
 * given delegate in a provider that always hands back that one adapter; they differ only in the
 * provider type they declare.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdatePlaylistsAlbumsTask_Factory_Impl implements UpdatePlaylistsAlbumsTask.Factory {
  private final UpdatePlaylistsAlbumsTask_Factory delegateFactory;

  public UpdatePlaylistsAlbumsTask_Factory_Impl(UpdatePlaylistsAlbumsTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdatePlaylistsAlbumsTask create(String action, String type, String collectionName,
      String groupUID, String itemType, List<String> repositoryPaths,
      List<String> repositoryPathIds, List<String> containerRepositoryPaths,
      CloudAppListQueryDto searchQuery, Map<String, String> clientAttributes,
      Map<String, String> systemAttributes,
      CloudAppGuiCallback<Map<String, Integer>> callback) {
    // The parameter named type here is passed into get's adapterType slot, so the task stores it
    // as its adapter type.
    return delegateFactory.get(action, type, collectionName, groupUID, itemType, repositoryPaths, repositoryPathIds, containerRepositoryPaths, searchQuery, clientAttributes, systemAttributes, callback);
  }

  public static Provider<UpdatePlaylistsAlbumsTask.Factory> create(
      UpdatePlaylistsAlbumsTask_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePlaylistsAlbumsTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdatePlaylistsAlbumsTask.Factory> createFactoryProvider(
      UpdatePlaylistsAlbumsTask_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePlaylistsAlbumsTask_Factory_Impl(delegateFactory));
  }
}
