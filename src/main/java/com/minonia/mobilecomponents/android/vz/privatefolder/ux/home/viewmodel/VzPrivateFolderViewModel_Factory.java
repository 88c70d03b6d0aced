/*
 * Wires the private folder home view model from twenty-eight collaborators: navigation, move,
 * selection and rename state, the delete and download view models, camera and document scanning,
 * sync triggers, analytics, authorization, preferences, reachability, sorting, the home model and
 * platform Resources. Each is kept as a Provider and resolved only when get() is called, so the
 * factory can be built before any of those objects exist. get() resolves every provider and passes
 * the values to newInstance(), the single call site of the view model constructor, while create()
 * is the static route to the same wiring.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.SortHelper;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.state.RenameItemState;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderViewModel_Factory implements Factory<VzPrivateFolderViewModel> {
  /**
   * One provider field per constructor parameter of the view model, declared in the constructor's
   * parameter order so that the fields, the constructor, get(), create() and newInstance() line up
   * one to one; adding a dependency means adding it at the same position in all five places.
   */
  private final Provider<Log> logProvider;

  private final Provider<MoveState> moveStateProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<AuthCheckHelper> authCheckHelperProvider;

  private final Provider<MultiSelectState> multiSelectStateProvider;

  /**
   * Two other view models arrive as ordinary dependencies; whether each home view model gets its
   * own DeleteViewModel and DownloadViewModel or shares them is set by how these providers are
   * bound.
   */
  private final Provider<DeleteViewModel> deleteViewModelProvider;

  private final Provider<DownloadViewModel> downloadViewModelProvider;

  private final Provider<ActionSheetLauncher> actionSheetLauncherProvider;

  private final Provider<CameraState> cameraStateProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * If this provider is backed by VzPrivateFolderModel_Factory, one get() here also resolves that
   * factory's six providers, among them Log, Resources, the feature manager and the integration
   * config, which this factory additionally asks for directly; whether both paths yield the same
   * objects depends on their bindings.
   */
  private final Provider<VzPrivateFolderModel> modelProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  /**
   * Unlike the other fields, this name has no added suffix: here topBarActionProvider holds a
   * Provider<TopBarActionProvider>, while the newInstance() parameter of the same name holds the
   * TopBarActionProvider itself, so a rename must keep the two apart.
   */
  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<RenameItemState> renameItemStateProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Id3AuthorizationService> id3AuthorizationServiceProvider;

  private final Provider<RepositorySyncTrigger> repositorySyncTriggerProvider;

  private final Provider<VaultSyncTrigger> vaultSyncTriggerProvider;

  /**
   * Same naming overlap as topBarActionProvider: the field holds a
   * Provider<LockedFolderLibraryImportProvider>, and the newInstance() parameter with this name is
   * the resolved LockedFolderLibraryImportProvider.
   */
  private final Provider<LockedFolderLibraryImportProvider> lockedFolderLibraryImportProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<SortHelper> sortHelperProvider;

  private final Provider<DocumentScannerAnalytics> scannerAnalyticsProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * Only stores the 28 providers and calls none of them, so constructing the factory resolves
   * nothing; a null provider is not caught here and shows up as a NullPointerException only when
   * get() reaches it.
   */
  public VzPrivateFolderViewModel_Factory(Provider<Log> logProvider,
      Provider<MoveState> moveStateProvider, Provider<HomeNavState> navStateProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<DeleteViewModel> deleteViewModelProvider,
      Provider<DownloadViewModel> downloadViewModelProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<CameraState> cameraStateProvider,
      Provider<DocumentScanner> documentScannerProvider, Provider<Resources> resourcesProvider,
      Provider<VzPrivateFolderModel> modelProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<RenameItemState> renameItemStateProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<RepositorySyncTrigger> repositorySyncTriggerProvider,
      Provider<VaultSyncTrigger> vaultSyncTriggerProvider,
      Provider<LockedFolderLibraryImportProvider> lockedFolderLibraryImportProvider,
      Provider<Reachability> reachabilityProvider, Provider<SortHelper> sortHelperProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.logProvider = logProvider;
    this.moveStateProvider = moveStateProvider;
    this.navStateProvider = navStateProvider;
    this.authCheckHelperProvider = authCheckHelperProvider;
    this.multiSelectStateProvider = multiSelectStateProvider;
    this.deleteViewModelProvider = deleteViewModelProvider;
    this.downloadViewModelProvider = downloadViewModelProvider;
    this.actionSheetLauncherProvider = actionSheetLauncherProvider;
    this.cameraStateProvider = cameraStateProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.resourcesProvider = resourcesProvider;
    this.modelProvider = modelProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.renameItemStateProvider = renameItemStateProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
    this.integrationConfigProvider = integrationConfigProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.id3AuthorizationServiceProvider = id3AuthorizationServiceProvider;
    this.repositorySyncTriggerProvider = repositorySyncTriggerProvider;
    this.vaultSyncTriggerProvider = vaultSyncTriggerProvider;
    this.lockedFolderLibraryImportProvider = lockedFolderLibraryImportProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.sortHelperProvider = sortHelperProvider;
    this.scannerAnalyticsProvider = scannerAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public VzPrivateFolderViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order, the log first and SystemUtils last; if one throws, the later ones are never asked and
    // no view model is built. Every call constructs a new VzPrivateFolderViewModel. For example,
    // calling get() twice asks the MoveState provider twice, and whether that yields one MoveState
    // or two is decided by its binding, not by this method.
    return newInstance(logProvider.get(), moveStateProvider.get(), navStateProvider.get(), authCheckHelperProvider.get(), multiSelectStateProvider.get(), deleteViewModelProvider.get(), downloadViewModelProvider.get(), actionSheetLauncherProvider.get(), cameraStateProvider.get(), documentScannerProvider.get(), resourcesProvider.get(), modelProvider.get(), globalNavHelperProvider.get(), topBarActionProvider.get(), renameItemStateProvider.get(), lockFolderAnalyticsProvider.get(), integrationConfigProvider.get(), privateFolderItemMapperProvider.get(), preferenceManagerProvider.get(), id3AuthorizationServiceProvider.get(), repositorySyncTriggerProvider.get(), vaultSyncTriggerProvider.get(), lockedFolderLibraryImportProvider.get(), reachabilityProvider.get(), sortHelperProvider.get(), scannerAnalyticsProvider.get(), featureManagerProvider.get(), systemUtilsProvider.get());
  }

  /**
   * Same result as the constructor: the 28 providers are passed through unchanged and in the same
   * order, with no checks.
   */
  public static VzPrivateFolderViewModel_Factory create(Provider<Log> logProvider,
      Provider<MoveState> moveStateProvider, Provider<HomeNavState> navStateProvider,
      Provider<AuthCheckHelper> authCheckHelperProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<DeleteViewModel> deleteViewModelProvider,
      Provider<DownloadViewModel> downloadViewModelProvider,
      Provider<ActionSheetLauncher> actionSheetLauncherProvider,
      Provider<CameraState> cameraStateProvider,
      Provider<DocumentScanner> documentScannerProvider, Provider<Resources> resourcesProvider,
      Provider<VzPrivateFolderModel> modelProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<RenameItemState> renameItemStateProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Id3AuthorizationService> id3AuthorizationServiceProvider,
      Provider<RepositorySyncTrigger> repositorySyncTriggerProvider,
      Provider<VaultSyncTrigger> vaultSyncTriggerProvider,
      Provider<LockedFolderLibraryImportProvider> lockedFolderLibraryImportProvider,
      Provider<Reachability> reachabilityProvider, Provider<SortHelper> sortHelperProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new VzPrivateFolderViewModel_Factory(logProvider, moveStateProvider, navStateProvider, authCheckHelperProvider, multiSelectStateProvider, deleteViewModelProvider, downloadViewModelProvider, actionSheetLauncherProvider, cameraStateProvider, documentScannerProvider, resourcesProvider, modelProvider, globalNavHelperProvider, topBarActionProvider, renameItemStateProvider, lockFolderAnalyticsProvider, integrationConfigProvider, privateFolderItemMapperProvider, preferenceManagerProvider, id3AuthorizationServiceProvider, repositorySyncTriggerProvider, vaultSyncTriggerProvider, lockedFolderLibraryImportProvider, reachabilityProvider, sortHelperProvider, scannerAnalyticsProvider, featureManagerProvider, systemUtilsProvider);
  }

  /**
   * Skips the providers and builds the view model from objects the caller already holds, passing
   * each argument straight to the constructor in the same order with no null checks; any caller
   * that changes the order of its own arguments must keep them matched to these parameter types.
   */
  public static VzPrivateFolderViewModel newInstance(Log log, MoveState moveState,
      HomeNavState navState, AuthCheckHelper authCheckHelper, MultiSelectState multiSelectState,
      DeleteViewModel deleteViewModel, DownloadViewModel downloadViewModel,
      ActionSheetLauncher actionSheetLauncher, CameraState cameraState,
      DocumentScanner documentScanner, Resources resources, VzPrivateFolderModel model,
      GlobalNavigationHelper globalNavHelper, TopBarActionProvider topBarActionProvider,
      RenameItemState renameItemState, LockFolderAnalytics lockFolderAnalytics,
      PrivateFolderIntegrationConfig integrationConfig,
      PrivateFolderItemMapper privateFolderItemMapper, PreferenceManager preferenceManager,
      Id3AuthorizationService id3AuthorizationService, RepositorySyncTrigger repositorySyncTrigger,
      VaultSyncTrigger vaultSyncTrigger,
      LockedFolderLibraryImportProvider lockedFolderLibraryImportProvider,
      Reachability reachability, SortHelper sortHelper,
      DocumentScannerAnalytics scannerAnalytics, CloudAppFeatureManager featureManager,
      SystemUtils systemUtils) {
    return new VzPrivateFolderViewModel(log, moveState, navState, authCheckHelper, multiSelectState, deleteViewModel, downloadViewModel, actionSheetLauncher, cameraState, documentScanner, resources, model, globalNavHelper, topBarActionProvider, renameItemState, lockFolderAnalytics, integrationConfig, privateFolderItemMapper, preferenceManager, id3AuthorizationService, repositorySyncTrigger, vaultSyncTrigger, lockedFolderLibraryImportProvider, reachability, sortHelper, scannerAnalytics, featureManager, systemUtils);
  }
}
