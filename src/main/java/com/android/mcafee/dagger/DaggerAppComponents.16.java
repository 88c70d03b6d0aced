package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.action.ActionDownloadDynamicBranding;
import com.android.mcafee.action.ActionLogoutAppStates;
import com.android.mcafee.action.ActionLogoutOnSubscriptionSync;
import com.android.mcafee.action.ActionResumeDebugMonitoring;
import com.android.mcafee.action.LaunchOnBoardingAction;
import com.android.mcafee.action.LaunchVSMCelebrationAction;
import com.android.mcafee.action.appsflyer.ActionAFRegistrationSuccess;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel;
import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1;
import com.android.mcafee.app.PostRegistrationSetupAction;
import com.android.mcafee.app.UserAttributeTokenSuccessAction;
import com.android.mcafee.app.bus.actions.LogoutAction;
import com.android.mcafee.chains.actions.ActionCSPInitFailed;
import com.android.mcafee.chains.actions.ActionCSPInitSuccess;
import com.android.mcafee.chains.actions.ActionGAFetchResponse;
import com.android.mcafee.chains.actions.ActionMigrationFailed;
import com.android.mcafee.chains.actions.ActionMigrationNotRequired;
import com.android.mcafee.chains.actions.ActionMigrationSuccess;
import com.android.mcafee.chains.actions.ActionPFSyncFailed;
import com.android.mcafee.chains.actions.ActionPFSyncSuccess;
import com.android.mcafee.chains.actions.AnonymousTokenFetchFailed;
import com.android.mcafee.chains.actions.AnonymousTokenFetchSuccess;
import com.android.mcafee.chains.actions.InitializeFailed;
import com.android.mcafee.chains.actions.InitializeSuccess;
import com.android.mcafee.chains.actions.PreInitFailed;
import com.android.mcafee.chains.actions.PreInitSuccess;
import com.android.mcafee.chains.onboarding.impl.BackgroundUpgradeFlowChain;
import com.android.mcafee.chains.onboarding.impl.EulaCheckGuardChain;
import com.android.mcafee.chains.onboarding.impl.InternetConnectivityCheckChain;
import com.android.mcafee.chains.onboarding.impl.LoadStaticConfigChain;
import com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain;
import com.android.mcafee.devicesync.DeviceSyncHandler;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.feature.actions.ActionCheckDeviceRootedCompleted;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.survey.SurveyViewModel;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.navigation.LaunchActivationScreenAction;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationRequested;
import com.android.mcafee.orchestration.actions.ActionOnBoardingOrchestrationTriggered;
import com.android.mcafee.orchestration.actions.ActionSetupOnMigrationFlowAV;
import com.android.mcafee.orchestration.onboarding.BackgroundMMSToM1AUpgradeOrchestrator;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.DashboardViewModel;
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel;
import com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction;
import com.android.mcafee.ui.dashboard.action.BreachPrimaryEmailVerifiedAction;
import com.android.mcafee.ui.dashboard.action.BreachesCardAction;
import com.android.mcafee.ui.dashboard.action.DwsScanNotDoneAction;
import com.android.mcafee.ui.dashboard.action.LocationPermissionCardAction;
import com.android.mcafee.ui.dashboard.action.OnPhoneNumberAddedAction;
import com.android.mcafee.ui.dashboard.action.RemoveOpenWifiCardAction;
import com.android.mcafee.ui.dashboard.cards.CardDataProvider;
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.dashboard.ruleengine.InitializeRuleEnginePropertiesAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.AddUnsafeWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveSecureWifiCardAction;
import com.android.mcafee.ui.dashboard.ruleengine.actions.RemoveUnsafeWifiCardAction;
import com.android.mcafee.ui.dashboard.services.ServicesViewModel;
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel;
import com.android.mcafee.ui.error.ErrorSupportViewModel;
import com.android.mcafee.ui.framework.EULAViewModel;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel;
import com.android.mcafee.ui.framework.SplashViewModel;
import com.android.mcafee.ui.framework.action.ActionRefreshToken;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction;
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action;
import com.android.mcafee.upgrade.action.ActionAppUpgraded;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.util.PermissionUtils;
import com.google.gson.Gson;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.safewifi.ui.dagger.WifiUiComponent;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.PDCUserProfileService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiComponent;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component behind AppComponents. Modules arrive only through the private constructor. The
 * Provider fields below are filled in by the initialization steps that the constructor runs. The
 * inject overloads set members on objects that were created elsewhere.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * The Provider fields are not final and have no initializer. Each one stays null until the
   * initialization step that assigns it has run, so none of them can be relied on while the
   * constructor is still part-way through.
   */
  private Provider<SupportViewModel> supportViewModel;

  private Provider<VPNManager> vpnManagerProvider;

  /**
   * This is the VPN ExternalDependencyProvider, the imported simple name. The type with the same
   * simple name in the pdc package is declared further down by its full name.
   */
  private Provider<ExternalDependencyProvider> vpnExternalDependencyProvider;

  private Provider<VpnDataManager> vpnDataManagerProvider;

  private Provider<VpnSystemPermissionViewModel> vpnSystemPermissionViewModel;

  private Provider<MyNotificationsViewModel> myNotificationsViewModel;

  private Provider<ErrorSupportViewModel> errorSupportViewModel;

  private Provider<TrialExpiredViewModel> trialExpiredViewModel;

  /**
   * This is the activation storage ModuleStateManager, the imported simple name. The pdc storage
   * type with the same name is declared further down by its full name.
   */
  private Provider<ModuleStateManager> moduleStateManagerProvider;

  private Provider<EULAViewModel> eULAViewModel;

  private Provider<PostEULAServicesViewModel> postEULAServicesViewModel;

  private Provider<OnBoardingCreateAccountViewModel> onBoardingCreateAccountViewModel;

  private Provider<OnBoardingCreateAccountAuth0ViewModel> onBoardingCreateAccountAuth0ViewModel;

  private Provider<OnBoardingViewModel> onBoardingViewModel;

  private Provider<PostRegistrationSetUpViewModel> postRegistrationSetUpViewModel;

  private Provider<WhatsNewViewModel> whatsNewViewModel;

  private Provider<SubscriptionIntroViewModel> subscriptionIntroViewModel;

  private Provider<LicenseCheckViewModel> licenseCheckViewModel;

  private Provider<ISPSdk> ispSdkProvider;

  private Provider<PhoneNumberVerificationViewModel> phoneNumberVerificationViewModel;

  private Provider<SubscriptionIntroViewModelEx1> subscriptionIntroViewModelEx1;

  private Provider<ProtectionScoreGainedViewModel> protectionScoreGainedViewModel;

  private Provider<PSInfoViewModel> psInfoViewModel;

  private Provider<Gson> gsonProvider;

  /**
   * Written out in full because the imported simple name ConfigProviderImpl refers to the credit
   * monitoring type. This field holds the identity package's ConfigProviderImpl instead.
   */
  private Provider<com.android.mcafee.identity.providers.ConfigProviderImpl> identityConfigProviderImplProvider;

  private Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private Provider<OnBoardingDWCleanViewModel> onBoardingDWCleanViewModel;

  private Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  private Provider<OnBoardingDWScanProgressViewModel> onBoardingDWScanProgressViewModel;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<BreachDetailViewModel> breachDetailViewModel;

  /**
   * Written out in full to keep it apart from the imported VPN ExternalDependencyProvider, which
   * has the same simple name.
   */
  private Provider<com.zenrivio.pdc.impl.provider.ExternalDependencyProvider> pdcExternalDependencyProvider;

  private Provider<DWSIntroductionViewModel> dWSIntroductionViewModel;

  private Provider<Retrofit> retrofitProvider;

  private Provider<DWSInfoViewModel> dWSInfoViewModel;

  private Provider<PDCUserProfileApi> pDCUserProfileApiProvider;

  private Provider<SurveyViewModel> surveyViewModel;

  private Provider<EncryptedPreferencesSettings> encryptedPreferencesSettingsProvider;

  private Provider<OnBoardingDWVerificationViewModel> onBoardingDWVerificationViewModel;

  /**
   * Written out in full to keep it apart from the imported activation storage ModuleStateManager.
   */
  private Provider<com.zenrivio.pdc.impl.storage.ModuleStateManager> pdcModuleStateManagerProvider;

  private Provider<DWSAccountSuccessViewModel> dWSAccountSuccessViewModel;

  private Provider<PDCUserProfileService> pDCUserProfileServiceProvider;

  private Provider<PDCScanApi> pDCScanApiProvider;

  private Provider<PDCScheduleHandler> pDCScheduleHandlerProvider;

  private Provider<PDCScanService> pDCScanServiceProvider;

  private Provider<PDCManager> providePDCManagerProvider;

  private Provider<DeviceSyncHandler> deviceSyncHandlerProvider;

  private Provider<SplashViewModel> splashViewModel;

  private Provider<PermissionUtils> permissionUtilsProvider;

  private Provider<CardDataProvider> cardDataProvider;

  private Provider<IDashboardCardFactory> iDashboardCardFactoryProvider;

  private Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private Provider<DashboardViewModel> dashboardViewModel;

  private Provider<PscoreEduBottomSheetViewModel> pscoreEduBottomSheetViewModelProvider;

  private Provider<ServicesViewModel> servicesViewModel;

  private Provider<SettingsViewModel> settingsViewModel;

  private Provider<ExploreNewFeaturesViewModel> exploreNewFeaturesViewModel;

  /**
   * Java runs field initializers before the constructor body, so this already refers to this
   * instance before any of the calls below. Both subcomponent factories hand it to the instances
   * they create.
   */
  private final DaggerAppComponents appComponents = this;

  /**
   * Only these ten modules and the Application are kept as fields. The other modules reach this
   * class only as constructor arguments and are not stored. After construction, code outside the
   * constructor can reach them only through what the initialization steps built from them.
   */
  private final LoggerModule loggerModule;

  private final PDCManagerModule pDCManagerModule;

  /**
   * The one input that is not a module. It is kept in a field so it is still available after
   * construction.
   */
  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vPNManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * Builds a new WifiComponentImpl on every call and caches nothing here, so two calls give two
   * separate subcomponent instances. A caller that needs one shared instance has to keep the
   * result itself.
   */
  @Override
  public WifiComponent wifiComponent() {
    return new WifiComponentImpl(appComponents);
  }

  /**
   * Same rule as wifiComponent: a new WifiUiComponentImpl on every call, sharing this component
   * through appComponents.
   */
  @Override
  public WifiUiComponent wifiUiComponent() {
    return new WifiUiComponentImpl(appComponents);
  }

  /**
   * Private, so only code inside this class and its nested types can create an instance. There are
   * thirty-eight arguments: thirty-seven modules and the Application. Each of the six calls below
   * passes all of them in the same order, so a module added here has to be added to every call in
   * the same place.
   */
  private DaggerAppComponents(ServiceDiscoveryModule serviceDiscoveryModuleParam,
      SubscriptionModule subscriptionModuleParam,
      EntitlementModule entitlementModuleParam, 
      DeviceSyncModule deviceSyncModuleParam,
      ProductSettingsModule productSettingsModuleParam, 
      SecurityModule securityModuleParam,
      ConfigManagerModule configManagerModuleParam, 
      LedgerManagerModule ledgerManagerModuleParam,
      AccessTokenProviderModule accessTokenProviderModuleParam, 
      EulaTokenServiceImplModule eulaTokenServiceImplModuleParam,
      OauthConfigProviderModule oauthConfigProviderModuleParam, 
      RefreshTokenServiceImplModule refreshTokenServiceImplModuleParam,
      AppNotificationModule appNotificationModuleParam, 
      WifiRoomModule wifiRoomModuleParam,
      VPNManagerUIModule vPNManagerUIModuleParam, 
      FetchInstalledAppsManagerModule fetchInstalledAppsManagerModuleParam,
      WifiStateDispatcherModule wifiStateDispatcherModuleParam, 
      DashboardModule dashboardModuleParam,
      VSMManagerModule vSMManagerModuleParam, 
      PDCManagerModule pDCManagerModuleParam,
      LoggerModule loggerModuleParam, 
      BackgroundInitModule backgroundInitModuleParam,
      OrchestrationModule orchestrationModuleParam, 
      VSMUIManagerModule vSMUIManagerModuleParam,
      ScheduleManagerModule scheduleManagerModuleParam, 
      PurchaseModule purchaseModuleParam,
      ISPSDKModule iSPSDKModuleParam, 
      GAManagerModule gAManagerModuleParam,
      ModuleStateManagerModule moduleStateManagerModuleParam, 
      UpgradeModule upgradeModuleParam,
      RootDetectorProviderModule rootDetectorProviderModuleParam, 
      ConfigProviderModule configProviderModuleParam,
      Auth0CustomClaimsModule auth0CustomClaimsModuleParam, 
      TimeModule timeModuleParam,
      TransUnionModule transUnionModuleParam, 
      VZFeaturesModule vZFeaturesModuleParam,
      VZConfigProviderModule vZConfigProviderModuleParam, 
      Application applicationParam) {

    // The retained modules are assigned before any initialization step runs, so those steps can
    // already read these fields as well as their parameters.
    this.loggerModule = loggerModuleParam;
    this.pDCManagerModule = pDCManagerModuleParam;
    this.application = applicationParam;
    this.moduleStateManagerModule = moduleStateManagerModuleParam;
    this.configProviderModule = configProviderModuleParam;
    this.appNotificationModule = appNotificationModuleParam;
    this.auth0CustomClaimsModule = auth0CustomClaimsModuleParam;
    this.vPNManagerUIModule = vPNManagerUIModuleParam;
    this.fetchInstalledAppsManagerModule = fetchInstalledAppsManagerModuleParam;
    this.transUnionModule = transUnionModuleParam;
    // Initialization is split over six calls with identical arguments, and they run one after
    // another in this fixed order. Whatever an earlier step assigns is already set when a later
    // step runs, so moving a call changes which fields are still null at that point.
    initialize(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
    this.initializeProviders(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
    this.initializeProviders2(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
    this.initializeProviders3(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
    this.initializeProviders4(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
    this.initProviders(
            serviceDiscoveryModuleParam,
            subscriptionModuleParam,
            entitlementModuleParam,
            deviceSyncModuleParam,
            productSettingsModuleParam,
            securityModuleParam,
            configManagerModuleParam,
            ledgerManagerModuleParam,
            accessTokenProviderModuleParam,
            eulaTokenServiceImplModuleParam,
            oauthConfigProviderModuleParam,
            refreshTokenServiceImplModuleParam,
            appNotificationModuleParam,
            wifiRoomModuleParam,
            vPNManagerUIModuleParam,
            fetchInstalledAppsManagerModuleParam,
            wifiStateDispatcherModuleParam,
            dashboardModuleParam,
            vSMManagerModuleParam,
            pDCManagerModuleParam,
            loggerModuleParam,
            backgroundInitModuleParam,
            orchestrationModuleParam,
            vSMUIManagerModuleParam,
            scheduleManagerModuleParam,
            purchaseModuleParam,
            iSPSDKModuleParam,
            gAManagerModuleParam,
            moduleStateManagerModuleParam,
            upgradeModuleParam,
            rootDetectorProviderModuleParam,
            configProviderModuleParam,
            auth0CustomClaimsModuleParam,
            timeModuleParam,
            transUnionModuleParam,
            vZFeaturesModuleParam,
            vZConfigProviderModuleParam,
            applicationParam
    );
  }

  /**
   * Each inject overload forwards to a private helper that sets the injected members of an object
   * that was built outside the graph. It does not create the object. Java chooses the overload
   * from the argument's static type at compile time, so an object passed as one of these types
   * gets only that type's injection.
   */
  @Override
  public void inject(UserAttributeTokenSuccessAction userAttributeTokenSuccessAction) {
    injectUserAttributeTokenSuccessAction(userAttributeTokenSuccessAction);
  }

  @Override
  public void inject(LogoutAction logoutAction) {
    injectLogoutAction(logoutAction);
  }

  @Override
  public void inject(InitializeRuleEnginePropertiesAction initializeRuleEnginePropertiesAction) {
    injectInitializeRuleEnginePropertiesAction(initializeRuleEnginePropertiesAction);
  }

  /**
   * The helper name drops the Add prefix: AddOpenWifiCardAction is handled by
   * injectOpenWifiCardAction, not by a helper named after the type.
   */
  @Override
  public void inject(AddOpenWifiCardAction addOpenWifiCardAction) {
    injectOpenWifiCardAction(addOpenWifiCardAction);
  }

  @Override
  public void inject(RemoveOpenWifiCardAction removeOpenWifiCardAction) {
    injectRemoveOpenWifiCardAction(removeOpenWifiCardAction);
  }

  /**
   * AddSecureWifiCardAction goes to injectSecureWifiCardAction, again without the Add prefix. The
   * matching Remove helper keeps its prefix.
   */
  @Override
  public void inject(AddSecureWifiCardAction addSecureWifiCardAction) {
    injectSecureWifiCardAction(addSecureWifiCardAction);
  }

  /**
   * AddUnsafeWifiCardAction goes to injectUnsafeWifiCardAction, without the Add prefix. The Remove
   * counterpart keeps its prefix.
   */
  @Override
  public void inject(AddUnsafeWifiCardAction addUnsafeWifiCardAction) {
    injectUnsafeWifiCardAction(addUnsafeWifiCardAction);
  }

  @Override
  public void inject(RemoveSecureWifiCardAction removeSecureWifiCardAction) {
    injectRemoveSecureWifiCardAction(removeSecureWifiCardAction);
  }

  @Override
  public void inject(RemoveUnsafeWifiCardAction removeUnsafeWifiCardAction) {
    injectRemoveUnsafeWifiCardAction(removeUnsafeWifiCardAction);
  }

  @Override
  public void inject(BreachPrimaryEmailVerifiedAction breachPrimaryEmailVerifiedAction) {
    injectBreachPrimaryEmailVerifiedAction(breachPrimaryEmailVerifiedAction);
  }

  @Override
  public void inject(BreachesCardAction breachesCardAction) {
    injectBreachesCardAction(breachesCardAction);
  }

  @Override
  public void inject(DwsScanNotDoneAction dwsScanNotDoneAction) {
    injectDwsScanNotDoneAction(dwsScanNotDoneAction);
  }

  @Override
  public void inject(LocationPermissionCardAction locationPermissionCardAction) {
    injectLocationPermissionCardAction(locationPermissionCardAction);
  }

  @Override
  public void inject(OnPhoneNumberAddedAction onPhoneNumberAddedAction) {
    injectOnPhoneNumberAddedAction(onPhoneNumberAddedAction);
  }

  /**
   * For most Action-prefixed types the helper drops the prefix, so ActionLogoutAppStates is
   * handled by injectLogoutAppStates. Search for the helper by its own name rather than by the
   * type name.
   */
  @Override
  public void inject(ActionLogoutAppStates actionLogoutAppStates) {
    injectLogoutAppStates(actionLogoutAppStates);
  }

  /**
   * The helper name leaves out more than the prefix: ActionDownloadDynamicBranding is handled by
   * injectDynamicBranding.
   */
  @Override
  public void inject(ActionDownloadDynamicBranding actionDownloadDynamicBranding) {
    injectDynamicBranding(actionDownloadDynamicBranding);
  }

  @Override
  public void inject(LaunchOnBoardingAction launchOnBoardingAction) {
    injectLaunchOnBoardingAction(launchOnBoardingAction);
  }

  @Override
  public void inject(LaunchVSMCelebrationAction launchVSMCelebrationAction) {
    injectLaunchVSMCelebrationAction(launchVSMCelebrationAction);
  }

  @Override
  public void inject(ActionAppUpgraded actionAppUpgraded) {
    injectActionAppUpgraded(actionAppUpgraded);
  }

  /**
   * ActionGAFetchResponse is handled by injectGAFetchResponse, with the Action prefix dropped.
   */
  @Override
  public void inject(ActionGAFetchResponse actionGAFetchResponse) {
    injectGAFetchResponse(actionGAFetchResponse);
  }

  @Override
  public void inject(PreInitFailed preInitFailed) {
    injectPreInitFailed(preInitFailed);
  }

  @Override
  public void inject(PreInitSuccess preInitSuccess) {
    injectPreInitSuccess(preInitSuccess);
  }

  @Override
  public void inject(InternetConnectivityCheckChain internetConnectivityCheckChain) {
    injectInternetConnectivityCheckChain(internetConnectivityCheckChain);
  }

  /**
   * The three migration results go to injectMigrationSuccess, injectMigrationNotRequired and
   * injectMigrationFailed, each without the Action prefix.
   */
  @Override
  public void inject(ActionMigrationSuccess actionMigrationSuccess) {
    injectMigrationSuccess(actionMigrationSuccess);
  }

  @Override
  public void inject(ActionMigrationNotRequired actionMigrationNotRequired) {
    injectMigrationNotRequired(actionMigrationNotRequired);
  }

  @Override
  public void inject(ActionMigrationFailed actionMigrationFailed) {
    injectMigrationFailed(actionMigrationFailed);
  }

  @Override
  public void inject(EulaCheckGuardChain eulaCheckGuardChain) {
    injectEulaCheckGuardChain(eulaCheckGuardChain);
  }

  @Override
  public void inject(LoadStaticConfigChain loadStaticConfigChain) {
    injectLoadStaticConfigChain(loadStaticConfigChain);
  }

  @Override
  public void inject(ActionOnBoardingOrchestrationTriggered actionOnBoardingOrchestrationTriggered) {
    injectOnBoardingOrchestrationTriggered(actionOnBoardingOrchestrationTriggered);
  }

  @Override
  public void inject(ActionOnBoardingOrchestrationRequested actionOnBoardingOrchestrationRequested) {
    injectOnBoardingOrchestrationRequested(actionOnBoardingOrchestrationRequested);
  }

  /**
   * Unlike most Action-prefixed types, both CSP init results keep the prefix in their helper
   * names.
   */
  @Override
  public void inject(ActionCSPInitFailed actionCSPInitFailed) {
    injectActionCSPInitFailed(actionCSPInitFailed);
  }

  @Override
  public void inject(ActionCSPInitSuccess actionCSPInitSuccess) {
    injectActionCSPInitSuccess(actionCSPInitSuccess);
  }

  @Override
  public void inject(MigrateFlowGuardChain migrateFlowGuardChain) {
    injectMigrateFlowGuardChain(migrateFlowGuardChain);
  }

  @Override
  public void inject(BackgroundUpgradeFlowChain backgroundUpgradeFlowChain) {
    injectBackgroundUpgradeFlowChain(backgroundUpgradeFlowChain);
  }

  /**
   * The helper name changes the casing to injectBackgroundMmsToM1aUpgradeOrchestrator, so a
   * case-sensitive search on the type name will not find it.
   */
  @Override
  public void inject(BackgroundMMSToM1AUpgradeOrchestrator backgroundMMSToM1AUpgradeOrchestrator) {
    injectBackgroundMmsToM1aUpgradeOrchestrator(backgroundMMSToM1AUpgradeOrchestrator);
  }

  @Override
  public void inject(InitializeSuccess initializeSuccess) {
    injectInitializeSuccess(initializeSuccess);
  }

  @Override
  public void inject(InitializeFailed initializeFailed) {
    injectInitializeFailed(initializeFailed);
  }

  @Override
  public void inject(AnonymousTokenFetchFailed anonymousTokenFetchFailed) {
    injectAnonymousTokenFetchFailed(anonymousTokenFetchFailed);
  }

  @Override
  public void inject(AnonymousTokenFetchSuccess anonymousTokenFetchSuccess) {
    injectAnonymousTokenFetchSuccess(anonymousTokenFetchSuccess);
  }

  /**
   * Both PF sync results drop the Action prefix: injectPFSyncFailed and injectPFSyncSuccess.
   */
  @Override
  public void inject(ActionPFSyncFailed actionPFSyncFailed) {
    injectPFSyncFailed(actionPFSyncFailed);
  }

  @Override
  public void inject(ActionPFSyncSuccess actionPFSyncSuccess) {
    injectPFSyncSuccess(actionPFSyncSuccess);
  }

  /**
   * ActionSetupOnMigrationFlowAV is handled by injectMigrationFlowAV, which leaves out both the
   * prefix and the SetupOn part.
   */
  @Override
  public void inject(ActionSetupOnMigrationFlowAV actionSetupOnMigrationFlowAV) {
    injectMigrationFlowAV(actionSetupOnMigrationFlowAV);
  }

  /**
   * ActionRefreshToken is handled by injectRefreshToken.
   */
  @Override
  public void inject(ActionRefreshToken actionRefreshToken) {
    injectRefreshToken(actionRefreshToken);
  }

  @Override
  public void inject(OnBoardingMoveToNextScreenAction onBoardingMoveToNextScreenAction) {
    injectOnBoardingMoveToNextScreenAction(onBoardingMoveToNextScreenAction);
  }

  /**
   * ActionLogoutOnSubscriptionSync is handled by injectLogoutOnSubscriptionSync, a separate helper
   * from the one LogoutAction uses.
   */
  @Override
  public void inject(ActionLogoutOnSubscriptionSync actionLogoutOnSubscriptionSync) {
    injectLogoutOnSubscriptionSync(actionLogoutOnSubscriptionSync);
  }

  /**
   * This Action-prefixed type keeps its prefix in the helper name:
   * injectActionAFRegistrationSuccess.
   */
  @Override
  public void inject(ActionAFRegistrationSuccess actionAFRegistrationSuccess) {
    injectActionAFRegistrationSuccess(actionAFRegistrationSuccess);
  }

  @Override
  public void inject(PostRegistrationSetupAction postRegistrationSetupAction) {
    injectPostRegistrationSetupAction(postRegistrationSetupAction);
  }

  /**
   * ActionResumeDebugMonitoring is handled by injectResumeDebugMonitoring.
   */
  @Override
  public void inject(ActionResumeDebugMonitoring actionResumeDebugMonitoring) {
    injectResumeDebugMonitoring(actionResumeDebugMonitoring);
  }

  /**
   * ActionCheckDeviceRootedCompleted is handled by injectCheckDeviceRootedCompleted.
   */
  @Override
  public void inject(ActionCheckDeviceRootedCompleted actionCheckDeviceRootedCompleted) {
    injectCheckDeviceRootedCompleted(actionCheckDeviceRootedCompleted);
  }

  @Override
  public void inject(LaunchActivationScreenAction launchActivationScreenAction) {
    injectLaunchActivationScreenAction(launchActivationScreenAction);
  }

  /**
   * This has its own overload and helper, separate from OnBoardingMoveToNextScreenAction. Because
   * overloads are chosen by static type, passing one of these objects typed as the other type
   * would select the other overload.
   */
  @Override
  public void inject(OnBoardingMoveToNextScreenEx1Action onBoardingMoveToNextScreenEx1Action) {
    injectOnBoardingMoveToNextScreenEx1Action(onBoardingMoveToNextScreenEx1Action);
  }
}
