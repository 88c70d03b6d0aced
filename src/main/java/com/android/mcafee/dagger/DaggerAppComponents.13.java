package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.action.appsflyer.ActionAFRegistrationSuccess;
import com.android.mcafee.action.appsflyer.ActionAFRegistrationSuccess_MembersInjector;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.app.UserAttributeTokenSuccessAction;
import com.android.mcafee.app.UserAttributeTokenSuccessAction_MembersInjector;
import com.android.mcafee.chains.actions.ActionCSPInitFailed;
import com.android.mcafee.chains.actions.ActionCSPInitSuccess;
import com.android.mcafee.chains.actions.PreInitSuccess;
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse_MembersInjector;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.survey.SurveyViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.action.RemoveOpenWifiCardAction;
import com.android.mcafee.ui.dashboard.action.RemoveOpenWifiCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveSecureWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveSecureWifiCardAction_MembersInjector;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveUnsafeWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveUnsafeWifiCardAction_MembersInjector;
import com.android.mcafee.upgrade.action.ActionAppUpgraded;
import com.android.mcafee.upgrade.action.ActionAppUpgraded_MembersInjector;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.upgrade.dagger.UpgradeModule_ProvideExternalProviderFactory;
import com.android.mcafee.upgrade.dagger.UpgradeModule_ProvideLegacyProviderFactory;
import com.android.mcafee.upgrade.dagger.UpgradeModule_ProvideUpgradeManagerFactory;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.android.mcafee.upgrade.repository.UpgradeManager;
import com.zenrivio.android.security.store.MMSSecureKeyStore;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityStrategy;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ga.dagger.GAManagerModule_GetModuleStateManagerFactory;
import com.zenrivio.ga.dagger.GAManagerModule_ProvideGAReferrerManagerFactory;
import com.zenrivio.ga.fw.GAReferrerManager;
import com.zenrivio.ispsdk.ISPSDKManager;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.ispsdk.config.Config;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.ispsdk.dagger.ISPSDKModule_GetDialingCodeFactory;
import com.zenrivio.ispsdk.dagger.ISPSDKModule_GetISPConfigProviderFactory;
import com.zenrivio.ispsdk.dagger.ISPSDKModule_GetISPSDKConfigProviderFactory;
import com.zenrivio.ispsdk.dagger.ISPSDKModule_GetISPSDKManagerFactory;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule_GetSafetyNetExternalStorageFactory;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule_GetSafetyNetManagerFactory;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule_GetSafetyNetStorageManagerFactory;
import com.zenrivio.rootdetector.fw.SafetyNetManager;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetWifiDAOFactory;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetWifiDBManagerFactory;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetWifiSetupDAOFactory;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetWifiSetupDBManagerFactory;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.WifiDao;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule_GetScheduleMessageHandlerFactory;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule_ProvideScheduleExecutorFactory;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule_ProvideScheduleManagerFactory;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule_ProvideWorkSchedulerFactory;
import com.zenrivio.scheduler.fw.ScheduleExecutor;
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager;
import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler;
import com.zenrivio.scheduler.fw.worker.WorkScheduler;
import com.zenrivio.sdk.pdc.PDCUserProfileService;
import com.zenrivio.sdk.scheduler.ScheduleManager;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideASFApplicationSecurityProviderFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideCapabilityManagerFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideSeparateDetectionLogFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component behind AppComponents. Every binding is built from the module objects passed to
 * initialize. A new dependency therefore starts as a module method, not as a hand-added field. The
 * suppressed warnings cover the raw and unchecked generic use in the factory calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponents implements AppComponents {
  // Each field is a Provider rather than an instance, so nothing is built until the first get().
  // Fields wrapped in DoubleCheck.provider return one shared object per component. The others run
  // their factory on every get().
  private Provider<FeatureManager> featureManager;

  private Provider<UserInfoProvider> userInfoProvider;

  private Provider<AppLocalStateManager> appLocalStateManager;

  private Provider<MMSSecureKeyStore> mmsSecureKeyStoreProvider;

  private Provider<VSMManager> vsmManagerProvider;

  private Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider;

  // The strategy, ASF, system and combined capability fields all feed the capability built at the
  // assignment of appPreInstallationMonitorCapabilityProvider in initialize. All four must be set
  // before that assignment runs.
  private Provider<AppPreInstallationMonitorCapabilityStrategy> appPreInstallationMonitorCapabilityStrategyProvider;

  // Three fields share the AppPreInstallationMonitorCapability type and differ only in the module
  // method that fills them. Passing one where another is expected compiles, but it silently wires
  // the wrong capability.
  private Provider<AppPreInstallationMonitorCapability> asfApplicationSecurityProvider;

  private Provider<ISPSdk> ispSdkProvider;

  private Provider<AppPreInstallationMonitorCapability> systemApplicationSecurityProvider;

  private Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider;

  private Provider<CapabilityManager> capabilityManagerProvider;

  private Provider<VsmSeparateDetectionLog> separateDetectionLogProvider;

  private Provider<String> dialingCodeProvider;

  private Provider<com.zenrivio.ispsdk.provider.ExternalDependencyProvider> ispSdkConfigProvider;

  private Provider<Config> ispConfigProvider;

  private Provider<ISPSDKManager> ispSdkManagerProvider;

  private Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider;

  private Provider<DWSIntroductionViewModel> dwsIntroductionViewModelProvider;

  private Provider<WorkScheduler> workSchedulerProvider;

  private Provider<Retrofit> retrofit2;

  private Provider<DWSInfoViewModel> dwsInfoViewModelProvider;

  private Provider<ScheduleExecutor> scheduleExecutorProvider;

  private Provider<PDCUserProfileApi> pDCUserProfileApiProvider;

  private Provider<SurveyViewModel> surveyViewModelProvider;

  private Provider<ScheduleManager> scheduleManagerProvider;

  // pdcEncryptedPreferencesSettingsProvider and encryptedPreferencesSettingsProvider have the same
  // type but are separate bindings. Keep them apart when passing them to factories.
  private Provider<EncryptedPreferencesSettings> pdcEncryptedPreferencesSettingsProvider;

  private Provider<OnBoardingDWVerificationViewModel> onBoardingDWVerificationViewModelProvider;

  private Provider<ScheduleMessageHandler> scheduleMessageHandlerProvider;

  // This is the PDC ModuleStateManager. getModuleStateManager holds the unrelated GA class of the
  // same simple name, which is why both are fully qualified.
  private Provider<com.zenrivio.pdc.impl.storage.ModuleStateManager> pDCModuleStateManager;

  private Provider<DWSAccountSuccessViewModel> dwsAccountSuccessViewModelProvider;

  // Not the same type as ispSdkConfigProvider: the two ExternalDependencyProvider classes live in
  // different packages.
  private Provider<com.android.mcafee.upgrade.provider.ExternalDependencyProvider> upgradeExternalDependencyProvider;

  private Provider<PDCUserProfileService> pDCUserProfileServiceProvider;

  private Provider<LegacyDataProvider> legacyDataProvider;

  private Provider<UpgradeManager> upgradeManagerProvider;

  private Provider<SafetyNetExternalStorage> safetyNetExternalStorageProvider;

  private Provider<SafetyNetStorageManager> safetyNetStorageManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<SafetyNetManager> safetyNetManager;

  private Provider<com.zenrivio.ga.storage.ModuleStateManager> getModuleStateManager;

  private Provider<GAReferrerManager> provideGAReferrerManagerProvider;

  private Provider<WifiDao> wifiDaoProvider;

  private Provider<WifiDBManager> wifiDBManagerProvider;

  private Provider<WifiSetupDao> wifiSetupDaoProvider;

  private Provider<WifiSetupDBManager> wifiSetupDBManagerProvider;

  private Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  private Provider<ConfigManager> configManagerProvider;

  private Provider<AppStateManager> appStateManager;

  // Fills the app state field declared on the shared chain-response base class. It returns the
  // same instance so a caller can inject and use it in one expression.
  private PreInitSuccess injectPreInitSuccess(PreInitSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  // Order matters here. Each factory's create() captures the Provider held in the field at that
  // moment, not a later value. A field must therefore be assigned above any line that passes it
  // on. Moving an assignment below its first use hands the factory whatever the field held before.
  private void initialize(
      final ServiceDiscoveryModule serviceDiscoveryModuleParam,
      final SubscriptionModule subscriptionModuleParam,
      final EntitlementModule entitlementModuleParam,
      final DeviceSyncModule deviceSyncModuleParam,
      final ProductSettingsModule productSettingsModuleParam,
      final SecurityModule securityModuleParam,
      final ConfigManagerModule configManagerModuleParam,
      final LedgerManagerModule ledgerManagerModuleParam,
      final AccessTokenProviderModule accessTokenProviderModuleParam,
      final EulaTokenServiceImplModule eulaTokenServiceImplModuleParam,
      final OauthConfigProviderModule oauthConfigProviderModuleParam,
      final RefreshTokenServiceImplModule refreshTokenServiceImplModuleParam,
      final AppNotificationModule appNotificationModuleParam,
      final WifiRoomModule wifiRoomModuleParam,
      final VPNManagerUIModule vPNManagerUIModuleParam,
      final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModuleParam,
      final WifiStateDispatcherModule wifiStateDispatcherModuleParam,
      final DashboardModule dashboardModuleParam,
      final VSMManagerModule vSMManagerModuleParam,
      final PDCManagerModule pDCManagerModuleParam,
      final LoggerModule loggerModuleParam,
      final BackgroundInitModule backgroundInitModuleParam,
      final OrchestrationModule orchestrationModuleParam,
      final VSMUIManagerModule vSMUIManagerModuleParam,
      final ScheduleManagerModule scheduleManagerModuleParam,
      final PurchaseModule purchaseModuleParam,
      final ISPSDKModule iSPSDKModuleParam,
      final GAManagerModule gAManagerModuleParam,
      final ModuleStateManagerModule moduleStateManagerModuleParam,
      final UpgradeModule upgradeModuleParam,
      final RootDetectorProviderModule rootDetectorProviderModuleParam,
      final ConfigProviderModule configProviderModuleParam,
      final Auth0CustomClaimsModule auth0CustomClaimsModuleParam,
      final TimeModule timeModuleParam,
      final TransUnionModule transUnionModuleParam,
      final VZFeaturesModule vZFeaturesModuleParam,
      final VZConfigProviderModule vZConfigProviderModuleParam,
      final Application applicationParam) {
    // Assigned first in this body because the combined pre-installation capability further down
    // takes it as an input.
    this.appPreInstallationMonitorCapabilityStrategyProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory.create(
                vSMManagerModuleParam));
    this.asfApplicationSecurityProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideASFApplicationSecurityProviderFactory.create(
                vSMManagerModuleParam, this.applicationProvider));
    this.systemApplicationSecurityProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory.create(
                vSMManagerModuleParam, this.applicationProvider));
    // Built after the strategy and both security providers because it takes all three. It is
    // cached, so the capability manager and any other consumer see one instance.
    this.appPreInstallationMonitorCapabilityProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory.create(
                vSMManagerModuleParam,
                this.applicationProvider,
                this.appPreInstallationMonitorCapabilityStrategyProvider,
                this.asfApplicationSecurityProvider,
                this.systemApplicationSecurityProvider));
    // Reads the combined capability assigned just above, so the two assignments cannot swap
    // places.
    this.capabilityManagerProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideCapabilityManagerFactory.create(
                vSMManagerModuleParam,
                this.applicationProvider,
                this.fileChangeMonitorCapabilityProvider,
                this.appPreInstallationMonitorCapabilityProvider));
    this.separateDetectionLogProvider =
        DoubleCheck.provider(
            VSMManagerModule_ProvideSeparateDetectionLogFactory.create(
                vSMManagerModuleParam, this.applicationProvider, this.vsmManagerProvider));
    // Left unscoped, so every get() calls the module method against the application again. In this
    // class it is read only by the cached ISP SDK config provider, so it is evaluated when that
    // provider first builds.
    this.dialingCodeProvider =
        ISPSDKModule_GetDialingCodeFactory.create(iSPSDKModuleParam, this.applicationProvider);
    // Cached: the dialing code and user info it captures are read when this provider first builds,
    // not on each later use.
    this.ispSdkConfigProvider =
        DoubleCheck.provider(
            ISPSDKModule_GetISPSDKConfigProviderFactory.create(
                iSPSDKModuleParam,
                this.appStateManager,
                this.dialingCodeProvider,
                this.userInfoProvider));
    // Unscoped, so each get() makes a new Config. Every one is derived from the single cached
    // ExternalDependencyProvider above.
    this.ispConfigProvider =
        ISPSDKModule_GetISPConfigProviderFactory.create(
            iSPSDKModuleParam, this.ispSdkConfigProvider);
    // Needs the Config provider and the ISP SDK provider, so it comes after ispConfigProvider.
    this.ispSdkManagerProvider =
        DoubleCheck.provider(
            ISPSDKModule_GetISPSDKManagerFactory.create(
                iSPSDKModuleParam,
                this.applicationProvider,
                this.ispConfigProvider,
                this.ispSdkProvider));
    this.notifiedExecutionManagerProvider =
        DoubleCheck.provider(
            ScheduleManagerModule_ProvideNotifiedExecutionManagerFactory.create(
                scheduleManagerModuleParam, this.applicationProvider));
    // Unscoped: each get() builds a fresh WorkScheduler. Sharing one would need the same
    // DoubleCheck wrapping used for the schedule manager.
    this.workSchedulerProvider =
        ScheduleManagerModule_ProvideWorkSchedulerFactory.create(scheduleManagerModuleParam);
    // Unscoped like the work scheduler it takes. It must be assigned before
    // scheduleManagerProvider, which passes it on.
    this.scheduleExecutorProvider =
        ScheduleManagerModule_ProvideScheduleExecutorFactory.create(
            scheduleManagerModuleParam, this.applicationProvider, this.workSchedulerProvider);
    // Cached, and built from the notified execution manager and the schedule executor. Both are
    // assigned above.
    this.scheduleManagerProvider =
        DoubleCheck.provider(
            ScheduleManagerModule_ProvideScheduleManagerFactory.create(
                scheduleManagerModuleParam,
                this.applicationProvider,
                this.notifiedExecutionManagerProvider,
                this.scheduleExecutorProvider));
    this.scheduleMessageHandlerProvider =
        DoubleCheck.provider(
            ScheduleManagerModule_GetScheduleMessageHandlerFactory.create(
                scheduleManagerModuleParam));
    // The upgrade external provider and the legacy provider are both inputs to the upgrade
    // manager, so they are assigned first.
    this.upgradeExternalDependencyProvider =
        DoubleCheck.provider(
            UpgradeModule_ProvideExternalProviderFactory.create(
                upgradeModuleParam, this.appStateManager));
    this.legacyDataProvider =
        DoubleCheck.provider(
            UpgradeModule_ProvideLegacyProviderFactory.create(
                upgradeModuleParam, this.applicationProvider, this.mmsSecureKeyStoreProvider));
    this.upgradeManagerProvider =
        DoubleCheck.provider(
            UpgradeModule_ProvideUpgradeManagerFactory.create(
                upgradeModuleParam,
                this.applicationProvider,
                this.upgradeExternalDependencyProvider,
                this.legacyDataProvider));
    // The two SafetyNet storage providers are unscoped. They feed the cached SafetyNetManager, so
    // they must be assigned before it.
    this.safetyNetExternalStorageProvider =
        RootDetectorProviderModule_GetSafetyNetExternalStorageFactory.create(
            rootDetectorProviderModuleParam, this.configManagerProvider);
    this.safetyNetStorageManagerProvider =
        RootDetectorProviderModule_GetSafetyNetStorageManagerFactory.create(
            rootDetectorProviderModuleParam, this.applicationProvider);
    this.safetyNetManager =
        DoubleCheck.provider(
            RootDetectorProviderModule_GetSafetyNetManagerFactory.create(
                rootDetectorProviderModuleParam,
                this.applicationProvider,
                this.safetyNetExternalStorageProvider,
                this.safetyNetStorageManagerProvider));
    // Unscoped GA module state manager. The cached referrer manager below depends on it, so this
    // line comes first.
    this.getModuleStateManager =
        GAManagerModule_GetModuleStateManagerFactory.create(
            gAManagerModuleParam, this.encryptedPreferencesSettingsProvider, this.appStateManager);
    this.provideGAReferrerManagerProvider =
        DoubleCheck.provider(
            GAManagerModule_ProvideGAReferrerManagerFactory.create(
                gAManagerModuleParam, this.getModuleStateManager));
    // Each Room DAO is cached and owned by this component. Its DB manager is built from that DAO
    // and is assigned right after it.
    this.wifiDaoProvider =
        DoubleCheck.provider(
            WifiRoomModule_GetWifiDAOFactory.create(wifiRoomModuleParam, this.applicationProvider));
    this.wifiDBManagerProvider =
        DoubleCheck.provider(
            WifiRoomModule_GetWifiDBManagerFactory.create(wifiRoomModuleParam, this.wifiDaoProvider));
    // A separate DAO and manager pair for wifi setup. It is wired the same way as the wifi DAO
    // pair above but shares nothing with it.
    this.wifiSetupDaoProvider =
        DoubleCheck.provider(
            WifiRoomModule_GetWifiSetupDAOFactory.create(
                wifiRoomModuleParam, this.applicationProvider));
    this.wifiSetupDBManagerProvider =
        DoubleCheck.provider(
            WifiRoomModule_GetWifiSetupDBManagerFactory.create(
                wifiRoomModuleParam, this.wifiSetupDaoProvider));
  }

  // The three wifi card removal actions take only the local state manager. They read it at
  // injection time, not on each use.
  private RemoveOpenWifiCardAction injectRemoveOpenWifiCardAction(
      RemoveOpenWifiCardAction instance) {
    RemoveOpenWifiCardAction_MembersInjector.injectMAppLocalStateManager(
        instance, appLocalStateManager.get());
    return instance;
  }

  private ActionAFRegistrationSuccess injectActionAFRegistrationSuccess(
      ActionAFRegistrationSuccess instance) {
    ActionAFRegistrationSuccess_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private RemoveSecureWifiCardAction injectRemoveSecureWifiCardAction(
      RemoveSecureWifiCardAction instance) {
    RemoveSecureWifiCardAction_MembersInjector.injectMAppLocalStateManager(
        instance, appLocalStateManager.get());
    return instance;
  }

  // get() is called on each provider once per injection. Whether two injected actions share an
  // object depends on how that provider field was built.
  private ActionAppUpgraded injectActionAppUpgraded(ActionAppUpgraded instance) {
    ActionAppUpgraded_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    ActionAppUpgraded_MembersInjector.injectFeatureManager(instance, featureManager.get());
    ActionAppUpgraded_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    return instance;
  }

  private RemoveUnsafeWifiCardAction injectRemoveUnsafeWifiCardAction(
      RemoveUnsafeWifiCardAction instance) {
    RemoveUnsafeWifiCardAction_MembersInjector.injectMAppLocalStateManager(
        instance, appLocalStateManager.get());
    return instance;
  }

  // Uses the base chain-response injector because the app state field is declared on that base
  // class. PreInitSuccess and ActionCSPInitSuccess are filled the same way.
  private ActionCSPInitFailed injectActionCSPInitFailed(ActionCSPInitFailed instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  private UserAttributeTokenSuccessAction injectUserAttributeTokenSuccessAction(
      UserAttributeTokenSuccessAction instance) {
    UserAttributeTokenSuccessAction_MembersInjector.injectAppStateManager(instance, appStateManager.get());
    UserAttributeTokenSuccessAction_MembersInjector.injectFeatureManager(instance, featureManager.get());
    UserAttributeTokenSuccessAction_MembersInjector.injectUserInfoProvide(instance, userInfoProvider.get());
    return instance;
  }

  private ActionCSPInitSuccess injectActionCSPInitSuccess(ActionCSPInitSuccess instance) {
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }
}
