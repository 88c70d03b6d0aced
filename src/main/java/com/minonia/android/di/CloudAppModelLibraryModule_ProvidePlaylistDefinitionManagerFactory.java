/*
 * Produces the PlaylistDefinitionManager binding from a PlaylistDefinitionManagerImpl obtained
 * through a provider. get() resolves the implementation, passes it to the module's
 * providePlaylistDefinitionManager, and the static helper rejects a null result with a
 * NullPointerException. Construction only stores the module and provider, so no dependency is
 * created until the first get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePlaylistDefinitionManagerFactory implements Factory<PlaylistDefinitionManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Queried afresh on every get(), so whether one PlaylistDefinitionManagerImpl is reused is left
   * to this provider and to any wrapper around the factory.
   */
  private final Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider;

  public CloudAppModelLibraryModule_ProvidePlaylistDefinitionManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider) {
    this.module = module;
    this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
  }

  @Override
  public PlaylistDefinitionManager get() {
    return providePlaylistDefinitionManager(module, playlistDefinitionManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePlaylistDefinitionManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider) {
    return new CloudAppModelLibraryModule_ProvidePlaylistDefinitionManagerFactory(module, playlistDefinitionManagerProvider);
  }

  /**
   * Lets a caller with a ready PlaylistDefinitionManagerImpl run the module mapping and null check
   * without a factory.
   */
  public static PlaylistDefinitionManager providePlaylistDefinitionManager(
      CloudAppModelLibraryModule module,
      PlaylistDefinitionManagerImpl playlistDefinitionManagerImpl) {
    return Preconditions.checkNotNullFromProvides(module.providePlaylistDefinitionManager(playlistDefinitionManagerImpl));
  }
}
