/*
 * Turns a PlaylistManagerImpl from its provider into the PlaylistManager binding by way of the
 * module's providePlaylistManager. Every get() performs the provider lookup, the module call and
 * the non-null check in that order. The module and provider fields are fixed after create() or the
 * constructor.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePlaylistManagerFactory implements Factory<PlaylistManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<PlaylistManagerImpl> playlistManagerProvider;

  public CloudAppModelLibraryModule_ProvidePlaylistManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<PlaylistManagerImpl> playlistManagerProvider) {
    this.module = module;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public PlaylistManager get() {
    // Each call asks the provider again; this class stores no result between calls.
    return providePlaylistManager(module, playlistManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePlaylistManagerFactory create(
      CloudAppModelLibraryModule module, Provider<PlaylistManagerImpl> playlistManagerProvider) {
    return new CloudAppModelLibraryModule_ProvidePlaylistManagerFactory(module, playlistManagerProvider);
  }

  /**
   * A null from the module throws a NullPointerException rather than being returned to the
   * injection site.
   */
  public static PlaylistManager providePlaylistManager(CloudAppModelLibraryModule module,
      PlaylistManagerImpl playlistManagerImpl) {
    return Preconditions.checkNotNullFromProvides(module.providePlaylistManager(playlistManagerImpl));
  }
}
