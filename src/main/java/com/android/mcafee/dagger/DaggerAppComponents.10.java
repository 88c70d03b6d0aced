package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel_Factory;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel_Factory;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel_Factory;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel_Factory;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel_Factory;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel_Factory;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel_Factory;
import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule_GetModuleStateManagerFactory;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1_Factory;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel_Factory;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule_ProvideDeviceSyncHandlerFactory;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.notificationsSettings.IdentityNotificationsViewModel_Factory;
import com.android.mcafee.identity.providers.ConfigProviderImpl_Factory;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.survey.SurveyViewModel;
import com.android.mcafee.identity.survey.SurveyViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel;
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.AssetBreachFoundViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.CreditFreezeLearnMoreBSViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel;
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel_Factory;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel_Factory;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel_Factory;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel_Factory;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.DashboardViewModel_Factory;
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel_Factory;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule_GetCardDataProviderFactory;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule_GetDashboardCardFactoryFactory;
import com.android.mcafee.ui.dashboard.services.ServicesViewModel_Factory;
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel_Factory;
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel_Factory;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel_Factory;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel_Factory;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel_Factory;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel_Factory;
import com.android.mcafee.ui.error.ErrorSupportViewModel;
import com.android.mcafee.ui.error.ErrorSupportViewModel_Factory;
import com.android.mcafee.ui.framework.EULAViewModel;
import com.android.mcafee.ui.framework.EULAViewModel_Factory;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel_Factory;
import com.android.mcafee.ui.framework.SplashViewModel;
import com.android.mcafee.ui.framework.SplashViewModel_Factory;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel_Factory;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.util.CommonPhoneUtils_Factory;
import com.android.mcafee.util.PermissionUtils_Factory;
import com.google.gson.Gson;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl;
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreFactorViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreFactorViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel_Factory;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.ispsdk.dagger.ISPSDKModule_GetISPSdkFactory;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetExternalDependencyProviderFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetModuleStateManagerFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCManagerFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScanEinsteinApiFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScanServiceFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCScheduleHandlerFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCUserProfileEinsteinApiFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPDCUserProfileServiceFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory;
import com.zenrivio.pdc.dagger.PDCManagerModule_ProvideRetrofitFactory;
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.PDCUserProfileService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule_GetVZConfigProviderFactory;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager_Factory;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideExternalDependencyProviderFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVpnDataManagerFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVpnManagerFactory;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel_Factory;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one Provider per binding of AppComponents. A provider wrapped in DoubleCheck.provider
 * builds its object on the first get() and hands back that same instance for the life of this
 * component. An unwrapped factory builds a new object on every get(). Whether a field is wrapped
 * therefore decides whether callers share state, so adding or removing the wrapper changes
 * behaviour, not just cost.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private Provider<LedgerManager> ledgerManagerProvider;

  private Provider<SupportViewModel> supportViewModel;

  private Provider<CreditMonitoringSetUpViewModel> creditMonitoringSetUpViewModel;

  private Provider<Subscription> subscriptionProvider;

  private Provider<VPNManager> vpnManager;

  private Provider<SearchViewBottomSheetViewModel> searchViewBottomSheetViewModel;

  private Provider<FeatureManager> featureManagerProvider;

  private Provider<ExternalDependencyProvider> vpnExternalDependencyProvider;

  private Provider<KBAVerificationViewModel> kbaVerificationViewModel;

  private Provider<ProductSettings> productSettingsProvider;

  private Provider<VpnDataManager> vpnDataManager;

  private Provider<VerificationSuccessViewModel> verificationSuccessViewModel;

  private Provider<UserInfoProvider> userInfoProvider;

  private Provider<VpnSystemPermissionViewModel> vpnSystemPermissionViewModel;

  private Provider<VerificationFailureViewModel> verificationFailureViewModel;

  private Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private Provider<MyNotificationsViewModel> myNotificationsViewModel;

  private Provider<OTPVerificationConfirmViewModel> otpVerificationConfirmViewModel;

  private Provider<ErrorSupportViewModel> errorSupportViewModel;

  private Provider<CreditMonitoringInfoViewModel> creditMonitoringInfoViewModel;

  private Provider<FeedBackViewModel> feedBackViewModel;

  private Provider<CreditMonitoringFaqViewModel> creditMonitoringFaqViewModel;

  private Provider<TrialExpiredViewModel> trialExpiredViewModel;

  private Provider<CreditScoreFactorViewModel> creditScoreFactorViewModel;

  private Provider<AuthOManager> authOManagerProvider;

  private Provider<ModuleStateManager> moduleStateManager;

  private Provider<ContactSupportBottomSheetViewModel> contactSupportBottomSheetViewModel;

  private Provider<EULAViewModel> eulaViewModel;

  private Provider<OneTimePasscodeBottomSheetViewModel> oneTimePasscodeBottomSheetViewModel;

  private Provider<PostEULAServicesViewModel> postEulaServicesViewModel;

  private Provider<FlowDecisionViewModel> flowDecisionViewModel;

  private Provider<OnBoardingCreateAccountViewModel> onBoardingCreateAccountViewModelProvider;

  private Provider<CreditAlertDetailViewModel> creditAlertDetailViewModelProvider;

  private Provider<OnBoardingCreateAccountAuth0ViewModel> onBoardingCreateAccountAuth0ViewModelProvider;

  private Provider<CreditMonitoringSettingsViewModel> creditMonitoringSettingsViewModelProvider;

  private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

  private Provider<ConfigProviderImpl> configProviderProvider;

  private Provider<PostRegistrationSetUpViewModel> postRegistrationSetUpViewModelProvider;

  private Provider<AccountFreezeViewModel> accountFreezeViewModelProvider;

  private Provider<WhatsNewViewModel> whatsNewViewModelProvider;

  private Provider<CreditMonitoringLearnMoreViewModel> creditMonitoringLearnMoreViewModelProvider;

  private Provider<SubscriptionIntroViewModel> subscriptionIntroViewModel;

  private Provider<ReportSummaryFaqViewModel> reportSummaryFaqViewModelProvider;

  private Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private Provider<LicenseCheckViewModel> licenseCheckViewModel;

  private Provider<ReportSummaryPersonalInfoViewModel> reportSummaryPersonalInfoViewModelProvider;

  /**
   * Has the same type as clearPolicyOnEnabledLoggingProvider. Only argument position tells the two
   * apart where they are passed together, as in the SupportViewModel factory.
   */
  private Provider<FileLogger.ClearPolicy> clearPolicyProvider;

  private Provider<ISPSdk> ispSdk;

  private Provider<ReportSummaryPublicRecordsViewModel> reportSummaryPublicRecordsViewModelProvider;

  /**
   * Second ClearPolicy binding of the same type as clearPolicyProvider. Swapping the two in a
   * factory call still compiles but hands each consumer the other policy.
   */
  private Provider<FileLogger.ClearPolicy> clearPolicyOnEnabledLoggingProvider;

  private Provider<PhoneNumberVerificationViewModel> phoneNumberVerificationViewModel;

  private Provider<ReportSummaryInquiriesListViewModel> reportSummaryInquiriesListViewModelProvider;

  private Provider<SubscriptionIntroViewModelEx1> subscriptionIntroViewModelEx1;

  private Provider<CipherLogger> cipherLoggerProvider;

  private Provider<ProtectionScoreGainedViewModel> protectionScoreGainedViewModel;

  private Provider<PSInfoViewModel> psInfoViewModel;

  private Provider<Gson> gsonProvider;

  /**
   * Fully qualified because the simple name ConfigProviderImpl is imported for the
   * creditmonitoring type held in configProviderProvider. These are two unrelated classes that
   * share a simple name.
   */
  private Provider<com.android.mcafee.identity.providers.ConfigProviderImpl> identityConfigProvider;

  private Provider<AccessTokenInterceptor> accessTokenInterceptor;

  private Provider<OnBoardingDWCleanViewModel> onBoardingDWCleanViewModelProvider;

  private Provider<AccessTokenAuthenticator> accessTokenAuthenticator;

  private Provider<OnBoardingDWScanProgressViewModel> onBoardingDWScanProgressViewModelProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() asks the PDC module for a client again instead of
   * reusing one.
   */
  private Provider<OkHttpClient> okHttpClientProvider2;

  private Provider<BreachDetailViewModel> breachDetailViewModelProvider;

  /**
   * Fully qualified because the imported ExternalDependencyProvider is the VPN type held in
   * vpnExternalDependencyProvider. This field holds the PDC one.
   */
  private Provider<com.zenrivio.pdc.impl.provider.ExternalDependencyProvider> pdcExternalDependencyProvider;

  private Provider<DWSIntroductionViewModel> dwsIntroductionViewModel;

  /**
   * Assigned inside the argument list that builds pdcUserProfileApi, not on a line of its own. It
   * is unscoped, so each API built from it triggers a fresh Retrofit build.
   */
  private Provider<Retrofit> retrofit2;

  private Provider<DWSInfoViewModel> dwsInfoViewModel;

  private Provider<PDCUserProfileApi> pdcUserProfileApi;

  private Provider<SurveyViewModel> surveyViewModel;

  private Provider<EncryptedPreferencesSettings> encryptedPreferencesSettings;

  private Provider<OnBoardingDWVerificationViewModel> onBoardingDWVerificationViewModel;

  /**
   * The PDC storage ModuleStateManager, a different type from the activation ModuleStateManager
   * held in moduleStateManager.
   */
  private Provider<com.zenrivio.pdc.impl.storage.ModuleStateManager> pdcModuleStateManager;

  private Provider<DWSAccountSuccessViewModel> dwsAccountSuccessViewModel;

  private Provider<PDCUserProfileService> pdcUserProfileService;

  private Provider<BasicUpgradeViewModel> basicUpgradeViewModelProvider;

  private Provider<PDCScanApi> pdcScanApi;

  private Provider<NotificationPermissionSetupViewModel> notificationPermissionSetupViewModelProvider;

  private Provider<PDCScheduleHandler> pdcScheduleHandler;

  private Provider<AddEmailBottomSheetViewModel> addEmailBottomSheetViewModelProvider;

  private Provider<PDCScanService> pdcScanService;

  private Provider<IdentityErrorSupportViewModel> identityErrorSupportViewModelProvider;

  private Provider<Application> applicationProvider;

  private Provider<PDCManager> pdcManager;

  private Provider<DWSBreachCountScanProgressViewModel> dwsBreachCountScanProgressViewModel;

  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  private Provider<SplashViewModel> splashViewModel;

  /**
   * Wires one batch of the component's bindings. Each factory create call receives the current
   * value of a Provider field, not the field itself. Any provider this method reads but does not
   * assign must already be set when it runs, for example appStateManagerProvider,
   * configManagerProvider, applicationProvider, gsonProvider, storageEncryptorProvider and
   * accessTokenFactoryProvider. A field still null at that moment stays null inside the factory
   * that captured it, even if it is assigned later. For the same reason, every field assigned here
   * must be assigned above the first line that passes it on. Module parameters that no line here
   * reads can be passed without effect on this batch.
   */
  private void initializeProviders3(final ServiceDiscoveryModule serviceDiscoveryModuleParam,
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
      final DashboardModule dashboardModuleParam, final VSMManagerModule vSMManagerModuleParam,
      final PDCManagerModule pDCManagerModuleParam, final LoggerModule loggerModuleParam,
      final BackgroundInitModule backgroundInitModuleParam,
      final OrchestrationModule orchestrationModuleParam,
      final VSMUIManagerModule vSMUIManagerModuleParam,
      final ScheduleManagerModule scheduleManagerModuleParam,
      final PurchaseModule purchaseModuleParam, final ISPSDKModule iSPSDKModuleParam,
      final GAManagerModule gAManagerModuleParam,
      final ModuleStateManagerModule moduleStateManagerModuleParam,
      final UpgradeModule upgradeModuleParam,
      final RootDetectorProviderModule rootDetectorProviderModuleParam,
      final ConfigProviderModule configProviderModuleParam,
      final Auth0CustomClaimsModule auth0CustomClaimsModuleParam,
      final TimeModule timeModuleParam, final TransUnionModule transUnionModuleParam,
      final VZFeaturesModule vZFeaturesModuleParam,
      final VZConfigProviderModule vZConfigProviderModuleParam, final Application applicationParam) {
    // Interceptor and authenticator are both scoped, so every OkHttpClient built at the next lines
    // shares one instance of each. They must be assigned before okHttpClientProvider2 captures
    // them.
    this.accessTokenInterceptor = DoubleCheck.provider(AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory.create(accessTokenProviderModuleParam, accessTokenFactoryProvider, appStateManagerProvider));
    // Needs applicationProvider and accessTokenFactoryProvider set beforehand; both are read here
    // but not assigned in this method.
    this.accessTokenAuthenticator = DoubleCheck.provider(AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory.create(accessTokenProviderModuleParam, applicationProvider, accessTokenFactoryProvider));
    // Captures accessTokenInterceptor and accessTokenAuthenticator, so this line must stay below
    // their assignments.
    this.okHttpClientProvider2 = PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory.create(pDCManagerModuleParam, applicationProvider, accessTokenInterceptor, accessTokenAuthenticator);
    // Must come before the Retrofit factory on the next line, which captures this provider.
    this.pdcExternalDependencyProvider = PDCManagerModule_GetExternalDependencyProviderFactory.create(pDCManagerModuleParam, appStateManagerProvider, configManagerProvider);
    // The nested assignment stores retrofit2 before the user-profile API factory is created.
    // pdcScanApi reads the same field a few lines down, so this line must stay above it. Otherwise
    // pdcScanApi would capture a null provider.
    this.pdcUserProfileApi = PDCManagerModule_GetPDCUserProfileEinsteinApiFactory.create(pDCManagerModuleParam, this.retrofit2 = PDCManagerModule_ProvideRetrofitFactory.create(pDCManagerModuleParam, gsonProvider, okHttpClientProvider2, pdcExternalDependencyProvider));
    // Scoped, so the single settings object is shared by every pdcModuleStateManager instance,
    // even though that manager itself is unscoped. storageEncryptorProvider must already be
    // assigned.
    this.encryptedPreferencesSettings = DoubleCheck.provider(PDCManagerModule_GetPdcEncryptedPreferencesSettingsFactory.create(pDCManagerModuleParam, applicationProvider, storageEncryptorProvider));
    // Unscoped, so the profile service and the scan service each get their own manager instance.
    // Both managers sit on the shared settings above.
    this.pdcModuleStateManager = PDCManagerModule_GetModuleStateManagerFactory.create(pDCManagerModuleParam, applicationProvider, encryptedPreferencesSettings);
    // Needs pdcUserProfileApi and pdcModuleStateManager from the lines above.
    this.pdcUserProfileService = PDCManagerModule_GetPDCUserProfileServiceFactory.create(pDCManagerModuleParam, pdcUserProfileApi, pdcModuleStateManager);
    // Relies on retrofit2 having been assigned inside the pdcUserProfileApi line.
    this.pdcScanApi = PDCManagerModule_GetPDCScanEinsteinApiFactory.create(pDCManagerModuleParam, retrofit2);
    this.pdcScheduleHandler = PDCManagerModule_GetPDCScheduleHandlerFactory.create(pDCManagerModuleParam, applicationProvider);
    // Takes its three providers from the three lines above, so it must stay below all of them.
    this.pdcScanService = PDCManagerModule_GetPDCScanServiceFactory.create(pDCManagerModuleParam, pdcScanApi, pdcModuleStateManager, pdcScheduleHandler);
    // Scoped, so the first get() resolves the profile and scan services once. Every later
    // consumer, including the dashboard and services view models, shares that one PDCManager.
    this.pdcManager = DoubleCheck.provider(PDCManagerModule_GetPDCManagerFactory.create(pDCManagerModuleParam, pdcUserProfileService, pdcScanService));
    // Must precede splashViewModel, which captures deviceSyncHandler.
    this.deviceSyncHandler = DeviceSyncModule_ProvideDeviceSyncHandlerFactory.create(deviceSyncModuleParam, appStateManagerProvider);
    // Wrapped in DoubleCheck, so every request through this component returns the same
    // SplashViewModel object, not a new one per screen. backgroundInitializerProvider,
    // productSettingsProvider, subscriptionProvider, userInfoProvider and featureManagerProvider
    // must already be assigned.
    this.splashViewModel = DoubleCheck.provider(SplashViewModel_Factory.create(applicationProvider, configManagerProvider, backgroundInitializerProvider, deviceSyncHandler, productSettingsProvider, subscriptionProvider, userInfoProvider, appStateManagerProvider, featureManagerProvider));
    // Must precede cardDataProvider and dashboardViewModel, which both capture it.
    this.permissionUtils = PermissionUtils_Factory.create(applicationProvider);
    // CommonPhoneUtils_Factory.create takes no providers. That is why it is called inline here and
    // in many lines below rather than stored in a field.
    this.cardDataProvider = DashboardModule_GetCardDataProviderFactory.create(dashboardModuleParam, applicationProvider, appStateManagerProvider, permissionUtils, featureManagerProvider, CommonPhoneUtils_Factory.create());
    // Needs cardDataProvider from the line above.
    this.dashboardCardFactory = DashboardModule_GetDashboardCardFactoryFactory.create(dashboardModuleParam, applicationProvider, cardDataProvider, featureManagerProvider, appStateManagerProvider);
    // Scoped, so the dashboard, services and settings view models all share one partner app state
    // manager. Must be assigned before any of them.
    this.partnerAppStateManager = DoubleCheck.provider(PartnerAppStateManager_Factory.create(preferencesSettingsProvider, configManagerProvider));
    // Reads pdcManager, dashboardCardFactory and partnerAppStateManager. All three are assigned
    // above, so this line cannot move higher. ledgerManagerProvider and
    // appLocalStateManagerProvider must be set before this method runs.
    this.dashboardViewModel = DashboardViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, subscriptionProvider, dashboardCardFactory, appLocalStateManagerProvider, permissionUtils, productSettingsProvider, userInfoProvider, pdcManager, ledgerManagerProvider, partnerAppStateManager);
    this.pscoreEduBottomSheetViewModel = PscoreEduBottomSheetViewModel_Factory.create(applicationProvider, appStateManagerProvider, appLocalStateManagerProvider);
    // Must precede aboutUsViewModel and settingsViewModel, which both capture it.
    this.vzConfigProvider = VZConfigProviderModule_GetVZConfigProviderFactory.create(vZConfigProviderModuleParam, configManagerProvider);
    this.aboutUsViewModel = AboutUsViewModel_Factory.create(applicationProvider, userInfoProvider, vzConfigProvider, appStateManagerProvider);
    // Scoped cellular network manager. Must be assigned before servicesViewModel captures it.
    this.vpnCellularConnectionManager = DoubleCheck.provider(VPNManagerUIModule_ProvideVpnCellularNetworkManagerFactory.create(vPNManagerUIModuleParam, applicationProvider, productSettingsProvider));
    this.servicesViewModel = ServicesViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, CommonPhoneUtils_Factory.create(), subscriptionProvider, pdcManager, ledgerManagerProvider, partnerAppStateManager, vpnCellularConnectionManager);
    // authOManagerProvider is read here but not assigned in this method, so it must already be
    // set.
    this.settingsViewModel = SettingsViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider, authOManagerProvider, subscriptionProvider, partnerAppStateManager, vzConfigProvider);
    this.exploreNewFeaturesViewModel = ExploreNewFeaturesViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
    // The two ClearPolicy providers are positional: the plain policy comes first and the
    // on-enabled-logging policy second. cipherLoggerProvider must already be assigned.
    this.supportViewModel = SupportViewModel_Factory.create(applicationProvider, appStateManagerProvider, cipherLoggerProvider, clearPolicyProvider, clearPolicyOnEnabledLoggingProvider);
    // Scoped with only the application as input, so one VPNManager serves the whole component.
    this.vpnManager = DoubleCheck.provider(VPNManagerUIModule_ProvideVpnManagerFactory.create(vPNManagerUIModuleParam, applicationProvider));
    this.vpnExternalDependencyProvider = DoubleCheck.provider(VPNManagerUIModule_ProvideExternalDependencyProviderFactory.create(vPNManagerUIModuleParam, appStateManagerProvider, userInfoProvider, featureManagerProvider));
    // Captures vpnManager and vpnExternalDependencyProvider, so both lines above must stay above
    // it. Being scoped, it ties one data manager to that one VPNManager.
    this.vpnDataManager = DoubleCheck.provider(VPNManagerUIModule_ProvideVpnDataManagerFactory.create(vPNManagerUIModuleParam, applicationProvider, vpnManager, vpnExternalDependencyProvider));
    // Needs vpnDataManager from the line above.
    this.vpnSystemPermissionViewModel = VpnSystemPermissionViewModel_Factory.create(applicationProvider, appStateManagerProvider, userInfoProvider, featureManagerProvider, vpnDataManager);
    this.myNotificationsViewModel = MyNotificationsViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
    this.errorSupportViewModel = ErrorSupportViewModel_Factory.create(applicationProvider, appStateManagerProvider, userInfoProvider);
    this.feedBackViewModel = FeedBackViewModel_Factory.create(applicationProvider, userInfoProvider);
    this.trialExpiredViewModel = TrialExpiredViewModel_Factory.create(applicationProvider, appStateManagerProvider, authOManagerProvider);
    // Unscoped. Each view model that asks for it gets a new ModuleStateManager over the same
    // preferences and user info providers. It must be assigned before the EULA, post-EULA and
    // Auth0 account view models below.
    this.moduleStateManager = ModuleStateManagerModule_GetModuleStateManagerFactory.create(moduleStateManagerModuleParam, preferencesSettingsProvider, userInfoProvider);
    // Scoped like the splash view model: every request returns the same EULAViewModel instance.
    this.eulaViewModel = DoubleCheck.provider(EULAViewModel_Factory.create(applicationProvider, appStateManagerProvider, moduleStateManager, ledgerManagerProvider, userInfoProvider));
    // Scoped as well, and built from the same inputs as eulaViewModel. It is still a distinct
    // object with its own single instance.
    this.postEulaServicesViewModel = DoubleCheck.provider(PostEULAServicesViewModel_Factory.create(applicationProvider, appStateManagerProvider, moduleStateManager, ledgerManagerProvider, userInfoProvider));
    this.onBoardingCreateAccountViewModelProvider = OnBoardingCreateAccountViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, subscriptionProvider);
    this.onBoardingCreateAccountAuth0ViewModelProvider = OnBoardingCreateAccountAuth0ViewModel_Factory.create(applicationProvider, ledgerManagerProvider, appStateManagerProvider, authOManagerProvider, productSettingsProvider, userInfoProvider, moduleStateManager);
    this.onBoardingViewModelProvider = OnBoardingViewModel_Factory.create(applicationProvider, appStateManagerProvider, userInfoProvider, featureManagerProvider, ledgerManagerProvider);
    // Scoped, so the post-registration view model is shared for the life of the component.
    this.postRegistrationSetUpViewModelProvider = DoubleCheck.provider(PostRegistrationSetUpViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider, authOManagerProvider));
    this.whatsNewViewModelProvider = WhatsNewViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.subscriptionIntroViewModel = SubscriptionIntroViewModel_Factory.create(applicationProvider, appStateManagerProvider, subscriptionProvider, featureManagerProvider, userInfoProvider);
    this.licenseCheckViewModel = LicenseCheckViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
    // Scoped, with only the module as input; one ISPSdk instance serves every consumer. Must
    // precede phoneNumberVerificationViewModel.
    this.ispSdk = DoubleCheck.provider(ISPSDKModule_GetISPSdkFactory.create(iSPSDKModuleParam));
    this.phoneNumberVerificationViewModel = PhoneNumberVerificationViewModel_Factory.create(applicationProvider, appStateManagerProvider, ispSdk, CommonPhoneUtils_Factory.create());
    // Same inputs as subscriptionIntroViewModel plus configManagerProvider; the two are separate
    // bindings.
    this.subscriptionIntroViewModelEx1 = SubscriptionIntroViewModelEx1_Factory.create(applicationProvider, appStateManagerProvider, subscriptionProvider, featureManagerProvider, userInfoProvider, configManagerProvider);
    this.protectionScoreGainedViewModel = ProtectionScoreGainedViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
    this.psInfoViewModel = PSInfoViewModel_Factory.create(applicationProvider, appLocalStateManagerProvider);
    // This factory comes from the identity providers package, as the import shows. The
    // creditmonitoring factory of the same name is spelled out in full further down. Must precede
    // the DW clean, breach detail and breach group detail view models.
    this.identityConfigProvider = ConfigProviderImpl_Factory.create(configManagerProvider);
    // accessTokenFactoryProvider is read here and in later view models, but it is never assigned
    // in this method.
    this.onBoardingDWCleanViewModelProvider = OnBoardingDWCleanViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, identityConfigProvider, accessTokenFactoryProvider);
    this.onBoardingDWScanProgressViewModelProvider = OnBoardingDWScanProgressViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.breachDetailViewModelProvider = BreachDetailViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider, identityConfigProvider, accessTokenFactoryProvider);
    this.dwsIntroductionViewModel = DWSIntroductionViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.dwsInfoViewModel = DWSInfoViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.surveyViewModel = SurveyViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.onBoardingDWVerificationViewModel = OnBoardingDWVerificationViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider);
    this.dwsAccountSuccessViewModel = DWSAccountSuccessViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.basicUpgradeViewModelProvider = BasicUpgradeViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.notificationPermissionSetupViewModelProvider = NotificationPermissionSetupViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.addEmailBottomSheetViewModelProvider = AddEmailBottomSheetViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.identityErrorSupportViewModelProvider = IdentityErrorSupportViewModel_Factory.create(applicationProvider, appStateManagerProvider, userInfoProvider);
    this.dwsBreachCountScanProgressViewModel = DWSBreachCountScanProgressViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.onBoardingMonitoredEmailViewModel = OnBoardingMonitoredEmailViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.identitySettingsViewModel = IdentitySettingsViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.identityNotificationsViewModel = IdentityNotificationsViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.identityMoniterEmailsListViewModelProvider = IdentityMoniterEmailsListViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.identityPrivacyDisclosureViewModel = IdentityPrivacyDisclosureViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.dwsPhoneNumberViewModel = DWSPhoneNumberViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider);
    this.identityProtectionViewModel = IdentityProtectionViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider, productSettingsProvider);
    this.identityViewModel = IdentityViewModel_Factory.create(applicationProvider, userInfoProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
    this.identitySettingDetailsViewModelProvider = IdentitySettingDetailsViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
    this.assetBreachFoundViewModelProvider = AssetBreachFoundViewModel_Factory.create(applicationProvider);
    this.identityBreachGroupDetailViewModelProvider = IdentityBreachGroupDetailViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, userInfoProvider, identityConfigProvider);
    this.idpsPlusViewModelProvider = IDPSPlusViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
    this.creditFreezeLearnMoreBsViewModelProvider = CreditFreezeLearnMoreBSViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.creditScoreOverviewViewModelProvider = CreditScoreOverviewViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider, productSettingsProvider, userInfoProvider, CommonPhoneUtils_Factory.create());
    this.creditMonitoringSetUpViewModel = CreditMonitoringSetUpViewModel_Factory.create(applicationProvider, userInfoProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.searchViewBottomSheetViewModel = SearchViewBottomSheetViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.kbaVerificationViewModel = KBAVerificationViewModel_Factory.create(applicationProvider, userInfoProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.verificationSuccessViewModel = VerificationSuccessViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create(), featureManagerProvider);
    this.verificationFailureViewModel = VerificationFailureViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create(), userInfoProvider);
    this.otpVerificationConfirmViewModel = OTPVerificationConfirmViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create(), userInfoProvider);
    this.creditMonitoringInfoViewModel = CreditMonitoringInfoViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, featureManagerProvider, CommonPhoneUtils_Factory.create());
    this.creditMonitoringFaqViewModel = CreditMonitoringFaqViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create(), userInfoProvider);
    this.creditScoreFactorViewModel = CreditScoreFactorViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.contactSupportBottomSheetViewModel = ContactSupportBottomSheetViewModel_Factory.create(applicationProvider, userInfoProvider, productSettingsProvider, featureManagerProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.oneTimePasscodeBottomSheetViewModel = OneTimePasscodeBottomSheetViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create());
    this.flowDecisionViewModel = FlowDecisionViewModel_Factory.create(applicationProvider, userInfoProvider, appStateManagerProvider, productSettingsProvider, CommonPhoneUtils_Factory.create());
    this.creditAlertDetailViewModelProvider = CreditAlertDetailViewModel_Factory.create(applicationProvider, appStateManagerProvider, featureManagerProvider);
    this.creditMonitoringSettingsViewModelProvider = CreditMonitoringSettingsViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, featureManagerProvider, CommonPhoneUtils_Factory.create());
    // Fully qualified to pick the creditmonitoring factory over the imported identity one of the
    // same simple name. Must be assigned before accountFreezeViewModelProvider captures it.
    this.configProviderProvider = com.zenrivio.creditmonitoring.provider.ConfigProviderImpl_Factory.create(configManagerProvider);
    // Needs configProviderProvider from the line above and accessTokenFactoryProvider set
    // beforehand.
    this.accountFreezeViewModelProvider = AccountFreezeViewModel_Factory.create(applicationProvider, featureManagerProvider, productSettingsProvider, accessTokenFactoryProvider, CommonPhoneUtils_Factory.create(), appStateManagerProvider, configProviderProvider);
    this.creditMonitoringLearnMoreViewModelProvider = CreditMonitoringLearnMoreViewModel_Factory.create(applicationProvider, appStateManagerProvider);
    this.reportSummaryFaqViewModelProvider = ReportSummaryFaqViewModel_Factory.create(applicationProvider, productSettingsProvider, appStateManagerProvider, CommonPhoneUtils_Factory.create(), userInfoProvider);
    this.reportSummaryPersonalInfoViewModelProvider = ReportSummaryPersonalInfoViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
    this.reportSummaryPublicRecordsViewModelProvider = ReportSummaryPublicRecordsViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
    this.reportSummaryInquiriesListViewModelProvider = ReportSummaryInquiriesListViewModel_Factory.create(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }
}
