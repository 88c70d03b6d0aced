package com.minonia.verizon.lockedfolder.di;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil;
import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil_Factory;
import com.bridato.syncdrive.android.model.permission.CloudAppPermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper_Factory;
import com.minonia.android.accounts.AccountRemoveCallBack;
import com.minonia.android.accounts.AccountRemoveCallBack_Factory;
import com.minonia.android.accounts.AccountRemoveCallBack_Factory_Impl;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper_Factory;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity;
import com.minonia.android.analytics.service.localytics.LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment;
import com.minonia.android.analytics.service.localytics.LocalyticsLibraryModule;
import com.minonia.android.auth.AuthVzComponentsInjectors_ContributeVzSamlLoginFragment;
import com.minonia.android.auth.VzAuthenticationView_Factory;
import com.minonia.android.authentication.di.AuthModule;
import com.minonia.android.clientsync.di.ClientSyncHelperModule;
import com.minonia.android.di.DvtModelModule;
import com.minonia.android.di.Id3Module;
import com.minonia.android.di.Id3componentInjectors_ContributeId3Activity$id3_android_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAlarmReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeAppConfigReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBackupService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeBootReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncDvService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeSyncService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeVaultProvider$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitForWifiService$model_release;
import com.minonia.android.di.ModelComponentsInjectors_ContributeWaitWipeService$model_release;
import com.minonia.android.di.ModelLibraryModule;
import com.minonia.android.network.dagger.CloudNetworkModule;
import com.minonia.android.network.dagger.NetworkDaggerModule;
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule;
import com.minonia.android.notification.dagger.NotificationComponentsInjectors_ContributeNotificationActionActivity;
import com.minonia.android.notification.dagger.NotificationDaggerModule;
import com.minonia.android.push.messaging.dagger.FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService;
import com.minonia.android.uservalidation.di.UserValidationApiModule;
import com.minonia.android.uservalidation.di.UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.AssetScannerModule;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession_Factory;
import com.minonia.mobilecomponents.android.backup.RemoteBackupSession_Factory_Impl;
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemViewModel;
import com.minonia.mobilecomponents.android.common.ux.viewmodel.ViewModelFactory_Factory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule;
import com.minonia.mobilecomponents.android.messageminder.dagger.MMDaggerModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessCommonModule;
import com.minonia.mobilecomponents.android.privatefolder.sdk.di.PrivateFolderHeadlessModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel.PrivateFolderEmptyStateViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.model.PrivateFolderAllContentModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.content.viewmodel.PrivateFolderAllContentViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.di.PrivateFolderUxProviderModule_BindRenameItemViewModelFactory;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.model.PrivateFolderModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel.PrivateFolderViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel.RenameItemViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.model.PrivateFolderSettingsModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel_Factory;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel.PrivateFolderWelcomeViewModel_Factory;
import com.minonia.mobilecomponents.android.storage.di.StorageLibraryModule;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.VzPrivateFolderCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.VzPrivateFolderCapabilityInitializer_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.VzPrivateFolderAllContentCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.view.PrivateFolderItemModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.viewmodel.VzPrivateFolderAllContentViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.CreateFolderCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.DetailViewCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.viewmodel.DetailViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderCommonModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideMoveStateFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.di.VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.VzManualUploadViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel.MoveViewModel_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability_Factory_Impl;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config.OttRegistrationConfigurationImpl_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.VzRenameItemCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename.viewmodel.VzRenameItemViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.SaveAsScreenCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel.SaveAsScreenViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.VzPrivateFolderSettingsCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.SuggestedUploadsAllViewCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all.viewmodel.SuggestedUploadAllViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.SuggestedUploadCardCapability_Factory;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.viewmodel.SuggestUploadCardViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.MessageUtils_Factory;
import com.minonia.mockable.android.os.MessengerFactory_Factory;
import com.minonia.nab.sync.NabSyncApiLibraryModule;
import com.minonia.verizon.lockedfolder.CleanupService;
import com.minonia.verizon.lockedfolder.SolutionSdkManager_Factory;
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderService_Factory;
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer_Factory;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule;
import com.minonia.verizon.lockedfolder.nop.di.ModelNopModule_ProvideAssetManagerFactory;
import com.minonia.verizon.lockedfolder.ott.VzOttRegistrationConfigImpl_Factory;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl_Factory;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl_Factory;
import com.minonia.verizon.lockedfolder.view.navigation.topbaractions.BackActionCapabilityImpl_Factory_Impl;
import com.minonia.vzauthentication.di.ComponentsInjectors_ContributeAuthActivity;
import com.minonia.vzauthentication.di.VZAuthenticationModule;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory;
import com.minonia.vzauthentication.di.VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerSolutionSdkComponent {
  /**
   * One instance holds every provider of the graph as a field. Providers wrapped in
   * DoubleCheck.provider give one shared object per component instance, created on the first get()
   * and reused after that. Plain *_Factory.create providers build a new object on every get().
   */
  public static final class SolutionSdkComponentImpl implements SolutionSdkComponent {
    private Provider<ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory> accountAuthenticatorServiceSubcomponentFactoryProvider;

    private AccountRemoveCallBack_Factory accountRemoveCallBackProvider;

    private Provider<ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider;

    private Provider<DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider2;

    private Provider<FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory> androidFirebaseMessagingServiceSubcomponentFactoryProvider;

    private Provider<AndroidSystemInfo> androidSystemInfoProvider;

    private Provider<ApiConfigManager> apiConfigManagerProvider;

    private Provider<ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory> appConfigReceiverSubcomponentFactoryProvider;

    private Provider<AuthCheckHelper> authCheckHelperProvider;

    private Provider<AuthenticationStorage> authenticationStorageProvider;

    private BackActionCapabilityImpl_Factory backActionCapabilityImplProvider;

    private BackActionCapability_Factory backActionCapabilityProvider;

    private Provider<ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory> backupServiceSubcomponentFactoryProvider;

    private Provider<ViewModel> bindPrivateFolderAllContentViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderEmptyContentStateViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderHomeScreenViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderSettingsViewModelProvider;

    private Provider<ViewModel> bindPrivateFolderWelcomeScreenViewModelProvider;

    private Provider<ViewModel> bindRenameItemViewModelProvider;

    private Provider<ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory> bootReceiverSubcomponentFactoryProvider;

    private Provider<Build> buildProvider;

    private Provider<CleanupService> cleanupServiceProvider;

    private CloseActionCapability_Factory closeActionCapabilityProvider;

    private Provider<CloudAppAndroidAccountHelper> cloudAppAndroidAccountHelperProvider;

    private Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

    private Provider<CloudAppFeatureManager> cloudAppFeatureManagerProvider;

    private Provider<CloudAppNabUtil> cloudAppNabUtilProvider;

    private Provider<CloudAppPermissionManager> cloudAppPermissionManagerProvider;

    private ContextualMenuCapability_Factory contextualMenuCapabilityProvider;

    private Provider<CreateFolderCapability> createFolderCapabilityProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory> customLocalyticsInboxFragmentSubcomponentFactoryProvider;

    private Provider<DebugProperties> debugPropertiesProvider;

    private Provider<DetailViewCapability> detailViewCapabilityProvider;

    private Provider<ExitHandler> exitHandlerProvider;

    /**
     * The numbered factoryProvider fields hold assisted-injection factories built through
     * *_Factory_Impl.createFactoryProvider. The caller supplies the runtime arguments and the
     * graph supplies the rest. Fields 45 to 50 are assigned in this method. 43 and 44 are only
     * read here, at DetailViewCapability, so they must already be assigned by then.
     */
    private Provider<FolderItemViewModel.Factory> factoryProvider43;

    private Provider<PrivateFolderItemModel.Factory> factoryProvider44;

    private Provider<BackActionCapabilityImpl.Factory> factoryProvider45;

    private Provider<CloseActionCapability.Factory> factoryProvider46;

    private Provider<BackActionCapability.Factory> factoryProvider47;

    private Provider<ContextualMenuCapability.Factory> factoryProvider48;

    private Provider<AccountRemoveCallBack.Factory> factoryProvider49;

    private Provider<RemoteBackupSession.Factory> factoryProvider50;

    private Provider<FeatureManager> featureManagerProvider;

    private Provider<GlobalNavigationHelper> globalNavigationHelperProvider;

    private Provider<HomeNavState> homeNavStateProvider;

    private Provider<Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory> id3ActivitySubcomponentFactoryProvider;

    private Provider<IntentFactory> intentFactoryProvider;

    private Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory> localyticsInboxDetailActivitySubcomponentFactoryProvider;

    // Wires the view models, navigation states, capabilities, subcomponent factories and
    // account/OTT/backup helpers of the private folder SDK.
    private void initialize10(SolutionSdkProviderModule solutionSdkProviderModuleParam,
        ModelNopModule modelNopModuleParam,
        VzPrivateFolderUxProviderModule vzPrivateFolderUxProviderModuleParam,
        PrivateFolderUxProviderModule privateFolderUxProviderModuleParam,
        PrivateFolderHeadlessModule privateFolderHeadlessModuleParam,
        UserValidationApiModule userValidationApiModuleParam, Id3Module id3ModuleParam,
        DvApiModule dvApiModuleParam,
        VzPrivateFolderUxProviderCommonModule vzPrivateFolderUxProviderCommonModuleParam,
        PrivateFolderHeadlessCommonModule privateFolderHeadlessCommonModuleParam,
        ModelLibraryModule modelLibraryModuleParam, CloudNetworkModule cloudNetworkModuleParam,
        NetworkDaggerModule networkDaggerModuleParam,
        NetworkAndroidDaggerModule networkAndroidDaggerModuleParam,
        NotificationDaggerModule notificationDaggerModuleParam, AuthModule authModuleParam,
        MMDaggerModule mMDaggerModuleParam, ClientSyncHelperModule clientSyncHelperModuleParam,
        DvtModelModule dvtModelModuleParam, DvtDaggerModule dvtDaggerModuleParam,
        AssetScannerModule assetScannerModuleParam, ThumbnailDaggerModule thumbnailDaggerModuleParam,
        StorageLibraryModule storageLibraryModuleParam,
        NabSyncApiLibraryModule nabSyncApiLibraryModuleParam,
        VZAuthenticationModule vZAuthenticationModuleParam,
        LocalyticsLibraryModule localyticsLibraryModuleParam, Application applicationParam) {
      // Order of assignments is a rule here. Each *_Factory.create captures the provider objects
      // it is handed at that moment. Any field read in this method must therefore be assigned
      // before the read, or be a DelegateFactory placeholder that gets its delegate later. A field
      // that is still null when read stays null inside the factory that captured it.
      provideVzManualUploadViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzManualUploadViewModelFactory.create(vzPrivateFolderUxProviderModuleParam,
          vzManualUploadViewModelProvider);
      // MakePrivateModel is scoped, so the MakePrivateViewModel below and
      // MakeFilesPrivateViewModel both reach the same model instance.
      Provider makePrivateModel = makePrivateModelProvider = DoubleCheck.provider(MakePrivateModel_Factory.create(providePrivateFolderServiceProvider));
      // Created before MakeFilesPrivateViewModel because that factory takes this one as a
      // dependency. It is unscoped, so each get() builds a new MakePrivateViewModel.
      MakePrivateViewModel_Factory makePrivateViewModelFactory = (MakePrivateViewModel_Factory) (makePrivateViewModelProvider = MakePrivateViewModel_Factory.create(this.provideLogProvider,
          makePrivateModel));
      // MakeFilesPrivateViewModel receives the MakePrivateViewModel factory and the scoped model
      // provider. State reached through the model is therefore the one object that
      // MakePrivateViewModel also sees.
      provideVzMakeFilesPrivateViewModelProvider = VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory.create(vzPrivateFolderUxProviderModuleParam,
          makeFilesPrivateViewModelProvider = MakeFilesPrivateViewModel_Factory.create(this.provideLogProvider,
              makePrivateViewModelFactory, makePrivateModelProvider, lockFolderAnalyticsProvider));
      // The bind* providers pass through PrivateFolderUxProviderModule so they are typed
      // Provider<ViewModel> for the class-keyed map below. None of them is scoped, so each map
      // lookup builds a fresh view model.
      bindPrivateFolderWelcomeScreenViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderWelcomeScreenViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderWelcomeViewModelProvider = PrivateFolderWelcomeViewModel_Factory.create(this.provideLogProvider,
              privateFolderWelcomeModelProvider));
      // PrivateFolderModel is unscoped: every home-screen view model built gets its own model
      // instance, unlike the shared MakePrivateModel above.
      PrivateFolderModel_Factory privateFolderModelFactory = (PrivateFolderModel_Factory) (privateFolderModelProvider = PrivateFolderModel_Factory.create(this.provideLogProvider,
          moveModelProvider, providePrivateFolderServiceProvider));
      bindPrivateFolderHomeScreenViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderHomeScreenViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderViewModelProvider = PrivateFolderViewModel_Factory.create(this.provideLogProvider,
              privateFolderModelFactory, provideCapabilityManagerProvider, provideId3AuthorizationServiceProvider,
              preferenceManagerProvider));
      // The empty-state view model depends only on the log provider and is rebuilt on each lookup.
      bindPrivateFolderEmptyContentStateViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderEmptyContentStateViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderEmptyStateViewModelProvider = PrivateFolderEmptyStateViewModel_Factory.create(this.provideLogProvider));
      // The all-content model is created inline and unscoped. Each
      // PrivateFolderAllContentViewModel gets a new model wrapping the private folder service
      // provider.
      bindPrivateFolderAllContentViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderAllContentViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderAllContentViewModelProvider = PrivateFolderAllContentViewModel_Factory.create(privateFolderAllContentModelProvider = PrivateFolderAllContentModel_Factory.create(providePrivateFolderServiceProvider),
              provideCloudContentItemViewProvider));
      // The settings model is unscoped as well, so each settings view model owns a separate model
      // instance.
      PrivateFolderSettingsModel_Factory privateFolderSettingsModelFactory = (PrivateFolderSettingsModel_Factory) (privateFolderSettingsModelProvider = PrivateFolderSettingsModel_Factory.create(this.provideLogProvider,
          provideId3AuthorizationServiceProvider, preferenceManagerProvider,
          providePrivateFolderServiceProvider));
      bindPrivateFolderSettingsViewModelProvider = PrivateFolderUxProviderModule_BindPrivateFolderSettingsViewModelFactory.create(privateFolderUxProviderModuleParam,
          privateFolderSettingsViewModelProvider = PrivateFolderSettingsViewModel_Factory.create(this.provideLogProvider,
              privateFolderSettingsModelFactory));
      // renameItemViewModelProvider is only read here, so it has to be assigned before this line.
      bindRenameItemViewModelProvider = PrivateFolderUxProviderModule_BindRenameItemViewModelFactory.create(privateFolderUxProviderModuleParam,
          renameItemViewModelProvider);
      // The key is the ViewModel class a screen requests. The Vz* entries come from
      // VzPrivateFolderUxProviderModule and the plain ones from the bind* providers of
      // PrivateFolderUxProviderModule, so both families resolve through this one ViewModelFactory.
      // The map stores providers, not instances, so a view model is built only when its class is
      // requested. The 20 passed to builder equals the number of put calls; keep them in step when
      // a view model is added or removed. Every provider put here must be non-null at this point.
      ViewModelFactory_Factory viewModelFactory = (ViewModelFactory_Factory) (viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(20)
          .put(VzPrivateFolderWelcomeViewModel.class, provideVzPrivateFolderWelcomeViewModelProvider)
          .put(VzPrivateFolderViewModel.class, provideVzPrivateFolderViewModelProvider)
          .put(SuggestUploadCardViewModel.class, provideSuggestUploadCardViewModelProvider)
          .put(SuggestedUploadAllViewModel.class, provideSuggestedUploadAllViewModelProvider)
          .put(VzPrivateFolderAllContentViewModel.class, provideVzPrivateFolderAllContentViewModelProvider)
          .put(ActionSheetViewModel.class, provideActionSheetViewModelProvider)
          .put(CreateFolderViewModel.class, provideCreateFolderScreenViewModelProvider)
          .put(SaveAsScreenViewModel.class, provideSaveAsScreenProvider)
          .put(DetailViewModel.class, provideDetailViewModelProvider)
          .put(VzPrivateFolderSettingsViewModel.class, provideVzPrivateFolderSettingsViewModelProvider)
          .put(VzRenameItemViewModel.class, provideVzRenameItemViewModelProvider)
          .put(MusicViewModel.class, provideMusicViewModelProvider)
          .put(VzManualUploadViewModel.class, provideVzManualUploadViewModelProvider)
          .put(MakeFilesPrivateViewModel.class, provideVzMakeFilesPrivateViewModelProvider)
          .put(PrivateFolderWelcomeViewModel.class, bindPrivateFolderWelcomeScreenViewModelProvider)
          .put(PrivateFolderViewModel.class, bindPrivateFolderHomeScreenViewModelProvider)
          .put(PrivateFolderEmptyStateViewModel.class, bindPrivateFolderEmptyContentStateViewModelProvider)
          .put(PrivateFolderAllContentViewModel.class, bindPrivateFolderAllContentViewModelProvider)
          .put(PrivateFolderSettingsViewModel.class, bindPrivateFolderSettingsViewModelProvider)
          .put(RenameItemViewModel.class, bindRenameItemViewModelProvider).build()));
      // provideViewModelFactory...Provider is a DelegateFactory placeholder, so bindings wired
      // before this point could capture it ahead of the real factory. setDelegate now points it at
      // the module-provided ViewModelFactory. A DelegateFactory accepts its delegate only once and
      // fails on get() until it has one, so nothing may call get() on it before this line.
      DelegateFactory.setDelegate(provideViewModelFactory$lockedfolder_sdk_releaseProvider,
          SolutionSdkProviderModule_ProvideViewModelFactory$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam,
              viewModelFactory));
      // rootNavStateProvider is another placeholder, now backed by a scoped RootNavState.
      // Consumers that captured the placeholder earlier reach this same single instance.
      // RootNavState reads the view-model factory through the placeholder filled just above.
      DelegateFactory.setDelegate(rootNavStateProvider,
          DoubleCheck.provider(RootNavState_Factory.create(this.provideLogProvider,
              provideCapabilityManagerProvider, provideViewModelFactory$lockedfolder_sdk_releaseProvider)));
      // HomeNavState is scoped and takes the RootNavState placeholder, not a fresh provider. Every
      // home navigation state therefore talks to the one RootNavState.
      DelegateFactory.setDelegate(homeNavStateProvider,
          DoubleCheck.provider(HomeNavState_Factory.create(this.provideLogProvider, rootNavStateProvider)));
      // MoveViewModel is scoped and is not registered in the view-model map. Its only route out of
      // this method is the move-state binding below.
      Provider moveViewModel = moveViewModelProvider = DoubleCheck.provider(MoveViewModel_Factory.create(this.provideLogProvider,
          provideResourcesProvider, globalNavigationHelperProvider,
          providePrivateFolderIntegrationConfigProvider, homeNavStateProvider));
      // provideMoveStateProvider is filled here with a scoped module binding over the shared
      // MoveViewModel. The back action, suggested-upload card and SDK back-action capabilities
      // below all take this placeholder, so they see one move state.
      DelegateFactory.setDelegate(provideMoveStateProvider,
          DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideMoveStateFactory.create(vzPrivateFolderUxProviderModuleParam,
              moveViewModel)));
      // Assisted factory 45 builds BackActionCapabilityImpl with the log, exit handler, top-bar
      // action and move state from the graph plus caller arguments. It is handed to
      // SolutionSdkCapabilityInitializer further down, not to the Vz initializer.
      factoryProvider45 = BackActionCapabilityImpl_Factory_Impl.createFactoryProvider(backActionCapabilityImplProvider = BackActionCapabilityImpl_Factory.create(this.provideLogProvider,
          exitHandlerProvider, topBarActionProvider, provideMoveStateProvider));
      // The capability providers from here to the initializers are unscoped. Each get() constructs
      // a new capability, and the initializers receive the providers, not instances.
      vzPrivateFolderCapabilityProvider = VzPrivateFolderCapability_Factory.create(this.provideLogProvider,
          rootNavStateProvider, authCheckHelperProvider, topBarActionProvider, featureManagerProvider);
      vzPrivateFolderAllContentCapabilityProvider = VzPrivateFolderAllContentCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider, this.provideLogProvider);
      suggestedUploadCardCapabilityProvider = SuggestedUploadCardCapability_Factory.create(homeNavStateProvider,
          provideMoveStateProvider, provideMultiSelectStateProvider);
      suggestedUploadsAllViewCapabilityProvider = SuggestedUploadsAllViewCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider);
      // Factories 46, 47 and 48 are assisted factories for the close, back and contextual-menu
      // top-bar actions. All three are passed to the Vz capability initializer below.
      factoryProvider46 = CloseActionCapability_Factory_Impl.createFactoryProvider(closeActionCapabilityProvider = CloseActionCapability_Factory.create(this.provideLogProvider,
          topBarActionProvider, provideMultiSelectStateProvider));
      factoryProvider47 = BackActionCapability_Factory_Impl.createFactoryProvider(backActionCapabilityProvider = BackActionCapability_Factory.create(this.provideLogProvider,
          topBarActionProvider, provideMoveStateProvider));
      factoryProvider48 = ContextualMenuCapability_Factory_Impl.createFactoryProvider(contextualMenuCapabilityProvider = ContextualMenuCapability_Factory.create(topBarActionProvider));
      createFolderCapabilityProvider = CreateFolderCapability_Factory.create(topBarActionProvider,
          this.provideLogProvider);
      saveAsScreenCapabilityProvider = SaveAsScreenCapability_Factory.create(homeNavStateProvider,
          topBarActionProvider);
      // DetailViewCapability receives factoryProvider44 and factoryProvider43 in that order. They
      // are assisted factories for PrivateFolderItemModel and FolderItemViewModel, so each detail
      // item gets its own models built with runtime arguments.
      detailViewCapabilityProvider = DetailViewCapability_Factory.create(topBarActionProvider, factoryProvider44,
          factoryProvider43, this.provideLogProvider);
      vzPrivateFolderSettingsCapabilityProvider = VzPrivateFolderSettingsCapability_Factory.create(homeNavStateProvider);
      vzRenameItemCapabilityProvider = VzRenameItemCapability_Factory.create(this.provideLogProvider,
          homeNavStateProvider);
      VzManualUploadCapability_Factory vzManualUploadCapabilityFactory = (VzManualUploadCapability_Factory) (vzManualUploadCapabilityProvider = VzManualUploadCapability_Factory.create(homeNavStateProvider));
      // The Vz initializer receives every Vz capability provider built above along with factories
      // 46 to 48. A capability constructed above but left out of this argument list cannot be
      // reached through this initializer.
      VzPrivateFolderCapabilityInitializer_Factory vzPrivateFolderCapabilityInitializerFactory = (VzPrivateFolderCapabilityInitializer_Factory) (vzPrivateFolderCapabilityInitializerProvider = VzPrivateFolderCapabilityInitializer_Factory.create(provideContextProvider,
          provideCapabilityManagerProvider, vzPrivateFolderCapabilityProvider,
          vzPrivateFolderAllContentCapabilityProvider, suggestedUploadCardCapabilityProvider,
          suggestedUploadsAllViewCapabilityProvider, factoryProvider46, factoryProvider47, factoryProvider48,
          createFolderCapabilityProvider, saveAsScreenCapabilityProvider, detailViewCapabilityProvider,
          vzPrivateFolderSettingsCapabilityProvider, vzRenameItemCapabilityProvider, vzManualUploadCapabilityFactory));
      // The SDK-level initializer adds global navigation and the SDK's own back action (factory
      // 45) on top of the Vz initializer. Two back-action factories therefore coexist: 45 belongs
      // to this initializer and 47 to the Vz one.
      SolutionSdkCapabilityInitializer_Factory solutionSdkCapabilityInitializerFactory = (SolutionSdkCapabilityInitializer_Factory) (solutionSdkCapabilityInitializerProvider = SolutionSdkCapabilityInitializer_Factory.create(provideContextProvider,
          provideCapabilityManagerProvider, provideGlobalNavigationCapabilityProvider, factoryProvider45,
          vzPrivateFolderCapabilityInitializerFactory));
      // SolutionSdkManager is scoped and takes the SDK capability initializer as a provider. That
      // initializer is unscoped, so every get() on it builds a fresh initializer chain.
      // preferenceManagerProvider, networkManagerProvider and the other fields read here must
      // already be assigned.
      solutionSdkManagerProvider = DoubleCheck.provider(SolutionSdkManager_Factory.create(this.provideLogProvider,
          provideContextProvider, exitHandlerProvider, networkManagerProvider, debugPropertiesProvider,
          apiConfigManagerProvider, cloudAppPermissionManagerProvider, solutionSdkNetworkSessionProvider,
          cleanupServiceProvider, providePreferencesEndPointProvider, preferenceManagerProvider, solutionSdkCapabilityInitializerFactory));
      // Both the module binding and the VzAuthenticationView underneath are scoped. The module
      // method therefore runs once and always returns the same authentication view.
      provideAuthenticationView$application_authentication_vz_releaseProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideAuthenticationView$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam,
          vzAuthenticationViewProvider = DoubleCheck.provider(VzAuthenticationView_Factory.create(this.provideLogProvider))));
      // The subcomponent factory providers from here on are not cached. Each get() returns a new
      // factory bound to this component through getSolutionSdkComponentImpl, and the same trailing
      // 0 is passed to every factory constructor. A new factory per request is cheap, since
      // objects are only built when the factory itself is used.
      userValidationActivitySubcomponentFactoryProvider = new Provider<UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory>() {
        @Override
        public UserValidationComponentsInjectors_ContributeUserValidationActivity$user_validation_release.UserValidationActivitySubcomponent.Factory get() {
          return new UserValidationActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      id3ActivitySubcomponentFactoryProvider = new Provider<Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory>() {
        @Override
        public Id3componentInjectors_ContributeId3Activity$id3_android_release.Id3ActivitySubcomponent.Factory get() {
          return new Id3ActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      ottRegistrationActivitySubcomponentFactoryProvider = new Provider<VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory>() {
        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeOttRegistrationActivity.OttRegistrationActivitySubcomponent.Factory get() {
          return new OttRegistrationActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      makePrivateActivitySubcomponentFactoryProvider = new Provider<VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory>() {
        @Override
        public VzPrivateFolderUxComponentInjectors_ContributeMakePrivateActivity.MakePrivateActivitySubcomponent.Factory get() {
          return new MakePrivateActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      notificationActionActivitySubcomponentFactoryProvider = new Provider<NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory>() {
        @Override
        public NotificationComponentsInjectors_ContributeNotificationActionActivity.NotificationActionActivitySubcomponent.Factory get() {
          return new NotificationActionActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      bootReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeBootReceiver$model_release.BootReceiverSubcomponent.Factory get() {
          return new BootReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Two different AlarmReceiverSubcomponent types are bound: this one from the model injectors
      // and a second from the dvtransfer injectors, kept in
      // alarmReceiverSubcomponentFactoryProvider2. They use different factory classes and must
      // stay separate fields.
      alarmReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAlarmReceiver$model_release.AlarmReceiverSubcomponent.Factory get() {
          return new MCI_CAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      microSDCardBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeHandsetStorageOtherMicroSDCardBroadcastReceiver$model_release.MicroSDCardBroadcastReceiverSubcomponent.Factory get() {
          return new MicroSDCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      sdCardMountedReadOnlyReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSdCardMountedReadOnlyReceiver$model_release.SdCardMountedReadOnlyReceiverSubcomponent.Factory get() {
          return new SdCardMountedReadOnlyReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      storageUpgradeAlarmBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeStorageUpgradeAlarmBroadcastReceiver$model_release.StorageUpgradeAlarmBroadcastReceiverSubcomponent.Factory get() {
          return new StorageUpgradeAlarmBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      timeChangeReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeTimeChangeReceiver$model_release.TimeChangeReceiverSubcomponent.Factory get() {
          return new TimeChangeReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      sdCardBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSdCardBroadcastReceiver$model_release.SdCardBroadcastReceiverSubcomponent.Factory get() {
          return new SdCardBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      uploadBroadcastReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeUploadBroadcastReceiver$model_release.UploadBroadcastReceiverSubcomponent.Factory get() {
          return new UploadBroadcastReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      appConfigReceiverSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAppConfigReceiver$model_release.AppConfigReceiverSubcomponent.Factory get() {
          return new AppConfigReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      accountAuthenticatorServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeAccountAuthenticatorService$model_release.AccountAuthenticatorServiceSubcomponent.Factory get() {
          return new AccountAuthenticatorServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      backupServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeBackupService$model_release.BackupServiceSubcomponent.Factory get() {
          return new BackupServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Two SyncServiceSubcomponent types exist as well: this one for ContributeSyncService and
      // the one in syncServiceSubcomponentFactoryProvider2 for ContributeSyncDvService. Each uses
      // its own factory class.
      syncServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncService$model_release.SyncServiceSubcomponent.Factory get() {
          return new MCI_CSS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      syncAdapterIntentServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncAdapterIntentService$model_release.SyncAdapterIntentServiceSubcomponent.Factory get() {
          return new SyncAdapterIntentServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Second SyncServiceSubcomponent binding, for the Dv sync service. It is distinct from the
      // one assigned above even though the nested type names match.
      syncServiceSubcomponentFactoryProvider2 = new Provider<ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeSyncDvService$model_release.SyncServiceSubcomponent.Factory get() {
          return new MCI_CSDS$__SyncServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      waitForWifiServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeWaitForWifiService$model_release.WaitForWifiServiceSubcomponent.Factory get() {
          return new WaitForWifiServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      wipeServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeWaitWipeService$model_release.WipeServiceSubcomponent.Factory get() {
          return new WipeServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vaultProviderSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeVaultProvider$model_release.VaultProviderSubcomponent.Factory get() {
          return new VaultProviderSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      restoreForeGroundServiceSubcomponentFactoryProvider = new Provider<ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory>() {
        @Override
        public ModelComponentsInjectors_ContributeRestoreForeGroundService$model_release.RestoreForeGroundServiceSubcomponent.Factory get() {
          return new RestoreForeGroundServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      uploadQueueServiceSubcomponentFactoryProvider = new Provider<DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory>() {
        @Override
        public DvtComponentsInjectors_ContributeUploadQueueService$dvtransfer_release.UploadQueueServiceSubcomponent.Factory get() {
          return new UploadQueueServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // Dvtransfer alarm receiver binding, separate from the model alarm receiver assigned earlier
      // in this method.
      alarmReceiverSubcomponentFactoryProvider2 = new Provider<DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory>() {
        @Override
        public DvtComponentsInjectors_ContributeServiceUnavailableHandlerAlarmReceiver$dvtransfer_release.AlarmReceiverSubcomponent.Factory get() {
          return new DCI_CSUHAR$__AlarmReceiverSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vzSamlLoginFragmentSubcomponentFactoryProvider = new Provider<AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory>() {
        @Override
        public AuthVzComponentsInjectors_ContributeVzSamlLoginFragment.VzSamlLoginFragmentSubcomponent.Factory get() {
          return new VzSamlLoginFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      vZAuthActivitySubcomponentFactoryProvider = new Provider<ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory>() {
        @Override
        public ComponentsInjectors_ContributeAuthActivity.VZAuthActivitySubcomponent.Factory get() {
          return new VZAuthActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      localyticsInboxFragmentSubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxFragment.LocalyticsInboxFragmentSubcomponent.Factory get() {
          return new LocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      customLocalyticsInboxFragmentSubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeCustomLocalyticsInboxFragment.CustomLocalyticsInboxFragmentSubcomponent.Factory get() {
          return new CustomLocalyticsInboxFragmentSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      localyticsInboxDetailActivitySubcomponentFactoryProvider = new Provider<LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory>() {
        @Override
        public LocalyticsComponentsInjectors_ContributeLocalyticsInboxDetailActivity.LocalyticsInboxDetailActivitySubcomponent.Factory get() {
          return new LocalyticsInboxDetailActivitySubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      androidFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory>() {
        @Override
        public FirebaseMessagingComponentsInjectors_ContributeAppFirebaseMessagingService.AndroidFirebaseMessagingServiceSubcomponent.Factory get() {
          return new AndroidFirebaseMessagingServiceSubcomponentFactory(SolutionSdkComponentImpl.getSolutionSdkComponentImpl(SolutionSdkComponentImpl.this),
              0);
        }
      };
      // The IAuthInterface binding is scoped over vZAuthenticationServiceProvider. That field is
      // read here, so it must be assigned before this line.
      provideIAuthInterface$application_authentication_vz_releaseProvider = DoubleCheck.provider(VZAuthenticationModule_ProvideIAuthInterface$application_authentication_vz_releaseFactory.create(vZAuthenticationModuleParam,
          vZAuthenticationServiceProvider));
      // GoogleApiAvailability comes from the SDK module with no graph dependencies and is created
      // once, on first use.
      provideGoogleApiAvailability$lockedfolder_sdk_releaseProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory.create(solutionSdkProviderModuleParam));
      // AccountRemoveCallBack is assisted: the account helper receives this factory provider, not
      // a callback. Each removal callback is built on demand with the caller's arguments plus the
      // log, context, preferences endpoint and settings database wrapper.
      Provider accountRemoveCallBackFactory = factoryProvider49 = AccountRemoveCallBack_Factory_Impl.createFactoryProvider(accountRemoveCallBackProvider = AccountRemoveCallBack_Factory.create(this.provideLogProvider,
          provideContextProvider, providePreferencesEndPointProvider, settingsDatabaseWrapperProvider));
      // The account helper is scoped. CloudAppNabUtil below and every other consumer share one
      // helper and with it one callback factory.
      cloudAppAndroidAccountHelperProvider = DoubleCheck.provider(CloudAppAndroidAccountHelper_Factory.create(this.provideLogProvider,
          provideResourcesProvider, provideAccountManagerProvider, accountRemoveCallBackFactory));
      Provider assetManager;
      // The scoped asset manager provider is kept in a local so the same provider object is passed
      // to CloudAppNabUtil.
      provideAssetManagerProvider = assetManager = DoubleCheck.provider(ModelNopModule_ProvideAssetManagerFactory.create(modelNopModuleParam,
          provideContextProvider));
      // CloudAppNabUtil is scoped and takes many providers from the graph. Each field read here
      // must already be assigned, or a null is captured; featureManagerProvider and
      // settingsDatabaseWrapperProvider are two of them.
      cloudAppNabUtilProvider = DoubleCheck.provider(CloudAppNabUtil_Factory.create(provideContextProvider,
          cloudAppApiConfigManagerProvider, textUtilsProvider, cloudAppAndroidAccountHelperProvider,
          intentFactoryProvider, assetManager, this.provideLogProvider, providePackageManagerProvider,
          buildProvider, permissionManagerProvider, packageNameHelperProvider, androidSystemInfoProvider,
          authenticationStorageProvider, provideThreadFactoryProvider, featureManagerProvider,
          provideAppTokenStoreProvider, settingsDatabaseWrapperProvider));
      // The chain is built inside out: VzSncConfigConfigurationImpl, then the scoped SNC config
      // binding, then VzOttRegistrationConfigImpl, then the scoped VzOttRegistrationConfig
      // binding. Only the module outputs are scoped. Code that calls the stored *ImplProvider
      // fields directly gets a new Impl on each get(), while the module bindings create theirs
      // only once.
      Provider vzOttRegistrationConfig = provideVzOttRegistrationConfigProvider = DoubleCheck.provider(SolutionSdkProviderModule_ProvideVzOttRegistrationConfigFactory.create(solutionSdkProviderModuleParam,
          vzOttRegistrationConfigImplProvider = VzOttRegistrationConfigImpl_Factory.create(provideSncConfigConfigurationProvider2 = DoubleCheck.provider(SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory.create(solutionSdkProviderModuleParam,
              vzSncConfigConfigurationImplProvider = VzSncConfigConfigurationImpl_Factory.create(provideVzSncConfigConfigurationProvider))))));
      // The OTT registration configuration is scoped and reads the shared VzOttRegistrationConfig
      // through the local kept in the step above.
      provideOttRegistrationConfigurationProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideOttRegistrationConfigurationFactory.create(vzPrivateFolderUxProviderModuleParam,
          ottRegistrationConfigurationImplProvider = OttRegistrationConfigurationImpl_Factory.create(this.provideLogProvider,
              cloudAppFeatureManagerProvider, provideSessionManagerProvider, cloudAppApiConfigManagerProvider,
              vzOttRegistrationConfig)));
      // Kept in a local so VzPrivateFolderService receives exactly this scoped registration
      // manager provider.
      Provider ottRegistrationManager = provideOttRegistrationManagerProvider = DoubleCheck.provider(VzPrivateFolderUxProviderModule_ProvideOttRegistrationManagerFactory.create(vzPrivateFolderUxProviderModuleParam,
          ottManagerProvider));
      // VzPrivateFolderService is scoped. sncConfigRequestProvider,
      // vzPrivateFolderAuthenticationServiceProvider and solutionSDKErrorDisplayerProvider are
      // only read here, so they must be assigned before this line.
      vzPrivateFolderServiceProvider = DoubleCheck.provider(VzPrivateFolderService_Factory.create(this.provideLogProvider,
          provideAppTokenStoreProvider, ottRegistrationManager, sncConfigRequestProvider,
          vzPrivateFolderAuthenticationServiceProvider, exitHandlerProvider, networkManagerProvider,
          preferenceManagerProvider, apiConfigManagerProvider, solutionSDKErrorDisplayerProvider,
          cloudAppFeatureManagerProvider));
      packageSignatureHelperProvider = DoubleCheck.provider(PackageSignatureHelper_Factory.create(provideContextProvider,
          this.provideLogProvider));
      // One MessageUtils per component. The local lets the same scoped provider be passed to
      // RemoteBackupSession twice.
      Provider messageUtils = DoubleCheck.provider(MessageUtils_Factory.create());
      messageUtilsProvider = messageUtils;
      // A local alias of the log provider, passed twice below.
      Provider<Log> provideLogProvider = this.provideLogProvider;
      // RemoteBackupSession is assisted (factory 50), so sessions are built per call with runtime
      // arguments. messageUtils and the log provider each fill two parameter slots, so both slots
      // of a pair always receive the same instance.
      factoryProvider50 = RemoteBackupSession_Factory_Impl.createFactoryProvider(remoteBackupSessionProvider = RemoteBackupSession_Factory.create(messageUtils,
          provideLogProvider, syncUtilsProvider, provideLogProvider, messageUtils));
      // MessengerFactory is scoped with no dependencies, so one instance serves the whole
      // component.
      messengerFactoryProvider = DoubleCheck.provider(MessengerFactory_Factory.create());
    }
  }
}
