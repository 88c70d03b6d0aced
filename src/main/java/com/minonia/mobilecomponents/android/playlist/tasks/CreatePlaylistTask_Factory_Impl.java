/*
 * Adapts CreatePlaylistTask_Factory to the CreatePlaylistTask.Factory interface, so code that
 * knows only the interface can create a task from a Playlist while the delegate supplies the
 * injected dependencies. Both static methods wrap a single new implementation in Dagger's
 * InstanceFactory, whose provider returns that one object on each call.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import com.minonia.mobilecomponents.android.playlist.models.Playlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePlaylistTask_Factory_Impl implements CreatePlaylistTask.Factory {
  private final CreatePlaylistTask_Factory delegateFactory;

  public CreatePlaylistTask_Factory_Impl(CreatePlaylistTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreatePlaylistTask create(Playlist playlist) {
    return delegateFactory.get(playlist);
  }

  public static Provider<CreatePlaylistTask.Factory> create(
      CreatePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new CreatePlaylistTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CreatePlaylistTask.Factory> createFactoryProvider(
      CreatePlaylistTask_Factory delegateFactory) {
    return InstanceFactory.create(new CreatePlaylistTask_Factory_Impl(delegateFactory));
  }
}
