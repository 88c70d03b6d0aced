package com.minonia.verizon.lockedfolder.di;
import android.app.Application;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.tasks.UserEndPointTask_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlDvJobParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParser_Factory;
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser_Factory;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.Utils;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.auth.AuthVzComponentsInjectors_ContributeVzSamlLoginFragment;
import com.minonia.android.auth.VzAuthenticationView;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeVaultProvider$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitForWifiService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitWipeService$model_release;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.uservalidation.UserValidationManagerImpl;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.uservalidation.di.UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory;
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadChunkModel_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueState;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTask_Factory;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.viewmodel.UploadProgressViewModel;
import com.minonia.mobilecomponents.android.snc.parser.XmlConfigParser_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model.VzPrivateFolderAllContentModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model.video.VideoDetailModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.VzFileItemDecoratorComposable;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.model.VzPrivateFolderModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.verizon.lockedfolder.auth.VZAuthenticationConfigurationImpl;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService;
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigManager;
import com.minonia.vzauthentication.VZAuthenticationService;
import com.minonia.vzauthentication.dependencies.TokenResultHandler;
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil;
import com.minonia.vzauthentication.di.ComponentsInjectors_ContributeAuthActivity;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Outer holder for the component; all state and wiring live in the nested
 * SolutionSdkComponentImpl, and this class adds nothing of its own.
 */
@DaggerGenerated
public final class DaggerSolutionSdkComponent {

