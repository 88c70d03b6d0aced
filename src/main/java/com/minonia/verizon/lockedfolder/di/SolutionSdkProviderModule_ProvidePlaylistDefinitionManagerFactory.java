/*
 * Supplies the PlaylistDefinitionManager binding from a PlaylistDefinitionManagerImpl. get()
 * resolves the implementation through its provider and passes it to the module's
 * providePlaylistDefinitionManager method. The constructor and create only store their arguments,
 * and the module method runs on each get().
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistDefinitionManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvidePlaylistDefinitionManagerFactory implements Factory<PlaylistDefinitionManager> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved lazily, once per get() call, never at construction.
   */
  private final Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider;

  public SolutionSdkProviderModule_ProvidePlaylistDefinitionManagerFactory(
      SolutionSdkProviderModule module,
      Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider) {
    this.module = module;
    this.playlistDefinitionManagerProvider = playlistDefinitionManagerProvider;
  }

  @Override
  public PlaylistDefinitionManager get() {
    // No instance is cached here, so identical results across calls rely on the provider and the
    // module, not on this class.
    return providePlaylistDefinitionManager(module, playlistDefinitionManagerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvidePlaylistDefinitionManagerFactory create(
      SolutionSdkProviderModule module,
      Provider<PlaylistDefinitionManagerImpl> playlistDefinitionManagerProvider) {
    return new SolutionSdkProviderModule_ProvidePlaylistDefinitionManagerFactory(module, playlistDefinitionManagerProvider);
  }

  /**
   * The parameter named playlistDefinitionManagerProvider is an already resolved
   * PlaylistDefinitionManagerImpl, not a Provider.
   */
  public static PlaylistDefinitionManager providePlaylistDefinitionManager(
      SolutionSdkProviderModule instance,
      PlaylistDefinitionManagerImpl playlistDefinitionManagerProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistDefinitionManager(playlistDefinitionManagerProvider));
  }
}
