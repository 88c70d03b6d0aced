/*
 * Assembles a DetailViewModel from eighteen dependencies: logging, Resources, navigation state,
 * item mapping, the document, video and generic detail models, the action sheet and top-bar
 * actions, rename state, the download and delete view models, lock-folder analytics, auth checks,
 * integration config, API configuration and a Converter. Each dependency is held as a provider set
 * at construction, and get() resolves all eighteen and passes them to newInstance, which calls the
 * DetailViewModel constructor. When a VideoDetailModel_Factory is wired in as
 * videoDetailModelProvider, each DetailViewModel built here also causes a fresh VideoDetailModel
 * to be built.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  /**
   * The fields follow the same order as the constructor, get() and newInstance, which keeps the
   * four argument lists easy to compare when a dependency is added or removed.
   */
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

  private final Provider<HomeNavState> homeNavStateProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  private final Provider<DocumentDetailModel> documentDetailModelProvider;

  private final Provider<ActionSheetLauncher> actionSheetLauncherProvider;

  /**
   * Unlike its neighbours, this field name lacks the Provider suffix, yet it still holds a
   * Provider; calling get() on it yields the TopBarActionProvider object that DetailViewModel
   * receives.
   */
  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<RenameItemState> renameItemStateProvider;

  private final Provider<DetailModel> detailModelProvider;

  /**
   * DownloadViewModel and DeleteViewModel arrive through providers like any other dependency, so
   * whether the detail view model shares them with other consumers depends entirely on how these
   * providers are scoped.
   */
  private final Provider<DownloadViewModel> downloadViewModelProvider;

  private final Provider<DeleteViewModel> deleteViewModelProvider;

  private final Provider<VideoDetailModel> videoDetailModelProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  /**
   * An AuthCheckHelper also reaches VideoDetailModel through that model's own factory; whether the
   * detail view model and its video model see the same helper depends on the provider behind both.
   */
  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Converter> converterProvider;

  /**
   * Only stores the eighteen providers; none is called, so a dependency that cannot be built fails
   * at get(), not here.
   */
  public DetailViewModel_Factory(Provider<Log> logProvider, Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<HomeNavState> homeNavStateProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<DocumentDetailModel> documentDetailModelProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<RenameItemState> renameItemStateProvider, Provider<DetailModel> detailModelProvider,
      Provider<DownloadViewModel> downloadViewModelProvider,
      Provider<DeleteViewModel> deleteViewModelProvider,
      Provider<VideoDetailModel> videoDetailModelProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Converter> converterProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.globalNavigationHelperProvider = globalNavigationHelperProvider;
    this.homeNavStateProvider = homeNavStateProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.documentDetailModelProvider = documentDetailModelProvider;
    this.actionSheetLauncherProvider = actionSheetLauncherProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.renameItemStateProvider = renameItemStateProvider;
    this.detailModelProvider = detailModelProvider;
    this.downloadViewModelProvider = downloadViewModelProvider;
    this.deleteViewModelProvider = deleteViewModelProvider;
    this.videoDetailModelProvider = videoDetailModelProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public DetailViewModel get() {
    return newInstance(logProvider.get(), resourcesProvider.get(), globalNavigationHelperProvider.get(), homeNavStateProvider.get(), privateFolderItemMapperProvider.get(), documentDetailModelProvider.get(), actionSheetLauncherProvider.get(), topBarActionProvider.get(), renameItemStateProvider.get(), detailModelProvider.get(), downloadViewModelProvider.get(), deleteViewModelProvider.get(), videoDetailModelProvider.get(), lockFolderAnalyticsProvider.get(), authCheckHelperProvider.get(), integrationConfigProvider.get(), apiConfigManagerProvider.get(), converterProvider.get());
  }

  /**
   * Static counterpart of the constructor; its parameter list is identical, so either can be used
   * to obtain the factory.
   */
  public static DetailViewModel_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<GlobalNavigationHelper> globalNavigationHelperProvider,
      Provider<HomeNavState> homeNavStateProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<DocumentDetailModel> documentDetailModelProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<RenameItemState> renameItemStateProvider, Provider<DetailModel> detailModelProvider,
      Provider<DownloadViewModel> downloadViewModelProvider,
      Provider<DeleteViewModel> deleteViewModelProvider,
      Provider<VideoDetailModel> videoDetailModelProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Converter> converterProvider) {
    return new DetailViewModel_Factory(logProvider, resourcesProvider, globalNavigationHelperProvider, homeNavStateProvider, privateFolderItemMapperProvider, documentDetailModelProvider, actionSheetLauncherProvider, topBarActionProvider, renameItemStateProvider, detailModelProvider, downloadViewModelProvider, deleteViewModelProvider, videoDetailModelProvider, lockFolderAnalyticsProvider, authCheckHelperProvider, integrationConfigProvider, apiConfigManagerProvider, converterProvider);
  }

  /**
   * Builds a DetailViewModel from values already in hand, bypassing every provider. It is the only
   * place in this class that calls the DetailViewModel constructor, so any change to that
   * constructor's parameters must be mirrored here, in get(), in the fields and in both provider
   * lists.
   */
  public static DetailViewModel newInstance(Log log, Resources resources,
      GlobalNavigationHelper globalNavigationHelper, HomeNavState homeNavState,
      PrivateFolderItemMapper privateFolderItemMapper, DocumentDetailModel documentDetailModel,
      ActionSheetLauncher actionSheetLauncher, TopBarActionProvider topBarActionProvider,
      RenameItemState renameItemState, DetailModel detailModel,
      DownloadViewModel downloadViewModel, DeleteViewModel deleteViewModel,
      VideoDetailModel videoDetailModel, LockFolderAnalytics lockFolderAnalytics,
      AuthCheckHelper authCheckHelper, PrivateFolderIntegrationConfig integrationConfig,
      ApiConfigManager apiConfigManager, Converter converter) {
    // Each of the eighteen values goes into the constructor slot at the same position, so the
    // count and order here must equal the constructor's.
    return new DetailViewModel(log, resources, globalNavigationHelper, homeNavState, privateFolderItemMapper, documentDetailModel, actionSheetLauncher, topBarActionProvider, renameItemState, detailModel, downloadViewModel, deleteViewModel, videoDetailModel, lockFolderAnalytics, authCheckHelper, integrationConfig, apiConfigManager, converter);
  }
}
