/*
 * Builds MusicViewModel objects from eight dependencies: a MusicPlayer, the private-folder
 * service, the global navigation helper, Android Resources, home navigation state, LinkItemUtils,
 * AuthenticationStorage and the private-folder item mapper. The constructor stores one provider
 * per dependency. get() resolves all eight and forwards them to newInstance, which invokes the
 * MusicViewModel constructor, so each get() yields a new view model. When a MusicPlayer_Factory
 * serves as the player provider, each view model built here also gets a new MusicPlayer wrapped
 * around whatever ExoPlayer that factory's own provider returns.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.player.MusicPlayer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MusicViewModel_Factory implements Factory<MusicViewModel> {
  /**
   * Source of the player the view model drives; the same MusicPlayer reaches another view model
   * only if this provider returns a shared instance.
   */
  private final Provider<MusicPlayer> musicPlayerProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<HomeNavState> homeNavStateProvider;

  private final Provider<LinkItemUtils> linkItemUtilsProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  /**
   * No provider is called here; resolution waits until get(), so creating the factory builds none
   * of the dependencies.
   */
  public MusicViewModel_Factory(Provider<MusicPlayer> musicPlayerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<Resources> resourcesProvider, Provider<HomeNavState> homeNavStateProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    this.musicPlayerProvider = musicPlayerProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.globalNavigationHelperProvider = globalNavigationHelperProvider;
    this.resourcesProvider = resourcesProvider;
    this.homeNavStateProvider = homeNavStateProvider;
    this.linkItemUtilsProvider = linkItemUtilsProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
  }

  @Override
  public MusicViewModel get() {
    // Resolution runs in argument order, from musicPlayerProvider first to
    // privateFolderItemMapperProvider last. An exception from any provider stops the chain before
    // the constructor runs, so no MusicViewModel is ever handed out half-built.
    return newInstance(musicPlayerProvider.get(), privateFolderServiceProvider.get(), globalNavigationHelperProvider.get(), resourcesProvider.get(), homeNavStateProvider.get(), linkItemUtilsProvider.get(), authenticationStorageProvider.get(), privateFolderItemMapperProvider.get());
  }

  /**
   * Static factory method matching the constructor, with the same eight providers in the same
   * order.
   */
  public static MusicViewModel_Factory create(Provider<MusicPlayer> musicPlayerProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<Resources> resourcesProvider, Provider<HomeNavState> homeNavStateProvider,
      Provider<LinkItemUtils> linkItemUtilsProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    return new MusicViewModel_Factory(musicPlayerProvider, privateFolderServiceProvider, globalNavigationHelperProvider, resourcesProvider, homeNavStateProvider, linkItemUtilsProvider, authenticationStorageProvider, privateFolderItemMapperProvider);
  }

  /**
   * Direct construction path for callers holding concrete values; arguments map to the
   * MusicViewModel constructor strictly by position.
   */
  public static MusicViewModel newInstance(MusicPlayer musicPlayer,
      PrivateFolderService privateFolderService,
      GlobalNavigationHelper globalNavigationHelper, Resources resources,
      HomeNavState homeNavState, LinkItemUtils linkItemUtils,
      AuthenticationStorage authenticationStorage,
      PrivateFolderItemMapper privateFolderItemMapper) {
    return new MusicViewModel(musicPlayer, privateFolderService, globalNavigationHelper, resources, homeNavState, linkItemUtils, authenticationStorage, privateFolderItemMapper);
  }
}
