package com.minonia.verizon.lockedfolder.di;

import android.app.Application;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.CloudAppRemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils_Factory;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItemUtils;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader;
import com.bridato.syncdrive.android.model.transport.CloudAppAdHocDownloader_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser_Factory_Impl;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.ScreenUtils_Factory;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager_Factory;
import com.bridato.syncdrive.android.model.workers.CloudAppFileDownloadControllerImpl;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.copy.CopyFileAction;
import com.minonia.android.copy.CopyFileAction_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel_Factory;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel_Factory_Impl;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvService;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.CopyThenDeleteCallbackListener_Factory_Impl;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileServiceImpl_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage.PrivateFolderUsageService_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindUploadProgressStateFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvideRenameItemStateFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_ProvideSmartScanApiFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel.DownloadViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.ActionSheetLauncher_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderAllContentItemViewFactory_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model.CreateFolderModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.DetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.document.DocumentDetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCameraStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTriggerImpl_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit.ExitHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager.OttManager;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model.SaveAsScreenModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.model.SuggestedUploadModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state.SuggestedUploadCardState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel_Factory;
import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager_Factory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider;
import com.minonia.verizon.lockedfolder.importlibrary.NopLibraryImportProvider_Factory;
import com.minonia.verizon.lockedfolder.integration.SortHelperImpl_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger;
import com.minonia.verizon.lockedfolder.sync.NopVaultSyncTrigger_Factory;
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl;
import com.minonia.verizon.lockedfolder.view.musicplayer.MusicPlayerProviderImpl_Factory;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Dagger component holder for the locked folder SDK; the bindings live in
 * SolutionSdkComponentImpl.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

  /**
   * Holds one Provider per binding. A provider wrapped in DoubleCheck.provider returns the same
   * instance on every get() for the life of this component; an unwrapped provider builds a new
   * instance on every get().
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<ActionSheetCapability> actionSheetCapabilityProvider;
    private Provider<ActionSheetLauncher> actionSheetLauncherProvider;
    private Provider<ActionSheetViewModel> actionSheetViewModelProvider;
    private Provider<AndroidAccountHelper> androidAccountHelperProvider;
    private Provider<ApiConfigManager> apiConfigManagerProvider;
    private Provider<AuthCheckHelper> authCheckHelperProvider;
    private Provider<AuthenticationStorage> authenticationStorageProvider;
    private Provider<BatteryState> batteryStateProvider;
    private Provider<UploadProgressState> bindUploadProgressStateProvider;
    private Provider<BundleFactory> bundleFactoryProvider;
    private Provider<CameraViewModel> cameraViewModelProvider;
    private Provider<ClientSyncConfigurableImpl> clientSyncConfigurableImplProvider;
    private Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;
    private Provider<CloudAppAdHocDownloader> cloudAppAdHocDownloaderProvider;
    private Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;
    private Provider<CloudAppConverter> cloudAppConverterProvider;
    private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;
    private Provider<CloudAppFileDownloadControllerImpl> cloudAppFileDownloadControllerImplProvider;
    private Provider<CloudAppRemoteFileRequestBuilder> cloudAppRemoteFileRequestBuilderProvider;
    private Provider<CloudAppRequestHeaderBuilder> cloudAppRequestHeaderBuilderProvider;
    private Provider<CloudAppVaultSyncManager> cloudAppVaultSyncManagerProvider;
    private Provider<Converter> converterProvider;
    /**
     * This is the com.bridato Converter, a different type from converterProvider, which holds
     * com.minonia.android.util.Converter. The detail view model takes this one, while the
     * folder item view model and the usage service take the other.
     */
    private Provider<com.bridato.syncdrive.android.model.util.Converter> converterProvider2;
    private Provider<CopyFileAction> copyFileActionProvider;
    /**
     * Held as the concrete factory class because it builds listeners only from per-call arguments.
     * Callers reach it through factoryProvider42.
     */
    private CopyThenDeleteCallbackListener_Factory copyThenDeleteCallbackListenerProvider;
    private Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider;
    private Provider<CreateFolderModel> createFolderModelProvider;
    private Provider<CreateFolderViewModel> createFolderViewModelProvider;
    private Provider<DeleteModel> deleteModelProvider;
    private Provider<DeleteViewModel> deleteViewModelProvider;
    private Provider<DescriptionItemUtils> descriptionItemUtilsProvider;
    private Provider<DetailViewModel> detailViewModelProvider;
    private Provider<DialogFactory> dialogFactoryProvider;
    private Provider<DocumentDetailModel> documentDetailModelProvider;
    private Provider<DocumentScannerAnalytics> documentScannerAnalyticsProvider;
    private Provider<DocumentScanner> documentScannerProvider;
    private Provider<DownloadModel> downloadModelProvider;
    private Provider<DownloadViewModel> downloadViewModelProvider;
    private Provider<DvService> dvServiceProvider;
    private Provider<com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog> errorDisplayerDialogProvider2;
    private Provider<ExitHelper> exitHelperProvider;
    /**
     * Each numbered factory provider holds an assisted factory of a different type, so go by the
     * generic type rather than the number when wiring a new consumer.
     */
    private Provider<XmlFileParser.Factory> factoryProvider26;
    private Provider<XmlDvJobParser.Factory> factoryProvider41;
    private Provider<CopyThenDeleteCallbackListener.Factory> factoryProvider42;
    private Provider<FolderItemViewModel.Factory> factoryProvider43;
    private Provider<PrivateFolderItemModel.Factory> factoryProvider44;
    private Provider<FeatureManager> featureManagerProvider;
    private Provider<FileContentMapper> fileContentMapperProvider;
    private Provider<FileFactory> fileFactoryProvider;
    private Provider<FileProviderHandler> fileProviderHandlerProvider;
    /**
     * Held as the concrete factory class for the same reason as
     * copyThenDeleteCallbackListenerProvider; callers use factoryProvider43.
     */
    private FolderItemViewModel_Factory folderItemViewModelProvider;
    private Provider<GlobalNavigationHelper> globalNavigationHelperProvider;
    private Provider<HomeNavState> homeNavStateProvider;
    private Provider<IntentFactory> intentFactoryProvider;
    private Provider<LinkItemUtils> linkItemUtilsProvider;
    private Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;
    private Provider<LooperUtils> looperUtilsProvider;
    private Provider<ManualUploadModel> manualUploadModelProvider;
    private Provider<MoveModel> moveModelProvider;
    private Provider<MusicPlayerProviderImpl> musicPlayerProviderImplProvider;
    private Provider<MusicViewModel> musicViewModelProvider;
    private Provider<NabUtil> nabUtilProvider;
    private Provider<NetworkManager> networkManagerProvider;
    private Provider<NopLibraryImportProvider> nopLibraryImportProvider;
    private Provider<NopVaultSyncTrigger> nopVaultSyncTriggerProvider;
    private Provider<OttManager> ottManagerProvider;

    // Wires the private folder services, models and view models of the UX layer.
    private void initialize9(final SolutionSdkProviderModule solutionSdkProviderModule,
        final ModelNopModule modelNopModule, final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
        final PrivateFolderUxProviderModule privateFolderUxProviderModule,
        final PrivateFolderHeadlessModule privateFolderHeadlessModule,
        final UserValidationApiModule userValidationApiModule, final Id3Module id3Module,
        final DvApiModule dvApiModule,
        final VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
        final PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
        final ModelLibraryModule modelLibraryModule, final CloudNetworkModule cloudNetworkModule,
        final NetworkDaggerModule networkDaggerModule,
        final NetworkAndroidDaggerModule networkAndroidDaggerModule,
        final NotificationDaggerModule notificationDaggerModule, final AuthModule authModule,
        final MMDaggerModule mMDaggerModule,
        final ClientSyncHelperModule clientSyncHelperModule, final DvtModelModule dvtModelModule,
        final DvtDaggerModule dvtDaggerModule,
        final AssetScannerModule assetScannerModule,
        final ThumbnailDaggerModule thumbnailDaggerModule,
        final StorageLibraryModule storageLibraryModule,
        final NabSyncApiLibraryModule nabSyncApiLibraryModule,
        final VZAuthenticationModule vZAuthenticationModule,
        final LocalyticsLibraryModule localyticsLibraryModule, final Application applicationParam) {
      // Each create call captures the provider references it is given at that moment, so every
      // field passed in this method must already be assigned. That holds whether it is set earlier
      // in this method or before this method runs. A field still null here stays null inside the
      // factory and fails only on the first get(). This line exposes XmlDvJobParser.Factory so
      // callers can pass per-parse arguments while the converter, log and factoryProvider26 are
      // injected. It must come before the copy action, which captures factoryProvider41.
      factoryProvider41 = XmlDvJobParser_Factory_Impl.createFactoryProvider(xmlDvJobParserProvider = XmlDvJobParser_Factory.create(cloudAppConverterProvider,
          provideLogProvider, factoryProvider26));
      // Scoped, so the copy action and any other holder of this provider share one
      // ResponseConverterUtil.
      responseConverterUtilProvider3 = DoubleCheck.provider(com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil_Factory.create(networkManagerProvider));
      // Must be assigned before DescriptionItemUtils captures it on the following lines.
      screenUtilsProvider = DoubleCheck.provider(ScreenUtils_Factory.create(provideResourcesProvider,
          provideWindowManagerProvider));
      // The local and the field point at the same DoubleCheck, so either gives the single UriUtils
      // instance.
      Provider uriUtils = uriUtilsProvider2 = DoubleCheck.provider(com.bridato.syncdrive.android.model.gui.description.dto.UriUtils_Factory.create(cloudAppConverterProvider));
      // Scoped. The copy action receives the local and the copy-then-delete operation reads the
      // field, but both resolve to one DescriptionItemUtils.
      Provider descriptionItemUtils = descriptionItemUtilsProvider = DoubleCheck.provider(DescriptionItemUtils_Factory.create(screenUtilsProvider,
          cloudAppConverterProvider, uriUtils, linkItemUtilsProvider, apiConfigManagerProvider));
      // Not scoped, so every get() builds a new CopyFileAction. It must follow the assignment of
      // factoryProvider41 and descriptionItemUtils above.
      copyFileActionProvider = CopyFileAction_Factory.create(provideDvApi$dvapi_releaseProvider,
          providePersonalCloudTokenProvider, factoryProvider41, cloudAppRequestHeaderBuilderProvider,
          cloudAppRemoteFileRequestBuilderProvider, responseConverterUtilProvider3, provideLogProvider,
          cloudAppApiConfigManagerProvider, provideAuthenticationManagerProvider, threadUtilsProvider,
          descriptionItemUtils);
      // Not scoped, so each get() calls the module's provide method again with the repository
      // manager from repositoryManagerSyncImplProvider. The cast only narrows to the type create
      // returns so the next statement can pass it directly.
      PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory syncRepositoryManagerFactory = (PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory) (provideSyncCloudAppRepositoryManagerProvider = PrivateFolderHeadlessCommonModule_ProvideSyncCloudAppRepositoryManagerFactory.create(privateFolderHeadlessCommonModule,
          repositoryManagerSyncImplProvider));
      // Not scoped. The file service and the contents migration service each get their own
      // operation per get(), while sharing the scoped dependencies passed here. It must follow
      // copyFileActionProvider.
      copyThenDeleteOperationProvider = CopyThenDeleteOperation_Factory.create(copyFileActionProvider,
          provideCloudAppSyncRemoteFileManagerProvider, syncRepositoryManagerFactory, provideLogProvider, bundleFactoryProvider,
          cloudAppApiConfigManagerProvider, CoroutineContextProvider_Factory.create(),
          secureVaultDataBaseProvider, providesDvtConfigurableImplProvider, descriptionItemUtilsProvider,
          provideLinkBuilder$lockedfolder_sdk_releaseProvider);
      // Assisted factory for callback listeners. It must be assigned before the file service on
      // the next statement captures factoryProvider42.
      factoryProvider42 = CopyThenDeleteCallbackListener_Factory_Impl.createFactoryProvider(copyThenDeleteCallbackListenerProvider = CopyThenDeleteCallbackListener_Factory.create(provideLogProvider,
          privateFolderSyncHelperProvider, cloudAppApiConfigManagerProvider,
          providePreferencesEndPointProvider, privateFolderLocalCacheDatabaseProvider,
          typeRecognizationUtilsProvider, provideLocalFileDaoProvider, provideThumbnailCacheManagerProvider));
      // Scoped file service. It must be assigned before PrivateFolderServiceImpl captures
      // providePrivateFolderFileServiceProvider below.
      providePrivateFolderFileServiceProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderFileServiceFactory.create(privateFolderHeadlessModule,
          privateFolderFileServiceImplProvider = PrivateFolderFileServiceImpl_Factory.create(provideLogProvider,
          dvServiceProvider, clientSyncManagerFactoryProvider, CoroutineContextProvider_Factory.create(),
          copyThenDeleteOperationProvider, privateFolderItemMapperProvider, factoryProvider42)));
      // Not scoped, so the service receives a fresh usage service each time it is built. It must
      // precede the service wiring below.
      privateFolderUsageServiceProvider = PrivateFolderUsageService_Factory.create(privateVaultDatabaseProvider,
          provideUsageManagerProvider, converterProvider);
      // The central private folder service is scoped. The welcome, delete, download, move, rename,
      // create folder, save-as, settings, music, manual upload, item and upload progress models
      // all receive this one provider, so they share one service instance. Every model that
      // depends on it must be wired after this statement. Its media, download, upload,
      // authorization and sync manager providers must already be assigned.
      PrivateFolderWelcomeModel_Factory welcomeModelFactory = (PrivateFolderWelcomeModel_Factory) (privateFolderWelcomeModelProvider = PrivateFolderWelcomeModel_Factory.create(providePrivateFolderServiceProvider = DoubleCheck.provider(PrivateFolderHeadlessModule_ProvidePrivateFolderServiceFactory.create(privateFolderHeadlessModule,
          privateFolderServiceImplProvider = PrivateFolderServiceImpl_Factory.create(provideAuthorizationProvider,
          providePrivateFolderSyncManagerProvider, CoroutineContextProvider_Factory.create(),
          provideLogProvider, privateFolderMediaServiceProvider, privateFolderDownloadServiceProvider,
          privateFolderUploadServiceProvider, providePrivateFolderFileServiceProvider,
          privateFolderUsageServiceProvider, provideContextProvider, fileFactoryProvider)))));
      // The welcome view model provider is kept in its own field because the authentication status
      // listener below is built from it. It is not scoped, so each get() through either module
      // provider asks it for a new view model.
      provideVzPrivateFolderWelcomeViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderWelcomeViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderWelcomeViewModelProvider = VzPrivateFolderWelcomeViewModel_Factory.create(provideLogProvider,
          ottManagerProvider, rootNavStateProvider, exitHelperProvider, privateFolderAuthSessionProvider,
          preferenceManagerProvider, privateFolderDropOffRateAnalyticsProvider, welcomeModelFactory));
      // Must be assigned before AuthCheckHelper captures it on the next statement.
      VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory authStatusListenerFactory = (VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory) (provideAuthenticationStatusListenerProvider = VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderWelcomeViewModelProvider));
      // Scoped, so the home, suggested upload, detail, video detail and manual upload flows all
      // use one AuthCheckHelper.
      authCheckHelperProvider = DoubleCheck.provider(AuthCheckHelper_Factory.create(provideLogProvider,
          ottManagerProvider, privateFolderAuthSessionProvider, preferenceManagerProvider, authStatusListenerFactory));
      // Not scoped; each DeleteModel gets the shared scoped service.
      DeleteModel_Factory deleteModelFactory = (DeleteModel_Factory) (deleteModelProvider = DeleteModel_Factory.create(providePrivateFolderServiceProvider));
      deleteViewModelProvider = DeleteViewModel_Factory.create(provideLogProvider, deleteModelFactory,
          privateFolderItemMapperProvider);
      DownloadModel_Factory downloadModelFactory = (DownloadModel_Factory) (downloadModelProvider = DownloadModel_Factory.create(privateFolderItemMapperProvider,
          providePrivateFolderServiceProvider));
      // Not scoped, so the home and detail view models each receive their own DownloadViewModel
      // per get().
      downloadViewModelProvider = DownloadViewModel_Factory.create(provideLogProvider, downloadModelFactory);
      // The DelegateFactory starts empty. Its delegate must be set through
      // DelegateFactory.setDelegate, which may be called only once, before ActionSheetCapability
      // first reads it. Otherwise get() throws IllegalStateException. The placeholder lets this
      // capability be wired before the view model factory it depends on exists.
      actionSheetCapabilityProvider = ActionSheetCapability_Factory.create(provideViewModelFactory$lockedfolder_sdk_releaseProvider = new DelegateFactory<>());
      // Scoped. The same instance is also served by provideActionSheetViewModelProvider further
      // down, so the launcher and consumers of that binding share one ActionSheetViewModel.
      Provider actionSheetViewModel = actionSheetViewModelProvider = DoubleCheck.provider(ActionSheetViewModel_Factory.create());
      actionSheetLauncherProvider = ActionSheetLauncher_Factory.create(actionSheetCapabilityProvider, actionSheetViewModel);
      // Both the camera view model and the camera state binding are scoped. The home view model
      // and both suggested upload view models therefore share one camera state.
      provideCameraStateProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideCameraStateFactory.create(vzPrivateFolderUxProviderModule,
          cameraViewModelProvider = DoubleCheck.provider(CameraViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider))));
      // Scoped, so the SmartScanSdkManager is built once and the module's provide method runs
      // once.
      provideSmartScanApiProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_ProvideSmartScanApiFactory.create(privateFolderUxProviderModule,
          smartScanSdkManagerProvider = DoubleCheck.provider(SmartScanSdkManager_Factory.create(provideLogProvider))));
      // The same scoped analytics instance goes into the document scanner and is also passed
      // directly to the home and suggested upload view models.
      Provider scannerAnalytics = documentScannerAnalyticsProvider = DoubleCheck.provider(DocumentScannerAnalytics_Factory.create(provideLogProvider,
          providesAnalyticsProvider, systemUtilsProvider));
      // Scoped; depends on the smart scan and analytics providers assigned just above.
      documentScannerProvider = DoubleCheck.provider(DocumentScanner_Factory.create(provideLogProvider,
          provideSmartScanApiProvider, scannerAnalytics));
      // Not scoped, so each home model and rename model gets its own MoveModel. The rename model
      // reads this same factory through the moveModelProvider field.
      MoveModel_Factory moveModelFactory = (MoveModel_Factory) (moveModelProvider = MoveModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider, privateFolderItemMapperProvider));
      vzPrivateFolderModelProvider = VzPrivateFolderModel_Factory.create(provideLogProvider, moveModelFactory,
          providePrivateFolderServiceProvider, cloudAppFeatureManagerProvider,
          providePrivateFolderIntegrationConfigProvider, provideResourcesProvider);
      // Kept as a local so the rename item view model can capture it. The Vz rename view model
      // later reads the same factory through renameItemModelProvider.
      RenameItemModel_Factory renameItemModelFactory = (RenameItemModel_Factory) (renameItemModelProvider = RenameItemModel_Factory.create(provideLogProvider,
          moveModelProvider, providePrivateFolderServiceProvider));
      // Scoped rename state. The home, detail and Vz rename view models all read this provider, so
      // they share one rename state.
      provideRenameItemStateProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_ProvideRenameItemStateFactory.create(privateFolderUxProviderModule,
          renameItemViewModelProvider = RenameItemViewModel_Factory.create(provideLogProvider, renameItemModelFactory)));
      // Scoped. The trigger is built once through the module method, which receives the scoped
      // RepositorySyncTriggerImpl.
      provideRepoSyncTriggerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideRepoSyncTriggerFactory.create(vzPrivateFolderUxProviderModule,
          repositorySyncTriggerImplProvider = DoubleCheck.provider(RepositorySyncTriggerImpl_Factory.create(provideLogProvider))));
      // Scoped. The module method is handed NopVaultSyncTrigger, and whatever it returns is reused
      // for the life of the component.
      provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVaultSyncTrigger$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModule,
          nopVaultSyncTriggerProvider = NopVaultSyncTrigger_Factory.create(provideLogProvider)));
      // Scoped. The module method is handed NopLibraryImportProvider; its result is built once.
      provideImportLibraryProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideImportLibraryProviderFactory.create(solutionSdkProviderModule,
          nopLibraryImportProvider = NopLibraryImportProvider_Factory.create(provideLogProvider)));
      Provider sortHelper;
      // The local and the field are the same scoped provider. The home view model receives the
      // local.
      provideSortHelper$lockedfolder_sdk_releaseProvider = sortHelper = DoubleCheck.provider(SolutionSdkProviderModule_ProvideSortHelper$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModule,
          sortHelperImplProvider = SortHelperImpl_Factory.create(providePreferencesEndPointProvider)));
      // Not scoped, so a new VzPrivateFolderViewModel is built on every get(). Every provider in
      // this argument list must already be assigned above or before this method runs. That
      // includes the move, multi-select, top bar and integration config providers.
      provideVzPrivateFolderViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderViewModelProvider = VzPrivateFolderViewModel_Factory.create(provideLogProvider,
          provideMoveStateProvider, homeNavStateProvider, authCheckHelperProvider,
          provideMultiSelectStateProvider, deleteViewModelProvider, downloadViewModelProvider,
          actionSheetLauncherProvider, provideCameraStateProvider, documentScannerProvider,
          provideResourcesProvider, vzPrivateFolderModelProvider, globalNavigationHelperProvider,
          topBarActionProvider, provideRenameItemStateProvider, lockFolderAnalyticsProvider,
          providePrivateFolderIntegrationConfigProvider, privateFolderItemMapperProvider,
          preferenceManagerProvider, provideId3AuthorizationServiceProvider, provideRepoSyncTriggerProvider,
          provideVaultSyncTrigger$lockedfolder_sdk_releaseProvider, provideImportLibraryProvider,
          provideReachabilityProvider, sortHelper, documentScannerAnalyticsProvider,
          cloudAppFeatureManagerProvider, systemUtilsProvider));
      // Not scoped; both suggested upload view models get a fresh SuggestedUploadModel per get().
      suggestedUploadModelProvider = SuggestedUploadModel_Factory.create(cloudAppFeatureManagerProvider);
      // Scoped. The card view model and the settings model share this single
      // SuggestedUploadCardState.
      Provider suggestedUploadCardState = suggestedUploadCardStateProvider = DoubleCheck.provider(SuggestedUploadCardState_Factory.create(preferenceManagerProvider));
      // The card view model is not scoped, but the camera state, auth check helper, action sheet
      // launcher dependencies and card state it receives are shared.
      provideSuggestUploadCardViewModelProvider = VzPrivateFolderUxProviderModule_ProvideSuggestUploadCardViewModelFactory.create(vzPrivateFolderUxProviderModule,
          suggestUploadCardViewModelProvider = SuggestUploadCardViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, homeNavStateProvider, provideCameraStateProvider, documentScannerProvider,
          suggestedUploadModelProvider, authCheckHelperProvider, suggestedUploadCardState, actionSheetLauncherProvider,
          documentScannerAnalyticsProvider, cloudAppFeatureManagerProvider, systemUtilsProvider));
      // Not scoped. It shares the camera state, document scanner and auth check helper with the
      // card and home view models.
      provideSuggestedUploadAllViewModelProvider = VzPrivateFolderUxProviderModule_ProvideSuggestedUploadAllViewModelFactory.create(vzPrivateFolderUxProviderModule,
          suggestedUploadAllViewModelProvider = SuggestedUploadAllViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, provideCameraStateProvider, homeNavStateProvider, documentScannerProvider,
          globalNavigationHelperProvider, suggestedUploadModelProvider, authCheckHelperProvider,
          documentScannerAnalyticsProvider, actionSheetLauncherProvider, cloudAppFeatureManagerProvider,
          systemUtilsProvider));
      // Not scoped, so each all-content view model gets its own ErrorDisplayerDialog built from
      // dialogFactoryProvider.
      errorDisplayerDialogProvider2 = com.minonia.mobilecomponents.android.vz.privatefolder.ux.error.ErrorDisplayerDialog_Factory.create(dialogFactoryProvider);
      // Scoped. The module's music player switcher is created once from MusicPlayerProviderImpl.
      provideMusicPlayerSwitcherProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideMusicPlayerSwitcherFactory.create(solutionSdkProviderModule,
          musicPlayerProviderImplProvider = MusicPlayerProviderImpl_Factory.create(homeNavStateProvider)));
      // Both the upload progress view model and its state binding are scoped. The all-content,
      // save-as and manual upload view models therefore observe one upload progress state.
      bindUploadProgressStateProvider = DoubleCheck.provider(PrivateFolderUxProviderModule_BindUploadProgressStateFactory.create(privateFolderUxProviderModule,
          uploadProgressViewModelProvider = DoubleCheck.provider(UploadProgressViewModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider))));
      // Scoped; the only consumer wired here is the contents migration service. The coroutine
      // context provider factory is created fresh for each consumer because it carries no shared
      // state.
      Provider vaultSyncManager = cloudAppVaultSyncManagerProvider = DoubleCheck.provider(CloudAppVaultSyncManager_Factory.create(provideLogProvider,
          provideContextProvider, providePreferencesEndPointProvider, preferenceManagerProvider,
          looperUtilsProvider, provideThreadFactoryProvider, cloudAppApiConfigManagerProvider,
          nabUtilProvider, androidAccountHelperProvider, clientSyncManagerFactoryProvider, textUtilsProvider,
          clientSyncConfigurableImplProvider, provideAuthenticationManagerProvider, featureManagerProvider,
          providesAnalyticsProvider, cloudAppFeatureManagerProvider, provideReachabilityProvider,
          CoroutineContextProvider_Factory.create()));
      // Not scoped, so each all-content model gets its own migration service. It shares the scoped
      // vault sync manager and the copy-then-delete factory.
      PrivateRepoContentsMigrationService_Factory migrationServiceFactory = (PrivateRepoContentsMigrationService_Factory) (privateRepoContentsMigrationServiceProvider = PrivateRepoContentsMigrationService_Factory.create(provideLogProvider,
          vaultSyncManager, provideContextProvider, privateVaultDatabaseProvider,
          provideCloudAppRepositoryManagerProvider, copyThenDeleteOperationProvider,
          cloudAppApiConfigManagerProvider, CoroutineContextProvider_Factory.create()));
      // Not scoped; depends on the migration service factory from the previous statement.
      vzPrivateFolderAllContentModelProvider = VzPrivateFolderAllContentModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider, migrationServiceFactory);
      // Assisted factory for folder item view models. The item decorator inside it is scoped, so
      // every folder item shares one decorator built from VzFileItemDecoratorComposable.
      factoryProvider43 = FolderItemViewModel_Factory_Impl.createFactoryProvider(folderItemViewModelProvider = FolderItemViewModel_Factory.create(provideFolderItemDecoratorProvider = DoubleCheck.provider(VzPrivateFolderUxProviderCommonModule_ProvideFolderItemDecoratorFactory.create(vzPrivateFolderUxProviderCommonModule,
          vzFileItemDecoratorComposableProvider = VzFileItemDecoratorComposable_Factory.create(converterProvider))),
          converterProvider, provideLogProvider, stringToDateConverterProvider));
      // Scoped, so the module's font family is created once.
      provideFontFamilyProvider = DoubleCheck.provider(VzPrivateFolderUxProviderCommonModule_ProvideFontFamilyFactory.create(vzPrivateFolderUxProviderCommonModule));
      // Assisted factory for item models; each model is built with the shared private folder
      // service.
      Provider itemModelFactory = factoryProvider44 = PrivateFolderItemModel_Factory_Impl.createFactoryProvider(privateFolderItemModelProvider = PrivateFolderItemModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider));
      // Scoped. The item view factory captures both assisted factories and the font family once,
      // and all-content view models share it.
      Provider cloudContentItemView = provideCloudContentItemViewProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideCloudContentItemViewFactory.create(vzPrivateFolderUxProviderModule,
          privateFolderAllContentItemViewFactoryProvider = DoubleCheck.provider(PrivateFolderAllContentItemViewFactory_Factory.create(factoryProvider43,
          provideFontFamilyProvider, itemModelFactory))));
      // Not scoped. All of its dependencies, including the upload progress state and the item view
      // factory just wired, must already be assigned.
      provideVzPrivateFolderAllContentViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderAllContentViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderAllContentViewModelProvider = VzPrivateFolderAllContentViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideMoveStateProvider, provideResourcesProvider,
          provideMultiSelectStateProvider, globalNavigationHelperProvider, errorDisplayerDialogProvider2,
          cloudAppApiConfigManagerProvider, provideMusicPlayerSwitcherProvider,
          privateFolderItemMapperProvider, providePrivateFolderIntegrationConfigProvider,
          cloudAppFeatureManagerProvider, bindUploadProgressStateProvider,
          vzPrivateFolderAllContentModelProvider, cloudContentItemView));
      // Reuses the scoped actionSheetViewModelProvider rather than a new factory, so this binding
      // returns the instance the action sheet launcher uses.
      provideActionSheetViewModelProvider = VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory.create(vzPrivateFolderUxProviderModule,
          actionSheetViewModelProvider);
      // Not scoped; each create folder view model gets its own model over the shared service.
      CreateFolderModel_Factory createFolderModelFactory = (CreateFolderModel_Factory) (createFolderModelProvider = CreateFolderModel_Factory.create(providePrivateFolderServiceProvider));
      provideCreateFolderScreenViewModelProvider = VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory.create(vzPrivateFolderUxProviderModule,
          createFolderViewModelProvider = CreateFolderViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider, createFolderModelFactory, provideMoveStateProvider,
          homeNavStateProvider));
      // Not scoped; a new SaveAsScreenModel is built for each save-as view model.
      saveAsScreenModelProvider = SaveAsScreenModel_Factory.create(providePrivateFolderServiceProvider,
          cloudAppApiConfigManagerProvider, provideContextProvider, provideLogProvider);
      // Scoped. The save-as view model receives the local and the manual upload view model reads
      // the field, so both use one upload model.
      Provider uploadModel = uploadModelProvider = DoubleCheck.provider(UploadModel_Factory.create(provideLogProvider));
      provideSaveAsScreenProvider = VzPrivateFolderUxProviderModule_ProvideSaveAsScreenFactory.create(vzPrivateFolderUxProviderModule,
          saveAsScreenViewModelProvider = SaveAsScreenViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideResourcesProvider, saveAsScreenModelProvider,
          globalNavigationHelperProvider, bindUploadProgressStateProvider, uploadModel));
      // The download controller binding is not scoped itself. Its only consumer here is the scoped
      // ad hoc downloader on the next statement.
      SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory downloadControllerFactory = (SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory) (provideCloudAppFileDownloadControllerProvider = SolutionSdkProviderModule_ProvideCloudAppFileDownloadControllerFactory.create(solutionSdkProviderModule,
          cloudAppFileDownloadControllerImplProvider));
      // Scoped, so the document detail model and any other holder share one
      // CloudAppAdHocDownloader.
      Provider adHocDownloader = cloudAppAdHocDownloaderProvider = DoubleCheck.provider(CloudAppAdHocDownloader_Factory.create(typeRecognizationUtilsProvider,
          downloadControllerFactory, provideThumbnailCacheManagerProvider, fileContentMapperProvider,
          provideReachabilityProvider, telephonyStateProvider, batteryStateProvider, provideLogProvider,
          provideWindowManagerProvider, provideLocalFileDaoProvider));
      // Not scoped; each detail view model gets a new DocumentDetailModel over the shared
      // downloader.
      documentDetailModelProvider = DocumentDetailModel_Factory.create(provideLogProvider, provideContextProvider,
          provideThumbnailCacheManagerProvider, typeRecognizationUtilsProvider, provideLocalFileDaoProvider,
          cloudAppApiConfigManagerProvider, adHocDownloader, fileProviderHandlerProvider,
          provideLocalFileManagerProvider, intentFactoryProvider);
      // Not scoped; shares the scoped AuthCheckHelper with the other flows.
      videoDetailModelProvider = VideoDetailModel_Factory.create(provideLogProvider,
          provideUserAccount$lockedfolder_sdk_releaseProvider, linkItemUtilsProvider,
          authenticationStorageProvider, intentFactoryProvider, provideContextProvider,
          authCheckHelperProvider);
      // DetailModel_Factory.create() takes no dependencies. This view model receives
      // converterProvider2, the com.bridato Converter, not converterProvider.
      provideDetailViewModelProvider = VzPrivateFolderUxProviderModule_ProvideDetailViewModelFactory.create(vzPrivateFolderUxProviderModule,
          detailViewModelProvider = DetailViewModel_Factory.create(provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider, homeNavStateProvider,
          privateFolderItemMapperProvider, documentDetailModelProvider, actionSheetLauncherProvider,
          topBarActionProvider, provideRenameItemStateProvider, DetailModel_Factory.create(),
          downloadViewModelProvider, deleteViewModelProvider, videoDetailModelProvider,
          lockFolderAnalyticsProvider, authCheckHelperProvider, providePrivateFolderIntegrationConfigProvider,
          apiConfigManagerProvider, converterProvider2));
      // Receives the field suggestedUploadCardStateProvider, the same scoped card state the
      // suggested upload card view model uses.
      VzPrivateFolderSettingsModel_Factory settingsModelFactory = (VzPrivateFolderSettingsModel_Factory) (vzPrivateFolderSettingsModelProvider = VzPrivateFolderSettingsModel_Factory.create(provideLogProvider,
          provideId3AuthorizationServiceProvider, preferenceManagerProvider,
          providePrivateFolderServiceProvider, suggestedUploadCardStateProvider));
      // Not scoped; the settings model factory comes from the previous statement.
      provideVzPrivateFolderSettingsViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzPrivateFolderSettingsViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzPrivateFolderSettingsViewModelProvider = VzPrivateFolderSettingsViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, globalNavigationHelperProvider, providePrivateFolderIntegrationConfigProvider,
          settingsModelFactory, cloudAppFeatureManagerProvider, providePreferencesEndPointProvider));
      // Reads renameItemModelProvider, the same unscoped factory used by RenameItemViewModel, so
      // each Vz rename view model gets its own model.
      provideVzRenameItemViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzRenameItemViewModelFactory.create(vzPrivateFolderUxProviderModule,
          vzRenameItemViewModelProvider = VzRenameItemViewModel_Factory.create(provideLogProvider,
          homeNavStateProvider, provideRenameItemStateProvider, globalNavigationHelperProvider,
          cloudAppApiConfigManagerProvider, renameItemModelProvider));
      // The ExoPlayer and the music player are both scoped. Every MusicViewModel, which is itself
      // unscoped, shares one player built from the application context.
      provideMusicViewModelProvider = VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory.create(vzPrivateFolderUxProviderModule,
          musicViewModelProvider = MusicViewModel_Factory.create(provideMusicPlayerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideMusicPlayerFactory.create(vzPrivateFolderUxProviderModule,
          provideExoPLayerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideExoPLayerFactory.create(vzPrivateFolderUxProviderModule,
          provideContextProvider)))), providePrivateFolderServiceProvider, globalNavigationHelperProvider,
          provideResourcesProvider, homeNavStateProvider, linkItemUtilsProvider,
          authenticationStorageProvider, privateFolderItemMapperProvider));
      // Not scoped; each manual upload view model gets its own model over the shared service.
      ManualUploadModel_Factory manualUploadModelFactory = (ManualUploadModel_Factory) (manualUploadModelProvider = ManualUploadModel_Factory.create(provideLogProvider,
          providePrivateFolderServiceProvider));
      // Shares the scoped upload progress state and upload model with the save-as flow, and the
      // AuthCheckHelper with the other flows.
      vzManualUploadViewModelProvider = VzManualUploadViewModel_Factory.create(provideLogProvider, manualUploadModelFactory,
          homeNavStateProvider, providePrivateFolderServiceProvider, authCheckHelperProvider,
          bindUploadProgressStateProvider, uploadModelProvider, globalNavigationHelperProvider);
    }
  }
}
