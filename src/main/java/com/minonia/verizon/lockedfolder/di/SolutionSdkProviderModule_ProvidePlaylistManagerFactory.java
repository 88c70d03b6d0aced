/*
 * Supplies the PlaylistManager binding. get() resolves a PlaylistManagerImpl through its provider,
 * passes it to the module's providePlaylistManager method, and then rejects a null result. Nothing
 * is requested from the provider until get() is called.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvidePlaylistManagerFactory implements Factory<PlaylistManager> {
  private final SolutionSdkProviderModule module;

  private final Provider<PlaylistManagerImpl> playlistManagerProvider;

  public SolutionSdkProviderModule_ProvidePlaylistManagerFactory(SolutionSdkProviderModule module,
      Provider<PlaylistManagerImpl> playlistManagerProvider) {
    this.module = module;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public PlaylistManager get() {
    // Each call runs the provider and the module method again; this class holds no cached manager.
    return providePlaylistManager(module, playlistManagerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvidePlaylistManagerFactory create(
      SolutionSdkProviderModule module, Provider<PlaylistManagerImpl> playlistManagerProvider) {
    return new SolutionSdkProviderModule_ProvidePlaylistManagerFactory(module, playlistManagerProvider);
  }

  /**
   * The playlistManagerProvider parameter holds a resolved PlaylistManagerImpl, not a Provider.
   */
  public static PlaylistManager providePlaylistManager(SolutionSdkProviderModule instance,
      PlaylistManagerImpl playlistManagerProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result and otherwise
    // returns it unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistManager(playlistManagerProvider));
  }
}