    /**
     * Every provider field below is non-final and stays null until the private constructor has run
     * all eleven initialize steps. None of them may be read from a constructor path that returns
     * before initialize11.
     */
    public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {

        private Provider<ToastFactory> toastFactoryProvider;

        private Provider<TokenResultHandler> tokenResultHandlerProvider;

        /**
         * This field is a Provider of TopBarActionProvider, not a TopBarActionProvider itself. It
         * must be called with get() like the other fields.
         */
        private Provider<TopBarActionProvider> topBarActionProvider;

        private Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

        private Provider<TypeRecognized> typeRecognizedProvider;

        /**
         * Several fields are typed with a concrete *_Factory class rather than Provider<...>. The
         * assignments that set them must use that exact factory type, or the code will not
         * compile.
         */
        private UpdatePlaylistMetadataTask_Factory updatePlaylistMetadataTaskProvider;

        /**
         * Each Subcomponent.Factory provider here and below belongs to one Contribute... injector.
         * The factory yields the subcomponent that injects that single Android class, so changing
         * a contributed class means changing its matching field.
         */
        private Provider<ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory> uploadBroadcastReceiverSubcomponentFactoryProvider;

        private UploadChunkModel_Factory uploadChunkModelProvider;

        private UploadErrorHandler_Factory uploadErrorHandlerProvider;

        private Provider<UploadFileActionHelper> uploadFileActionHelperProvider;

        private Provider<UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

        private Provider<UploadManagerFactory> uploadManagerFactoryProvider;

        private Provider<UploadManagerImpl> uploadManagerImplProvider;

        private UploadManagerQueue_Factory uploadManagerQueueProvider;

        private Provider<UploadModel> uploadModelProvider;

        private Provider<UploadProgressViewModel> uploadProgressViewModelProvider;

        private Provider<UploadQueue> uploadQueueProvider;

        private Provider<DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory> uploadQueueServiceSubcomponentFactoryProvider;

        private Provider<UploadQueueState> uploadQueueStateProvider;

        private UploadService_Factory uploadServiceProvider;

        private Provider<UriUtils> uriUtilsProvider;

        /**
         * Two different classes share the simple name UriUtils. The imported one owns the plain
         * name and field, so this one is written fully qualified and its field takes a "2" suffix.
         * Renaming either field must keep the two distinct.
         */
        private Provider<com.bridato.syncdrive.android.model.gui.description.dto.UriUtils> uriUtilsProvider2;

        private Provider<UsageHelper> usageHelperProvider;

        private Provider<UsageManagerImpl> usageManagerImplProvider;

        private Provider<UsageManagerReqestBuilder> usageManagerReqestBuilderProvider;

        private UserEndPointTask_Factory userEndPointTaskProvider;

        private Provider<UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory> userValidationActivitySubcomponentFactoryProvider;

        private Provider<UserValidationManagerImpl> userValidationManagerImplProvider;

        private Provider<Utils> utilsProvider;

        private Provider<ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory> vZAuthActivitySubcomponentFactoryProvider;

        private Provider<VZAuthenticationConfigurationImpl> vZAuthenticationConfigurationImplProvider;

        private Provider<VZAuthenticationService> vZAuthenticationServiceProvider;

        private Provider<VZAuthenticationUtil> vZAuthenticationUtilProvider;

        private Provider<VaultContract> vaultContractProvider;

        private Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

        private Provider<VaultDatabase> vaultDatabaseProvider;

        private Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

        private Provider<ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory> vaultProviderSubcomponentFactoryProvider;

        private Provider<VaultSyncManager> vaultSyncManagerProvider;

        private Provider<VideoDetailModel> videoDetailModelProvider;

        private Provider<ViewModelFactory> viewModelFactoryProvider;

        private Provider<VzAuthenticationView> vzAuthenticationViewProvider;

        private Provider<VzFileItemDecoratorComposable> vzFileItemDecoratorComposableProvider;

        private Provider<VzManualUploadCapability> vzManualUploadCapabilityProvider;

        private Provider<VzManualUploadViewModel> vzManualUploadViewModelProvider;

        private Provider<VzOttRegistrationConfigImpl> vzOttRegistrationConfigImplProvider;

        private Provider<VzPrivateFolderAllContentCapability> vzPrivateFolderAllContentCapabilityProvider;

        private Provider<VzPrivateFolderAllContentModel> vzPrivateFolderAllContentModelProvider;

        private Provider<VzPrivateFolderAllContentViewModel> vzPrivateFolderAllContentViewModelProvider;

        private Provider<VzPrivateFolderAuthenticationService> vzPrivateFolderAuthenticationServiceProvider;

        private Provider<VzPrivateFolderCapabilityInitializer> vzPrivateFolderCapabilityInitializerProvider;

        private Provider<VzPrivateFolderCapability> vzPrivateFolderCapabilityProvider;

        private Provider<VzPrivateFolderModel> vzPrivateFolderModelProvider;

        private Provider<VzPrivateFolderService> vzPrivateFolderServiceProvider;

        private Provider<VzPrivateFolderSettingsCapability> vzPrivateFolderSettingsCapabilityProvider;

        private Provider<VzPrivateFolderSettingsModel> vzPrivateFolderSettingsModelProvider;

        private Provider<VzPrivateFolderSettingsViewModel> vzPrivateFolderSettingsViewModelProvider;

        /**
         * The field name drops the usual "Provider" suffix because the type name already ends in
         * Provider. The field still holds a Provider<VzPrivateFolderTokenProvider>.
         */
        private Provider<VzPrivateFolderTokenProvider> vzPrivateFolderTokenProvider;

        private Provider<VzPrivateFolderViewModel> vzPrivateFolderViewModelProvider;

        private Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider;

        private Provider<VzRenameItemCapability> vzRenameItemCapabilityProvider;

        private Provider<VzRenameItemViewModel> vzRenameItemViewModelProvider;

        private Provider<AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory> vzSamlLoginFragmentSubcomponentFactoryProvider;

        private Provider<VzSncConfigConfigurationImpl> vzSncConfigConfigurationImplProvider;

        private Provider<VzSncConfigManager> vzSncConfigManagerProvider;

        private Provider<ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory> waitForWifiServiceSubcomponentFactoryProvider;

        private Provider<WakeLockManager> wakeLockManagerProvider;

        private Provider<ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory> wipeServiceSubcomponentFactoryProvider;

        private Provider<XmlBodyArguments> xmlBodyArgumentsProvider;

        private XmlConfigParser_Factory xmlConfigParserProvider;

        private XmlDvJobParser_Factory xmlDvJobParserProvider;

        private XmlFileParser_Factory xmlFileParserProvider;

        private XmlPlaylistParser_Factory xmlPlaylistParserProvider;

        /**
         * Field initializers run before the constructor body, so this self reference is already
         * non-null when the initialize steps run. Those steps can hand it on to anything that
         * needs the enclosing component.
         */
        private final SolutionSdkComponentImpl solutionSdkComponentImpl = this;

        /**
         * Only these three modules are kept as fields after construction. Every other module is
         * used only while the initialize steps run and is not referenced by this class afterwards.
         */
        private final VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule;

        private final ModelLibraryModule modelLibraryModule;

        private final ThumbnailDaggerModule thumbnailDaggerModule;

        // The trailing int only distinguishes this public constructor from the private one.
        public SolutionSdkComponentImpl(SolutionSdkProviderModule solutionSdkProviderModule,
                ModelNopModule modelNopModule,
                VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
                PrivateFolderUxProviderModule privateFolderUxProviderModule,
                PrivateFolderHeadlessModule privateFolderHeadlessModule,
                UserValidationApiModule userValidationApiModule, Id3Module id3Module,
                DvApiModule dvApiModule,
                VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
                PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
                ModelLibraryModule modelLibraryModule, CloudNetworkModule cloudNetworkModule,
                NetworkDaggerModule networkDaggerModule,
                NetworkAndroidDaggerModule networkAndroidDaggerModule,
                NotificationDaggerModule notificationDaggerModule, AuthModule authModule,
                MMDaggerModule mMDaggerModule, ClientSyncHelperModule clientSyncHelperModule,
                DvtModelModule dvtModelModule, DvtDaggerModule dvtDaggerModule,
                AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule,
                StorageLibraryModule storageLibraryModule,
                NabSyncApiLibraryModule nabSyncApiLibraryModule,
                VZAuthenticationModule vZAuthenticationModule,
                LocalyticsLibraryModule localyticsLibraryModule, Application applicationParam, int i) {
            // The arguments are passed through in the same order as the private constructor's
            // parameters. Every module type is distinct, so a swapped argument fails to compile
            // rather than wiring the wrong module.
            this(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
        }

        /**
         * The body is empty, so calling inject on an Application sets no members and has no side
         * effects. Anything the Application needs must be obtained some other way.
         */
        @Override
        public void inject(Application application) {
        }

        /**
         * Construction stores the three retained modules and then runs initialize through
         * initialize11 strictly in sequence. When this constructor returns, every provider field
         * has had its chance to be assigned.
         */
        private SolutionSdkComponentImpl(SolutionSdkProviderModule solutionSdkProviderModule,
                ModelNopModule modelNopModule,
                VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModule,
                PrivateFolderUxProviderModule privateFolderUxProviderModule,
                PrivateFolderHeadlessModule privateFolderHeadlessModule,
                UserValidationApiModule userValidationApiModule, Id3Module id3Module,
                DvApiModule dvApiModule,
                VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModule,
                PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModule,
                ModelLibraryModule modelLibraryModule, CloudNetworkModule cloudNetworkModule,
                NetworkDaggerModule networkDaggerModule,
                NetworkAndroidDaggerModule networkAndroidDaggerModule,
                NotificationDaggerModule notificationDaggerModule, AuthModule authModule,
                MMDaggerModule mMDaggerModule, ClientSyncHelperModule clientSyncHelperModule,
                DvtModelModule dvtModelModule, DvtDaggerModule dvtDaggerModule,
                AssetScannerModule assetScannerModule, ThumbnailDaggerModule thumbnailDaggerModule,
                StorageLibraryModule storageLibraryModule,
                NabSyncApiLibraryModule nabSyncApiLibraryModule,
                VZAuthenticationModule vZAuthenticationModule,
                LocalyticsLibraryModule localyticsLibraryModule, Application applicationParam) {
            // These final fields are assigned before any method is called. A Java final field read
            // before its assignment would show null, so moving these lines below the initialize
            // calls would break any step that reads the fields instead of the parameters.
            this.vzPrivateFolderUxProviderModule = vzPrivateFolderUxProviderModule;
            this.modelLibraryModule = modelLibraryModule;
            this.thumbnailDaggerModule = thumbnailDaggerModule;
            // All eleven steps receive the full, identical parameter list. Adding or removing a
            // module means changing every initialize signature and every one of these calls
            // together.
            initialize(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // Order is significant. If a step reads a provider field that a later step assigns, it
            // sees null at that point. Any new provider must be assigned in a step that runs
            // before the first step that uses it.
            initialize2(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // With this many providers, putting all the wiring in one method could exceed the
            // JVM's 64 KB bytecode limit per method. The work is therefore spread across numbered
            // steps that each stay under that limit.
            initialize3(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize4(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize5(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize6(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize7(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize8(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize9(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            initialize10(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
            // initialize11 is the last step, so after it returns no further assignment happens to
            // any provider field. Every dependency the component exposes must be reachable by this
            // point.
            initialize11(solutionSdkProviderModule, modelNopModule, vzPrivateFolderUxProviderModule, privateFolderUxProviderModule, privateFolderHeadlessModule, userValidationApiModule, id3Module, dvApiModule, vzPrivateFolderUxProviderCommonModule, privateFolderHeadlessCommonModule, modelLibraryModule, cloudNetworkModule, networkDaggerModule, networkAndroidDaggerModule, notificationDaggerModule, authModule, mMDaggerModule, clientSyncHelperModule, dvtModelModule, dvtDaggerModule, assetScannerModule, thumbnailDaggerModule, storageLibraryModule, nabSyncApiLibraryModule, vZAuthenticationModule, localyticsLibraryModule, applicationParam);
        }

    }
}
