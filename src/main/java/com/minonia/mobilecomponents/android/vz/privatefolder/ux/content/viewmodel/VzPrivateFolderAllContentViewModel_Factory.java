/*
 * Supplies VzPrivateFolderAllContentViewModel for injection by holding fifteen providers. On each
 * get(), it resolves every one of them and passes the results positionally to the view model's
 * constructor. The dependencies span logging, navigation, move and multi-select state, resources,
 * error dialogs, configuration and feature managers, music playback, item mapping, upload
 * progress, the content model and the cloud content item view factory. create() is a static alias
 * for the constructor, and newInstance() lets callers with ready objects bypass the providers.
 * Nothing is cached here, so each get() produces a separate view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.NewCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.MusicPlayerProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata carries no scope name, which marks the binding as unscoped. Because get()
 * also always calls newInstance(), two requests for the view model never share an instance through
 * this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderAllContentViewModel_Factory implements Factory<VzPrivateFolderAllContentViewModel> {
  private final Provider<Log> logProvider;

  /**
   * The navigation, move, multi-select and upload progress state objects are shared between view
   * models only when their own providers return the same instance; this class does nothing to
   * ensure that.
   */
  private final Provider<HomeNavState> navStateProvider;

  private final Provider<MoveState> moveStateProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<MultiSelectState> multiSelectStateProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  /**
   * The error dialog helper is resolved when the view model is created, not when an error occurs,
   * so any cost of building it is paid up front.
   */
  private final Provider<ErrorDisplayerDialog> errorDisplayerDialogProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  /**
   * musicPlayerProvider holds a Provider<MusicPlayerProvider>. get() resolves it once and hands
   * the resulting MusicPlayerProvider object to the view model.
   */
  private final Provider<MusicPlayerProvider> musicPlayerProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  private final Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

  private final Provider<UploadProgressState> uploadProgressStateProvider;

  private final Provider<VzPrivateFolderAllContentModel> contentModelProvider;

  private final Provider<NewCloudContentItemViewFactory> cloudContentItemViewFactoryProvider;

  /**
   * Each argument is stored as-is without being resolved, so building this factory creates no
   * dependency; resolution waits for get().
   */
  public VzPrivateFolderAllContentViewModel_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<MoveState> moveStateProvider,
      Provider<Resources> resourcesProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<ErrorDisplayerDialog> errorDisplayerDialogProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<MusicPlayerProvider> musicPlayerProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<VzPrivateFolderAllContentModel> contentModelProvider,
      Provider<NewCloudContentItemViewFactory> cloudContentItemViewFactoryProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
    this.moveStateProvider = moveStateProvider;
    this.resourcesProvider = resourcesProvider;
    this.multiSelectStateProvider = multiSelectStateProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.errorDisplayerDialogProvider = errorDisplayerDialogProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.musicPlayerProvider = musicPlayerProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.cloudAppFeatureManagerProvider = cloudAppFeatureManagerProvider;
    this.uploadProgressStateProvider = uploadProgressStateProvider;
    this.contentModelProvider = contentModelProvider;
    this.cloudContentItemViewFactoryProvider = cloudContentItemViewFactoryProvider;
  }

  /**
   * All fifteen providers are resolved in declaration order, with one get() each, before the view
   * model constructor runs. If any provider throws, no view model is built and the exception
   * reaches the caller.
   */
  @Override
  public VzPrivateFolderAllContentViewModel get() {
    return newInstance(logProvider.get(), navStateProvider.get(), moveStateProvider.get(), resourcesProvider.get(), multiSelectStateProvider.get(), globalNavHelperProvider.get(), errorDisplayerDialogProvider.get(), apiConfigManagerProvider.get(), musicPlayerProvider.get(), privateFolderItemMapperProvider.get(), integrationConfigProvider.get(), cloudAppFeatureManagerProvider.get(), uploadProgressStateProvider.get(), contentModelProvider.get(), cloudContentItemViewFactoryProvider.get());
  }

  /**
   * Takes the same fifteen providers in the same order as the constructor. Because every provider
   * has a distinct type, an argument placed in the wrong position fails to compile rather than
   * silently swapping dependencies.
   */
  public static VzPrivateFolderAllContentViewModel_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider, Provider<MoveState> moveStateProvider,
      Provider<Resources> resourcesProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<ErrorDisplayerDialog> errorDisplayerDialogProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<MusicPlayerProvider> musicPlayerProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<VzPrivateFolderAllContentModel> contentModelProvider,
      Provider<NewCloudContentItemViewFactory> cloudContentItemViewFactoryProvider) {
    return new VzPrivateFolderAllContentViewModel_Factory(logProvider, navStateProvider, moveStateProvider, resourcesProvider, multiSelectStateProvider, globalNavHelperProvider, errorDisplayerDialogProvider, apiConfigManagerProvider, musicPlayerProvider, privateFolderItemMapperProvider, integrationConfigProvider, cloudAppFeatureManagerProvider, uploadProgressStateProvider, contentModelProvider, cloudContentItemViewFactoryProvider);
  }

  /**
   * Both get() and direct callers reach the view model constructor through this method. A change
   * to that constructor's parameters must therefore be mirrored here, in get(), and in the
   * provider fields.
   */
  public static VzPrivateFolderAllContentViewModel newInstance(Log log, HomeNavState navState,
      MoveState moveState, Resources resources, MultiSelectState multiSelectState,
      GlobalNavigationHelper globalNavHelper, ErrorDisplayerDialog errorDisplayerDialog,
      CloudAppApiConfigManager apiConfigManager, MusicPlayerProvider musicPlayer,
      PrivateFolderItemMapper privateFolderItemMapper,
      PrivateFolderIntegrationConfig integrationConfig,
      CloudAppFeatureManager cloudAppFeatureManager, UploadProgressState uploadProgressState,
      VzPrivateFolderAllContentModel contentModel,
      NewCloudContentItemViewFactory cloudContentItemViewFactory) {
    return new VzPrivateFolderAllContentViewModel(log, navState, moveState, resources, multiSelectState, globalNavHelper, errorDisplayerDialog, apiConfigManager, musicPlayer, privateFolderItemMapper, integrationConfig, cloudAppFeatureManager, uploadProgressState, contentModel, cloudContentItemViewFactory);
  }
}
