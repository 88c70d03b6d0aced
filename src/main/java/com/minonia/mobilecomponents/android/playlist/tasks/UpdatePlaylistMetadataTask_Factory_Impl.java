/*
 * Adapts UpdatePlaylistMetadataTask_Factory to the UpdatePlaylistMetadataTask.Factory interface:
 * callers ask for a task with create(playlist), and the call is forwarded to the delegate's
 * get(playlist).
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.playlist.models.Playlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdatePlaylistMetadataTask_Factory_Impl implements UpdatePlaylistMetadataTask.Factory {
  private final UpdatePlaylistMetadataTask_Factory delegateFactory;

  public UpdatePlaylistMetadataTask_Factory_Impl(UpdatePlaylistMetadataTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdatePlaylistMetadataTask create(Playlist playlist) {
    return delegateFactory.get(playlist);
  }

  /**
   * Both static methods wrap one new Impl in an InstanceFactory, which hands back that same object
   * on every lookup; they differ only in returning the javax.inject or the dagger.internal
   * Provider type.
   */
  public static Provider<UpdatePlaylistMetadataTask.Factory> create(UpdatePlaylistMetadataTask_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePlaylistMetadataTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdatePlaylistMetadataTask.Factory> createFactoryProvider(UpdatePlaylistMetadataTask_Factory delegateFactory) {
    return InstanceFactory.create(new UpdatePlaylistMetadataTask_Factory_Impl(delegateFactory));
  }
}
