package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel;
import com.android.mcafee.activation.normalizedeventmap.NameMappingJSONProvider;
import com.android.mcafee.activation.normalizedeventmap.NameMappingJSONProvider_Factory;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.flow.FlowStateManager_Factory;
import com.android.mcafee.identity.notificationsSettings.IdentityNotificationsViewModel;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.survey.SurveyViewModel;
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel;
import com.android.mcafee.identity.ui.viewmodel.AssetBreachFoundViewModel;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.CreditFreezeLearnMoreBSViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel;
import com.android.mcafee.identity.ui.viewmodel.IDPSPlusViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityBreachGroupDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingDetailsViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel;
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.purchase.dagger.PurchaseModule_ProvidePurchaseFactory;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.TimeUtil;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.time.dagger.TimeModule_ProvideTimeUtilFactory;
import com.android.mcafee.ui.dashboard.DashboardViewModel;
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.ui.dashboard.services.ServicesViewModel;
import com.android.mcafee.ui.dashboard.settings.AboutUsViewModel;
import com.android.mcafee.ui.dashboard.settings.SettingsViewModel;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel;
import com.android.mcafee.ui.error.ErrorSupportViewModel;
import com.android.mcafee.ui.framework.EULAViewModel;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel;
import com.android.mcafee.ui.framework.SplashViewModel;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesViewModel;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.usermanagement.adddevice.AddDeviceViewModel;
import com.android.mcafee.usermanagement.adddevice.AddDeviceViewModel_Factory;
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.AccountBenefitViewModel_Factory;
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel_Factory;
import com.android.mcafee.usermanagement.myaccount.viewmodel.RemovePhoneNumberViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.RemovePhoneNumberViewModel_Factory;
import com.android.mcafee.usermanagement.mydevices.viewmodel.MyDevicesViewModel;
import com.android.mcafee.usermanagement.mydevices.viewmodel.MyDevicesViewModel_Factory;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountSettingsViewModel_Factory;
import com.android.mcafee.util.CommonPhoneUtils_Factory;
import com.google.gson.Gson;
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel;
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel_Factory;
import com.zenrivio.billingui.viewmodel.PurchaseSuccessViewModel;
import com.zenrivio.billingui.viewmodel.PurchaseSuccessViewModel_Factory;
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel;
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel_Factory;
import com.zenrivio.billingui.viewmodel.SubscriptionLegalScreenViewModel;
import com.zenrivio.billingui.viewmodel.SubscriptionLegalScreenViewModel_Factory;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityStrategy;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreFactorViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.PublicRecordsDetailViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.PublicRecordsDetailViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel_Factory;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.identityinsurancerestoration.viewmodel.IdentityRestorationInsuranceViewModel;
import com.zenrivio.identityinsurancerestoration.viewmodel.IdentityRestorationInsuranceViewModel_Factory;
import com.zenrivio.identityinsurancerestoration.viewmodel.SubscriptionDetailsViewModel;
import com.zenrivio.identityinsurancerestoration.viewmodel.SubscriptionDetailsViewModel_Factory;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenServiceImpl;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule_ProvideEulaTokenApiFactory;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule_ProvideRetrofitFactory;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.interceptor.EulaTokenInterceptor_Factory;
import com.zenrivio.oauth.providers.OauthConfigProvider;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.onboarding.scan.ui.viewmodels.AllThreatResolvedViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.AllThreatResolvedViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.MainScanViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.MainScanViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardSuccessFragmentViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardSuccessFragmentViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanFragmentViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanFragmentViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanLocationRequestViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanLocationRequestViewModel_Factory;
import com.zenrivio.onboarding.scan.ui.viewmodels.WifiSystemMoreInfoViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.WifiSystemMoreInfoViewModel_Factory;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel;
import com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCMoreOptionsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCMoreOptionsViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCRemoveFieldListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCRemoveFieldListViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCScanningViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCScanningViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingDetailsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingDetailsViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingsViewModel_Factory;
import com.zenrivio.pdc.ui.viewmodel.PdcSearchViewBottomSheetViewModel;
import com.zenrivio.pdc.ui.viewmodel.PdcSearchViewBottomSheetViewModel_Factory;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM;
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM_Factory;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetTrustedWifiDAOFactory;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule_GetTrustedWifiDBManagerFactory;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao;
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel;
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiNotificationSettingViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiNotificationSettingViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanStartViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanStartViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel_Factory;
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingsViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingsViewModel_Factory;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;
import com.zenrivio.sdk.wifi.WifiSecurityManager;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_GetFilterPodApiApiFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideConfigProviderFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideFilterPodRetrofitFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideResourceUtilsFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVPNManagerUIFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVPNTokenProviderFactory;
import com.zenrivio.vpn.dagger.VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi;
import com.zenrivio.vpn.ui.home.CountrySelectionViewModel;
import com.zenrivio.vpn.ui.home.CountrySelectionViewModel_Factory;
import com.zenrivio.vpn.ui.home.VpnOverViewViewModel;
import com.zenrivio.vpn.ui.home.VpnOverViewViewModel_Factory;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVpnNotificationViewModel;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVpnNotificationViewModel_Factory;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSettingsViewModel;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSettingsViewModel_Factory;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionViewModel;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionViewModel_Factory;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupViewModel;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupViewModel_Factory;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel;
import com.zenrivio.vpn.ui.unsafewifi.WifiDisconnectViewModel;
import com.zenrivio.vpn.ui.unsafewifi.WifiDisconnectViewModel_Factory;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption_Factory;
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel;
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel;
import com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnLocationInfoViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnLocationInfoViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationsSettingViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationsSettingViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel_Factory;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel_Factory;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.dagger.VSMManagerModule_GetVSMSdkConfigFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideExternalDependencyProviderFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory;
import com.zenrivio.vsm.dagger.VSMManagerModule_ProvideVsmManagerFactory;
import com.zenrivio.vsm.fw.utils.ResourceUtils;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule_ProvideSchedulerScanManagerFactory;
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel;
import com.zenrivio.vsm.ui.viewmodel.ThreatListViewModel_Factory;
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel;
import com.zenrivio.vsm.ui.viewmodel.VSMMainScanViewModel_Factory;
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel;
import com.zenrivio.vsm.ui.viewmodel.VSMSettingsViewModel_Factory;
import com.zenrivio.wifi.WiFiStateDispatcher;
import com.zenrivio.wifi.WiFiStateDispatcher_Factory;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component for the app. Each field holds a Provider. One wrapped in DoubleCheck yields a
 * single instance per component, created on first get() with locking, so concurrent first calls
 * still get one object. An unwrapped provider runs its factory on every get().
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  private Provider<SupportViewModel> supportViewModel;

  private Provider<CreditMonitoringSetUpViewModel> creditMonitoringSetUpViewModel;

  private Provider<PDCDashboardListViewModel> pdcDashboardListViewModel;

  /**
   * Built through the EULA token chain without DoubleCheck, so each get() yields a newly built
   * service.
   */
  private Provider<EulaTokenServiceImpl> eulaTokenServiceImpl;

  private Provider<Subscription> subscription;

  private Provider<VPNManager> vpnManager;

  private Provider<SearchViewBottomSheetViewModel> searchViewBottomSheetViewModel;

  private Provider<PDCFrequentlyQuestionsViewModel> pdcFrequentlyQuestionsViewModel;

  private Provider<NameMappingJSONProvider> nameMappingJsonProvider;

  private Provider<FeatureManager> featureManager;

  /**
   * Holds the VPN package's ExternalDependencyProvider. Do not confuse it with
   * vsmExternalDependencyProvider, which has a different type of the same simple name.
   */
  private Provider<ExternalDependencyProvider> vpnExternalDependencyProvider;

  private Provider<KBAVerificationViewModel> kbaVerificationViewModel;

  private Provider<PDCProfileRegistrationViewModel> pdcProfileRegistrationViewModel;

  /**
   * Gson for the filter-pod Retrofit, separate from the Gson the EULA token chain uses.
   */
  private Provider<Gson> filterPodGson;

  private Provider<ProductSettings> productSettings;

  private Provider<VpnDataManager> vpnDataManager;

  private Provider<VerificationSuccessViewModel> verificationSuccessViewModel;

  private Provider<PDCScanningViewModel> pdcScanningViewModel;

  private Provider<OkHttpClient> filterPodOkHttpClient;

  private Provider<UserInfoProvider> userInfoProvider;

  private Provider<VpnSystemPermissionViewModel> vpnSystemPermissionViewModel;

  private Provider<VerificationFailureViewModel> verificationFailureViewModel;

  private Provider<NoDataBrokerSitesViewModel> noDataBrokerSitesViewModel;

  private Provider<Retrofit> filterPodRetrofit;

  private Provider<AppLocalStateManager> appLocalStateManager;

  private Provider<MyNotificationsViewModel> myNotificationsViewModel;

  private Provider<OTPVerificationConfirmViewModel> otpVerificationConfirmViewModel;

  private Provider<PDCSeeAllBrokersListViewModel> pdcSeeAllBrokersListViewModel;

  private Provider<FilterPodApi> filterPodApi;

  private Provider<ErrorSupportViewModel> errorSupportViewModel;

  private Provider<CreditMonitoringInfoViewModel> creditMonitoringInfoViewModel;

  private Provider<PDCSettingsViewModel> pdcSettingsViewModel;

  private Provider<VpnConnectionRulesManager> vpnConnectionRulesManager;

  private Provider<FeedBackViewModel> feedBackViewModel;

  private Provider<CreditMonitoringFaqViewModel> creditMonitoringFaqViewModel;

  private Provider<PDCSettingDetailsViewModel> pdcSettingDetailsViewModel;

  private Provider<WifiSecurityManager> wifiSecurityManager;

  private Provider<TrialExpiredViewModel> trialExpiredViewModel;

  private Provider<CreditScoreFactorViewModel> creditScoreFactorViewModel;

  private Provider<PDCMoreOptionsViewModel> pdcMoreOptionsViewModel;

  private Provider<WiFiStateDispatcher> wiFiStateDispatcher;

  private Provider<AuthOManager> authOManager;

  private Provider<ContactSupportBottomSheetViewModel> contactSupportBottomSheetViewModel;

  private Provider<PDCMonitorFieldListViewModel> pdcMonitorFieldListViewModel;

  private Provider<ResourceUtils> resourceUtils;

  private Provider<EULAViewModel> eulaViewModel;

  private Provider<OneTimePasscodeBottomSheetViewModel> oneTimePasscodeBottomSheetViewModel;

  private Provider<PDCRemoveFieldListViewModel> pdcRemoveFieldListViewModel;

  /**
   * Fully qualified because the VPN package's ExternalDependencyProvider is the imported one. This
   * field holds the VSM package's type of the same simple name.
   */
  private Provider<com.zenrivio.vsm.provider.ExternalDependencyProvider> vsmExternalDependencyProvider;

  private Provider<PostEULAServicesViewModel> postEulaServicesViewModel;

  private Provider<FlowDecisionViewModel> flowDecisionViewModel;

  private Provider<PdcSearchViewBottomSheetViewModel> pdcSearchViewBottomSheetViewModel;

  private Provider<VSMSDKConfig> vsmSdkConfig;

  private Provider<OnBoardingCreateAccountViewModel> onBoardingCreateAccountViewModelProvider;

  private Provider<CreditAlertDetailViewModel> creditAlertDetailViewModelProvider;

  private Provider<SBUIPermisionSetupVM> sbuiPermissionSetupViewModelProvider;

  private Provider<VSMManager> vsmManager;

  private Provider<OauthConfigProvider> oauthConfigProviderProvider;

  private Provider<OnBoardingCreateAccountAuth0ViewModel> onBoardingCreateAccountAuth0ViewModelProvider;

  private Provider<CreditMonitoringSettingsViewModel> creditMonitoringSettingsViewModelProvider;

  private Provider<Purchase> purchaseProvider;

  private Provider<FileChangeMonitorCapabilityStrategy> fileChangeMonitorCapabilityStrategyProvider;

  private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

  private Provider<SubscriptionExpireViewModel> subscriptionExpireViewModelProvider;

  /**
   * This field and the next two capability fields share the type FileChangeMonitorCapability. Only
   * the module method that fills each one distinguishes them.
   */
  private Provider<FileChangeMonitorCapability> mediaFileChangeMonitorCapability;

  private Provider<PostRegistrationSetUpViewModel> postRegistrationSetUpViewModelProvider;

  private Provider<AccountFreezeViewModel> accountFreezeViewModelProvider;

  private Provider<SubscriptionLegalScreenViewModel> subscriptionLegalScreenViewModelProvider;

  private Provider<FileChangeMonitorCapability> asfFileChangeMonitorCapability;

  private Provider<WhatsNewViewModel> whatsNewViewModelProvider;

  private Provider<CreditMonitoringLearnMoreViewModel> creditMonitoringLearnMoreViewModelProvider;

  private Provider<TimeUtil> timeUtilProvider;

  private Provider<FileChangeMonitorCapability> fileChangeMonitorCapability;

  private Provider<SubscriptionIntroViewModel> subscriptionIntroViewModel;

  private Provider<ReportSummaryFaqViewModel> reportSummaryFaqViewModelProvider;

  private Provider<PlanDetailsViewModel> planDetailsViewModelProvider;

  private Provider<LicenseCheckViewModel> licenseCheckViewModel;

  private Provider<ReportSummaryPersonalInfoViewModel> reportSummaryPersonalInfoViewModelProvider;

  private Provider<PurchaseSuccessViewModel> purchaseSuccessViewModelProvider;

  private Provider<ReportSummaryPublicRecordsViewModel> reportSummaryPublicRecordsViewModelProvider;

  private Provider<WifiScanInfoViewModel> wifiScanInfoViewModelProvider;

  private Provider<PhoneNumberVerificationViewModel> phoneNumberVerificationViewModel;

  private Provider<ReportSummaryInquiriesListViewModel> reportSummaryInquiriesListViewModelProvider;

  private Provider<TrustedWifiDao> trustedWifiDaoProvider;

  private Provider<SubscriptionIntroViewModelEx1> subscriptionIntroViewModelEx1;

  private Provider<PublicRecordsDetailViewModel> publicRecordsDetailViewModelProvider;

  // Wires the credit, VPN, account, VSM, PDC, billing and Wi-Fi view models, the view model map,
  // and the VPN, EULA token, Wi-Fi and VSM service providers.
  private void initializeFeatureViewModels(ServiceDiscoveryModule serviceDiscoveryModule,
      SubscriptionModule subscriptionModule, EntitlementModule entitlementModule,
      DeviceSyncModule deviceSyncModule, ProductSettingsModule productSettingsModule, SecurityModule securityModule,
      ConfigManagerModule configManagerModule, LedgerManagerModule ledgerManagerModule,
      AccessTokenProviderModule accessTokenProviderModule,
      EulaTokenServiceImplModule eulaTokenServiceImplModule, OauthConfigProviderModule oauthConfigProviderModule,
      RefreshTokenServiceImplModule refreshTokenServiceImplModule, AppNotificationModule appNotificationModule,
      WifiRoomModule wifiRoomModule, VPNManagerUIModule vpnManagerUIModule,
      FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule,
      WifiStateDispatcherModule wifiStateDispatcherModule, DashboardModule dashboardModule,
      VSMManagerModule vsmManagerModule, PDCManagerModule pdcManagerModule, LoggerModule loggerModule,
      BackgroundInitModule backgroundInitModule, OrchestrationModule orchestrationModule,
      VSMUIManagerModule vsmUIManagerModule, ScheduleManagerModule scheduleManagerModule,
      PurchaseModule purchaseModule, ISPSDKModule ispsdkModule, GAManagerModule gaManagerModule,
      ModuleStateManagerModule moduleStateManagerModule, UpgradeModule upgradeModule,
      RootDetectorProviderModule rootDetectorProviderModule, ConfigProviderModule configProviderModule,
      Auth0CustomClaimsModule auth0CustomClaimsModule, TimeModule timeModule, TransUnionModule transUnionModule,
      VZFeaturesModule vzFeaturesModule, VZConfigProviderModule vzConfigProviderModule,
      Application application) {
    // Each Factory.create call here only stores the providers it is given; no view model or
    // service is built until something calls get(). That is also why order matters in this method:
    // a field passed as an argument must already be assigned, or the factory keeps the null it was
    // handed.
    publicRecordsDetailViewModelProvider = PublicRecordsDetailViewModel_Factory.create(applicationProvider, featureManager, appStateManager);
    reportSummaryAccountsViewModelProvider = ReportSummaryAccountsViewModel_Factory.create(applicationProvider, featureManager, appStateManager);
    vpnInfoViewModelProvider = VpnInfoViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    appListViewModelProvider = AppListViewModel_Factory.create(applicationProvider, appStateManager, productSettings, appLocalStateManager);
    vpnSetupSuccessScreenViewModelProvider = VpnSetupSuccessScreenViewModel_Factory.create(applicationProvider, appStateManager, featureManager, appStateManager);
    vpnOverViewViewModelProvider = VpnOverViewViewModel_Factory.create(applicationProvider, appStateManager, vpnDataManager, featureManager);
    wifiDisconnectViewModelProvider = WifiDisconnectViewModel_Factory.create(applicationProvider);
    vpnSettingsBottomSheetViewModelProvider = VpnSettingsBottomSheetViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    vpnProtectFeatureViewSheetModelProvider = VpnProtectFeatureViewSheetModel_Factory.create(applicationProvider, appStateManager);
    vpnLocationInfoViewModelProvider = VpnLocationInfoViewModel_Factory.create(applicationProvider, appStateManager);
    vpnProtectionUnavailableViewModelProvider = VPNProtectionUnavailableViewModel_Factory.create(applicationProvider, appStateManager, userInfoProvider);
    vpnSettingsViewModelProvider = VpnSettingsViewModel_Factory.create(applicationProvider, appStateManager, productSettings);
    vpnProtectMeSettingViewModelProvider = VpnProtectMeSettingViewModel_Factory.create(applicationProvider, appStateManager);
    vpnNotificationsSettingViewModelProvider = VpnNotificationsSettingViewModel_Factory.create(applicationProvider, appStateManager);
    locationPermissionViewModelProvider = LocationPermissionViewModel_Factory.create(applicationProvider, appStateManager);
    locationPermissionSettingsViewModelProvider = LocationPermissionSettingsViewModel_Factory.create(applicationProvider, appStateManager);
    vpnSetupDataDisclosureViewModelProvider = VpnSetupDataDisclosureViewModel_Factory.create(applicationProvider, appStateManager, permissionUtils, featureManager, userInfoProvider);
    secureVpnNotificationViewModelProvider = SecureVpnNotificationViewModel_Factory.create(applicationProvider);
    vpnSetupViewModelProvider = VpnSetupViewModel_Factory.create(applicationProvider, appStateManager, permissionUtils);
    countrySelectionViewModelProvider = CountrySelectionViewModel_Factory.create(appStateManager);
    addDeviceViewModelProvider = AddDeviceViewModel_Factory.create(applicationProvider, userInfoProvider, featureManager);
    myAccountViewModelProvider = MyAccountViewModel_Factory.create(applicationProvider, appStateManager, userInfoProvider, featureManager, subscription, productSettings);
    removePhoneNumberViewModelProvider = RemovePhoneNumberViewModel_Factory.create(applicationProvider, appStateManager);
    myDevicesViewModelProvider = MyDevicesViewModel_Factory.create(applicationProvider);
    myAccountSettingsViewModelProvider = MyAccountSettingsViewModel_Factory.create(applicationProvider);
    accountBenefitViewModelProvider = AccountBenefitViewModel_Factory.create(applicationProvider, featureManager, productSettings);
    vsmMainScanViewModelProvider = VSMMainScanViewModel_Factory.create(applicationProvider, appStateManager, featureManager, productSettings);
    threatListViewModelProvider = ThreatListViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    // The scheduler scan manager is scoped, so the settings view model below and any other user
    // share one instance. It must be assigned before VSMSettingsViewModel_Factory captures it on
    // the next line.
    schedulerScanManagerProvider = DoubleCheck.provider(VSMUIManagerModule_ProvideSchedulerScanManagerFactory.create(vsmUIManagerModule, applicationProvider, permissionUtils, backgroundInitializerProvider, featureManager));
    vsmSettingsViewModelProvider = VSMSettingsViewModel_Factory.create(applicationProvider, appStateManager, permissionUtils, schedulerScanManagerProvider);
    pdcQuickTourInfoViewModelProvider = PDCQuickTourInfoViewModel_Factory.create(applicationProvider, appStateManager);
    pdcDashboardListViewModel = PDCDashboardListViewModel_Factory.create(applicationProvider, appStateManager, pdcManager);
    pdcFrequentlyQuestionsViewModel = PDCFrequentlyQuestionsViewModel_Factory.create(applicationProvider, pdcManager, appStateManager);
    pdcProfileRegistrationViewModel = PDCProfileRegistrationViewModel_Factory.create(applicationProvider, appStateManager, productSettings, pdcManager);
    pdcScanningViewModel = PDCScanningViewModel_Factory.create(applicationProvider, appStateManager, pdcManager);
    noDataBrokerSitesViewModel = NoDataBrokerSitesViewModel_Factory.create(applicationProvider, appStateManager, pdcManager);
    pdcSeeAllBrokersListViewModel = PDCSeeAllBrokersListViewModel_Factory.create(applicationProvider, appStateManager);
    pdcSettingsViewModel = PDCSettingsViewModel_Factory.create(applicationProvider, appStateManager);
    pdcSettingDetailsViewModel = PDCSettingDetailsViewModel_Factory.create(applicationProvider, pdcManager, userInfoProvider, appStateManager);
    pdcMoreOptionsViewModel = PDCMoreOptionsViewModel_Factory.create(applicationProvider, appStateManager);
    pdcMonitorFieldListViewModel = PDCMonitorFieldListViewModel_Factory.create(applicationProvider, pdcManager, appStateManager);
    pdcRemoveFieldListViewModel = PDCRemoveFieldListViewModel_Factory.create(applicationProvider, pdcManager, appStateManager, pdcModuleStateManager);
    // CommonPhoneUtils_Factory.create() is unscoped and made inline, so each
    // PdcSearchViewBottomSheetViewModel gets its own phone utils from this factory.
    pdcSearchViewBottomSheetViewModel = PdcSearchViewBottomSheetViewModel_Factory.create(applicationProvider, productSettings, appStateManager, CommonPhoneUtils_Factory.create());
    sbuiPermissionSetupViewModelProvider = SBUIPermisionSetupVM_Factory.create(applicationProvider, appStateManager, featureManager, userInfoProvider);
    // Purchase is scoped and is used by SubscriptionExpireViewModel,
    // SubscriptionLegalScreenViewModel and PlanDetailsViewModel, so all three share one Purchase.
    // It must be assigned before those factories are created; passing the field copies its current
    // value, and assigning it later would leave them holding null.
    purchaseProvider = DoubleCheck.provider(PurchaseModule_ProvidePurchaseFactory.create(purchaseModule, productSettings, featureManager));
    subscriptionExpireViewModelProvider = SubscriptionExpireViewModel_Factory.create(applicationProvider, featureManager, purchaseProvider, subscription, appStateManager, userInfoProvider, authOManager);
    subscriptionLegalScreenViewModelProvider = SubscriptionLegalScreenViewModel_Factory.create(applicationProvider, userInfoProvider, featureManager, appStateManager, subscription, purchaseProvider, productSettings);
    // TimeUtil is scoped and only needs the application. It must be assigned before
    // PlanDetailsViewModel_Factory on the next line captures it.
    timeUtilProvider = DoubleCheck.provider(TimeModule_ProvideTimeUtilFactory.create(timeModule, applicationProvider));
    planDetailsViewModelProvider = PlanDetailsViewModel_Factory.create(applicationProvider, purchaseProvider, appStateManager, subscription, userInfoProvider, productSettings, featureManager, timeUtilProvider);
    purchaseSuccessViewModelProvider = PurchaseSuccessViewModel_Factory.create(applicationProvider, userInfoProvider);
    wifiScanInfoViewModelProvider = WifiScanInfoViewModel_Factory.create(applicationProvider, appStateManager);
    // The DAO is scoped and built first because the DB manager on the next line takes its
    // provider.
    trustedWifiDaoProvider = DoubleCheck.provider(WifiRoomModule_GetTrustedWifiDAOFactory.create(wifiRoomModule, applicationProvider));
    // The DB manager is scoped, so the Wi-Fi scan, Wi-Fi settings and trusted Wi-Fi list view
    // models all work through the same manager and DAO.
    trustedWifiDbManagerProvider = DoubleCheck.provider(WifiRoomModule_GetTrustedWifiDBManagerFactory.create(wifiRoomModule, trustedWifiDaoProvider));
    wifiScanViewModelProvider = WifiScanViewModel_Factory.create(applicationProvider, appStateManager, featureManager, trustedWifiDbManagerProvider);
    wifiSettingsViewModelProvider = WifiSettingsViewModel_Factory.create(applicationProvider, appStateManager, trustedWifiDbManagerProvider, permissionUtils);
    wifiNotificationSettingViewModelProvider = WifiNotificationSettingViewModel_Factory.create(applicationProvider, appStateManager, permissionUtils);
    wifiScanResultViewModelProvider = WifiScanResultViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    wifiScanStartViewModelProvider = WifiScanStartViewModel_Factory.create(applicationProvider, appStateManager);
    trustWifiListViewModelProvider = TrustWifiListViewModel_Factory.create(applicationProvider, appStateManager, trustedWifiDbManagerProvider);
    wifiSystemMoreInfoViewModelProvider = WifiSystemMoreInfoViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    scanFragmentViewModelProvider = ScanFragmentViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    scanLocationRequestViewModelProvider = ScanLocationRequestViewModel_Factory.create(applicationProvider, appStateManager, featureManager, permissionUtils);
    onboardThreatListViewModelProvider = OnboardThreatListViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    mainScanViewModelProvider = MainScanViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    allThreatResolvedViewModelProvider = AllThreatResolvedViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    onboardSuccessFragmentViewModelProvider = OnboardSuccessFragmentViewModel_Factory.create(applicationProvider, appStateManager, featureManager);
    subscriptionDetailsViewModelProvider = SubscriptionDetailsViewModel_Factory.create(applicationProvider, appStateManager, featureManager, productSettings, subscription);
    identityRestorationInsuranceViewModelProvider = IdentityRestorationInsuranceViewModel_Factory.create(applicationProvider, appStateManager, productSettings);
    // The map captures each provider reference at the moment it is put, not the field itself.
    // Every provider named below must therefore already be assigned, either earlier in this method
    // or before this method runs; a field still null here is not picked up by a later assignment.
    // The Provider casts are raw because generics are invariant: Provider<SupportViewModel> is not
    // a Provider of the map's common value type, so each one is widened before it goes in. The 136
    // is only the expected size used to presize the builder's map; entries are added by the put
    // calls, not by that number. Keys are the view model classes, so each class may appear once; a
    // second put with the same class would replace the first provider for it.
    viewModelClassMapProvider = MapProviderFactory.builder(136)
        .put(SplashViewModel.class, ((Provider) splashViewModel))
        .put(DashboardViewModel.class, ((Provider) dashboardViewModel))
        .put(PscoreEduBottomSheetViewModel.class, ((Provider) pscoreEduBottomSheetViewModel))
        .put(AboutUsViewModel.class, ((Provider) aboutUsViewModel))
        .put(ServicesViewModel.class, ((Provider) servicesViewModel))
        .put(SettingsViewModel.class, ((Provider) settingsViewModel))
        .put(ExploreNewFeaturesViewModel.class, ((Provider) exploreNewFeaturesViewModel))
        .put(SupportViewModel.class, ((Provider) supportViewModel))
        .put(VpnSystemPermissionViewModel.class, ((Provider) vpnSystemPermissionViewModel))
        .put(MyNotificationsViewModel.class, ((Provider) myNotificationsViewModel))
        .put(ErrorSupportViewModel.class, ((Provider) errorSupportViewModel))
        .put(FeedBackViewModel.class, ((Provider) feedBackViewModel))
        .put(TrialExpiredViewModel.class, ((Provider) trialExpiredViewModel))
        .put(EULAViewModel.class, ((Provider) eulaViewModel))
        .put(PostEULAServicesViewModel.class, ((Provider) postEulaServicesViewModel))
        .put(OnBoardingCreateAccountViewModel.class, ((Provider) onBoardingCreateAccountViewModelProvider))
        .put(OnBoardingCreateAccountAuth0ViewModel.class, ((Provider) onBoardingCreateAccountAuth0ViewModelProvider))
        .put(OnBoardingViewModel.class, ((Provider) onBoardingViewModelProvider))
        .put(PostRegistrationSetUpViewModel.class, ((Provider) postRegistrationSetUpViewModelProvider))
        .put(WhatsNewViewModel.class, ((Provider) whatsNewViewModelProvider))
        .put(SubscriptionIntroViewModel.class, ((Provider) subscriptionIntroViewModel))
        .put(LicenseCheckViewModel.class, ((Provider) licenseCheckViewModel))
        .put(PhoneNumberVerificationViewModel.class, ((Provider) phoneNumberVerificationViewModel))
        .put(SubscriptionIntroViewModelEx1.class, ((Provider) subscriptionIntroViewModelEx1))
        .put(ProtectionScoreGainedViewModel.class, ((Provider) protectionScoreGainedViewModel))
        .put(PSInfoViewModel.class, ((Provider) psInfoViewModel))
        .put(OnBoardingDWCleanViewModel.class, ((Provider) onBoardingDWCleanViewModelProvider))
        .put(OnBoardingDWScanProgressViewModel.class, ((Provider) onBoardingDWScanProgressViewModelProvider))
        .put(BreachDetailViewModel.class, ((Provider) breachDetailViewModelProvider))
        .put(DWSIntroductionViewModel.class, ((Provider) dwsIntroductionViewModel))
        .put(DWSInfoViewModel.class, ((Provider) dwsInfoViewModel))
        .put(SurveyViewModel.class, ((Provider) surveyViewModel))
        .put(OnBoardingDWVerificationViewModel.class, ((Provider) onBoardingDWVerificationViewModel))
        .put(DWSAccountSuccessViewModel.class, ((Provider) dwsAccountSuccessViewModel))
        .put(BasicUpgradeViewModel.class, ((Provider) basicUpgradeViewModelProvider))
        .put(NotificationPermissionSetupViewModel.class, ((Provider) notificationPermissionSetupViewModelProvider))
        .put(AddEmailBottomSheetViewModel.class, ((Provider) addEmailBottomSheetViewModelProvider))
        .put(IdentityErrorSupportViewModel.class, ((Provider) identityErrorSupportViewModelProvider))
        .put(DWSBreachCountScanProgressViewModel.class, ((Provider) dwsBreachCountScanProgressViewModel))
        .put(OnBoardingMonitoredEmailViewModel.class, ((Provider) onBoardingMonitoredEmailViewModel))
        .put(IdentitySettingsViewModel.class, ((Provider) identitySettingsViewModel))
        .put(IdentityNotificationsViewModel.class, ((Provider) identityNotificationsViewModel))
        .put(IdentityMoniterEmailsListViewModel.class, ((Provider) identityMoniterEmailsListViewModelProvider))
        .put(IdentityPrivacyDisclosureViewModel.class, ((Provider) identityPrivacyDisclosureViewModel))
        .put(DWSPhoneNumberViewModel.class, ((Provider) dwsPhoneNumberViewModel))
        .put(IdentityProtectionViewModel.class, ((Provider) identityProtectionViewModel))
        .put(IdentityViewModel.class, ((Provider) identityViewModel))
        .put(IdentitySettingDetailsViewModel.class, ((Provider) identitySettingDetailsViewModelProvider))
        .put(AssetBreachFoundViewModel.class, ((Provider) assetBreachFoundViewModelProvider))
        .put(IdentityBreachGroupDetailViewModel.class, ((Provider) identityBreachGroupDetailViewModelProvider))
        .put(IDPSPlusViewModel.class, ((Provider) idpsPlusViewModelProvider))
        .put(CreditFreezeLearnMoreBSViewModel.class, ((Provider) creditFreezeLearnMoreBsViewModelProvider))
        .put(CreditScoreOverviewViewModel.class, ((Provider) creditScoreOverviewViewModelProvider))
        .put(CreditMonitoringSetUpViewModel.class, ((Provider) creditMonitoringSetUpViewModel))
        .put(SearchViewBottomSheetViewModel.class, ((Provider) searchViewBottomSheetViewModel))
        .put(KBAVerificationViewModel.class, ((Provider) kbaVerificationViewModel))
        .put(VerificationSuccessViewModel.class, ((Provider) verificationSuccessViewModel))
        .put(VerificationFailureViewModel.class, ((Provider) verificationFailureViewModel))
        .put(OTPVerificationConfirmViewModel.class, ((Provider) otpVerificationConfirmViewModel))
        .put(CreditMonitoringInfoViewModel.class, ((Provider) creditMonitoringInfoViewModel))
        .put(CreditMonitoringFaqViewModel.class, ((Provider) creditMonitoringFaqViewModel))
        .put(CreditScoreFactorViewModel.class, ((Provider) creditScoreFactorViewModel))
        .put(ContactSupportBottomSheetViewModel.class, ((Provider) contactSupportBottomSheetViewModel))
        .put(OneTimePasscodeBottomSheetViewModel.class, ((Provider) oneTimePasscodeBottomSheetViewModel))
        .put(FlowDecisionViewModel.class, ((Provider) flowDecisionViewModel))
        .put(CreditAlertDetailViewModel.class, ((Provider) creditAlertDetailViewModelProvider))
        .put(CreditMonitoringSettingsViewModel.class, ((Provider) creditMonitoringSettingsViewModelProvider))
        .put(AccountFreezeViewModel.class, ((Provider) accountFreezeViewModelProvider))
        .put(CreditMonitoringLearnMoreViewModel.class, ((Provider) creditMonitoringLearnMoreViewModelProvider))
        .put(ReportSummaryFaqViewModel.class, ((Provider) reportSummaryFaqViewModelProvider))
        .put(ReportSummaryPersonalInfoViewModel.class, ((Provider) reportSummaryPersonalInfoViewModelProvider))
        .put(ReportSummaryPublicRecordsViewModel.class, ((Provider) reportSummaryPublicRecordsViewModelProvider))
        .put(ReportSummaryInquiriesListViewModel.class, ((Provider) reportSummaryInquiriesListViewModelProvider))
        .put(PublicRecordsDetailViewModel.class, ((Provider) publicRecordsDetailViewModelProvider))
        .put(ReportSummaryAccountsViewModel.class, ((Provider) reportSummaryAccountsViewModelProvider))
        .put(VpnInfoViewModel.class, ((Provider) vpnInfoViewModelProvider))
        .put(AppListViewModel.class, ((Provider) appListViewModelProvider))
        .put(VpnSetupSuccessScreenViewModel.class, ((Provider) vpnSetupSuccessScreenViewModelProvider))
        .put(VpnOverViewViewModel.class, ((Provider) vpnOverViewViewModelProvider))
        .put(WifiDisconnectViewModel.class, ((Provider) wifiDisconnectViewModelProvider))
        .put(VpnSettingsBottomSheetViewModel.class, ((Provider) vpnSettingsBottomSheetViewModelProvider))
        .put(VpnProtectFeatureViewSheetModel.class, ((Provider) vpnProtectFeatureViewSheetModelProvider))
        .put(VpnLocationInfoViewModel.class, ((Provider) vpnLocationInfoViewModelProvider))
        .put(VPNProtectionUnavailableViewModel.class, ((Provider) vpnProtectionUnavailableViewModelProvider))
        .put(VpnSettingsViewModel.class, ((Provider) vpnSettingsViewModelProvider))
        .put(VpnProtectMeSettingViewModel.class, ((Provider) vpnProtectMeSettingViewModelProvider))
        .put(VpnNotificationsSettingViewModel.class, ((Provider) vpnNotificationsSettingViewModelProvider))
        .put(LocationPermissionViewModel.class, ((Provider) locationPermissionViewModelProvider))
        .put(LocationPermissionSettingsViewModel.class, ((Provider) locationPermissionSettingsViewModelProvider))
        .put(VpnSetupDataDisclosureViewModel.class, ((Provider) vpnSetupDataDisclosureViewModelProvider))
        .put(SecureVpnNotificationViewModel.class, ((Provider) secureVpnNotificationViewModelProvider))
        .put(VpnSetupViewModel.class, ((Provider) vpnSetupViewModelProvider))
        .put(CountrySelectionViewModel.class, ((Provider) countrySelectionViewModelProvider))
        .put(AddDeviceViewModel.class, ((Provider) addDeviceViewModelProvider))
        .put(MyAccountViewModel.class, ((Provider) myAccountViewModelProvider))
        .put(RemovePhoneNumberViewModel.class, ((Provider) removePhoneNumberViewModelProvider))
        .put(MyDevicesViewModel.class, ((Provider) myDevicesViewModelProvider))
        .put(MyAccountSettingsViewModel.class, ((Provider) myAccountSettingsViewModelProvider))
        .put(AccountBenefitViewModel.class, ((Provider) accountBenefitViewModelProvider))
        .put(VSMMainScanViewModel.class, ((Provider) vsmMainScanViewModelProvider))
        .put(ThreatListViewModel.class, ((Provider) threatListViewModelProvider))
        .put(VSMSettingsViewModel.class, ((Provider) vsmSettingsViewModelProvider))
        .put(PDCQuickTourInfoViewModel.class, ((Provider) pdcQuickTourInfoViewModelProvider))
        .put(PDCDashboardListViewModel.class, ((Provider) pdcDashboardListViewModel))
        .put(PDCFrequentlyQuestionsViewModel.class, ((Provider) pdcFrequentlyQuestionsViewModel))
        .put(PDCProfileRegistrationViewModel.class, ((Provider) pdcProfileRegistrationViewModel))
        .put(PDCScanningViewModel.class, ((Provider) pdcScanningViewModel))
        .put(NoDataBrokerSitesViewModel.class, ((Provider) noDataBrokerSitesViewModel))
        .put(PDCSeeAllBrokersListViewModel.class, ((Provider) pdcSeeAllBrokersListViewModel))
        .put(PDCSettingsViewModel.class, ((Provider) pdcSettingsViewModel))
        .put(PDCSettingDetailsViewModel.class, ((Provider) pdcSettingDetailsViewModel))
        .put(PDCMoreOptionsViewModel.class, ((Provider) pdcMoreOptionsViewModel))
        .put(PDCMonitorFieldListViewModel.class, ((Provider) pdcMonitorFieldListViewModel))
        .put(PDCRemoveFieldListViewModel.class, ((Provider) pdcRemoveFieldListViewModel))
        .put(PdcSearchViewBottomSheetViewModel.class, ((Provider) pdcSearchViewBottomSheetViewModel))
        .put(SBUIPermisionSetupVM.class, ((Provider) sbuiPermissionSetupViewModelProvider))
        .put(SubscriptionExpireViewModel.class, ((Provider) subscriptionExpireViewModelProvider))
        .put(SubscriptionLegalScreenViewModel.class, ((Provider) subscriptionLegalScreenViewModelProvider))
        .put(PlanDetailsViewModel.class, ((Provider) planDetailsViewModelProvider))
        .put(PurchaseSuccessViewModel.class, ((Provider) purchaseSuccessViewModelProvider))
        .put(WifiScanInfoViewModel.class, ((Provider) wifiScanInfoViewModelProvider))
        .put(WifiScanViewModel.class, ((Provider) wifiScanViewModelProvider))
        .put(WifiSettingsViewModel.class, ((Provider) wifiSettingsViewModelProvider))
        .put(WifiNotificationSettingViewModel.class, ((Provider) wifiNotificationSettingViewModelProvider))
        .put(WifiScanResultViewModel.class, ((Provider) wifiScanResultViewModelProvider))
        .put(WifiScanStartViewModel.class, ((Provider) wifiScanStartViewModelProvider))
        .put(TrustWifiListViewModel.class, ((Provider) trustWifiListViewModelProvider))
        .put(WifiSystemMoreInfoViewModel.class, ((Provider) wifiSystemMoreInfoViewModelProvider))
        .put(ScanFragmentViewModel.class, ((Provider) scanFragmentViewModelProvider))
        .put(ScanLocationRequestViewModel.class, ((Provider) scanLocationRequestViewModelProvider))
        .put(OnboardThreatListViewModel.class, ((Provider) onboardThreatListViewModelProvider))
        .put(MainScanViewModel.class, ((Provider) mainScanViewModelProvider))
        .put(AllThreatResolvedViewModel.class, ((Provider) allThreatResolvedViewModelProvider))
        .put(OnboardSuccessFragmentViewModel.class, ((Provider) onboardSuccessFragmentViewModelProvider))
        .put(SubscriptionDetailsViewModel.class, ((Provider) subscriptionDetailsViewModelProvider))
        .put(IdentityRestorationInsuranceViewModel.class, ((Provider) identityRestorationInsuranceViewModelProvider))
        .build();
    // The factory is scoped, so the whole app shares one ViewModelFactory and therefore one map of
    // providers. The map holds providers, not view models, so each lookup still follows that view
    // model's own provider; none of the view model providers in this method are wrapped in
    // DoubleCheck, so each request builds a fresh instance. This must come after the map is built,
    // because it is passed the map provider's current reference.
    viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelClassMapProvider));
    // Flow state manager has no dependencies and is scoped. It is assigned here so it exists
    // before the Wi-Fi state dispatcher below captures it.
    flowStateManagerProvider = DoubleCheck.provider(FlowStateManager_Factory.create());
    // Data consumption tracking is scoped and takes the app state manager and feature manager. The
    // VPN view models shown here do not receive it directly.
    vpnDataConsumptionProvider = DoubleCheck.provider(VpnDataConsumption_Factory.create(appStateManager, featureManager));
    // The VPN resource utils are scoped and take only the application. They are kept separate from
    // the VSM resource utils further down, which come from a different module method.
    vpnResourceUtilsProvider = DoubleCheck.provider(VPNManagerUIModule_ProvideResourceUtilsFactory.create(vpnManagerUIModule, applicationProvider));
    // Unlike the filter-pod client below, this client is given the access-token interceptor and
    // authenticator, so requests made through it go out with the access-token handling. It is not
    // wrapped in DoubleCheck, so the module method runs again whenever the scoped token provider
    // that depends on it is first built.
    vpnOkHttpClientProvider = VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory.create(vpnManagerUIModule, accessTokenInterceptor, accessTokenAuthenticator);
    // The VPN config provider is scoped and feeds both the token provider below and the filter-pod
    // Retrofit further down. It has to be assigned before both of those lines, so it cannot move
    // below the filter-pod block.
    vpnConfigProvider = DoubleCheck.provider(VPNManagerUIModule_ProvideConfigProviderFactory.create(vpnManagerUIModule, configManager));
    // The token provider is scoped. It captures the VPN external dependency provider and product
    // settings, which must be set before this method runs, and the client and config providers
    // from the two lines above.
    vpnTokenProviderProvider = DoubleCheck.provider(VPNManagerUIModule_ProvideVPNTokenProviderFactory.create(vpnManagerUIModule, applicationProvider, vpnExternalDependencyProvider, productSettings, vpnOkHttpClientProvider, vpnConfigProvider));
    // The VPN manager UI is scoped and takes the VPN manager, resource utils, token provider,
    // product settings and both state managers. The three providers created just above must be
    // assigned first. The vpnManager field itself must already be set when this line runs.
    vpnManagerUiProvider = DoubleCheck.provider(VPNManagerUIModule_ProvideVPNManagerUIFactory.create(vpnManagerUIModule, vpnManager, vpnResourceUtilsProvider, vpnTokenProviderProvider, productSettings, appLocalStateManager, appStateManager, applicationProvider));
    // Service discovery is scoped and built from the config manager alone. The config manager must
    // already be assigned when this line runs.
    serviceDiscoveryProvider = DoubleCheck.provider(ServiceDiscoveryModule_ProvideServiceDiscoveryModuleFactory.create(serviceDiscoveryModule, configManager));
    // The EULA token chain is built in dependency order: Gson, then the interceptor, then the
    // OkHttp client, then Retrofit, then the API, then the service. Each step captures the
    // previous field, so reordering these lines would pass null down the chain. None of these is
    // wrapped in DoubleCheck, so each get() on eulaTokenServiceImpl runs the module methods again
    // for the whole chain.
    eulaTokenGson = EulaTokenServiceImplModule_ProvideGson$2_oauth_releaseFactory.create(eulaTokenServiceImplModule);
    // The interceptor is built from the app state manager, and the client below receives it. This
    // is the only difference between the EULA token client and a bare client from the module.
    eulaTokenInterceptorProvider = EulaTokenInterceptor_Factory.create(appStateManager);
    eulaTokenOkHttpClient = EulaTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory.create(eulaTokenServiceImplModule, eulaTokenInterceptorProvider);
    // Retrofit also takes the OAuth config provider. That field is not assigned in this method, so
    // it must already be set when this line runs.
    eulaTokenRetrofit = EulaTokenServiceImplModule_ProvideRetrofitFactory.create(eulaTokenServiceImplModule, eulaTokenGson, eulaTokenOkHttpClient, oauthConfigProviderProvider);
    eulaTokenApiProvider = EulaTokenServiceImplModule_ProvideEulaTokenApiFactory.create(eulaTokenServiceImplModule, eulaTokenRetrofit);
    eulaTokenServiceImpl = EulaTokenServiceImplModule_ProvideEulaTokenServiceImplFactory.create(eulaTokenServiceImplModule, eulaTokenApiProvider);
    // The name mapping JSON provider is scoped and takes only the application, so one instance is
    // shared.
    nameMappingJsonProvider = DoubleCheck.provider(NameMappingJSONProvider_Factory.create(applicationProvider));
    filterPodGson = VPNManagerUIModule_ProvideGson$3_vpn_releaseFactory.create(vpnManagerUIModule);
    // This client is built from the module alone, without the access-token interceptor and
    // authenticator passed to the VPN client above. Calls made through the filter-pod API
    // therefore do not get that token handling. Gson, this client and the Retrofit instance below
    // are all unscoped; they are built when the scoped FilterPodApi is first requested, and only
    // once for that reason.
    filterPodOkHttpClient = VPNManagerUIModule_ProvideFilterPodOkhttpClient$3_vpn_releaseFactory.create(vpnManagerUIModule);
    filterPodRetrofit = VPNManagerUIModule_ProvideFilterPodRetrofitFactory.create(vpnManagerUIModule, filterPodGson, filterPodOkHttpClient, vpnConfigProvider);
    // FilterPodApi is scoped. This is the point where the unscoped Gson, client and Retrofit above
    // are collapsed into a single instance on first use.
    filterPodApi = DoubleCheck.provider(VPNManagerUIModule_GetFilterPodApiApiFactory.create(vpnManagerUIModule, filterPodRetrofit));
    // The rules manager is scoped and depends on the VPN manager UI and the filter-pod API. Both
    // fields must be assigned above this line, or the factory would capture null.
    vpnConnectionRulesManager = DoubleCheck.provider(VPNManagerUIModule_ProvideVpnConnectionRulesManagerFactory.create(vpnManagerUIModule, applicationProvider, vpnManagerUiProvider, appStateManager, vpnExternalDependencyProvider, filterPodApi, featureManager));
    // The Wi-Fi security manager is not wrapped in DoubleCheck, so every get() calls the module
    // method again. The dispatcher below is scoped, so it is built once, with whatever it takes
    // from this provider at that time.
    wifiSecurityManager = WifiStateDispatcherModule_ProvideWifiSecurityManagerFactory.create(wifiStateDispatcherModule, applicationProvider);
    // The dispatcher is scoped and takes the flow state manager provider. That is why
    // flowStateManagerProvider is assigned near the top of this block rather than next to its
    // other uses.
    wiFiStateDispatcher = DoubleCheck.provider(WiFiStateDispatcher_Factory.create(applicationProvider, wifiSecurityManager, appLocalStateManager, appStateManager, backgroundInitializerProvider, featureManager, flowStateManagerProvider));
    // Resource utils and the VSM external dependency provider are scoped and must be assigned
    // before the SDK config below captures them.
    resourceUtils = DoubleCheck.provider(VSMManagerModule_ProvideResourceFileChangeMonitorCapabilityUtilsFactory.create(vsmManagerModule, applicationProvider));
    vsmExternalDependencyProvider = DoubleCheck.provider(VSMManagerModule_ProvideExternalDependencyProviderFactory.create(vsmManagerModule, appStateManager));
    // The VSM SDK config is unscoped, but its only consumer shown here is the scoped VSMManager.
    // The config is therefore built when the manager is first requested.
    vsmSdkConfig = VSMManagerModule_GetVSMSdkConfigFactory.create(vsmManagerModule, resourceUtils, vsmExternalDependencyProvider);
    // VSMManager is scoped, so the app holds a single manager built from the config produced at
    // that first request.
    vsmManager = DoubleCheck.provider(VSMManagerModule_ProvideVsmManagerFactory.create(vsmManagerModule, applicationProvider, vsmSdkConfig));
    // The strategy has no inputs besides the module and is scoped, so every capability that takes
    // it shares one instance.
    fileChangeMonitorCapabilityStrategyProvider = DoubleCheck.provider(VSMManagerModule_ProvideFileChangeMonitorCapabilityStrategyFactory.create(vsmManagerModule));
    mediaFileChangeMonitorCapability = DoubleCheck.provider(VSMManagerModule_ProvideMediaFileChangeMonitorCapabilityFactory.create(vsmManagerModule, applicationProvider));
    asfFileChangeMonitorCapability = DoubleCheck.provider(VSMManagerModule_ProvideAsfFileChangeMonitorCapabilityFactory.create(vsmManagerModule, applicationProvider));
    // The combined capability is scoped and takes the strategy plus the media and ASF
    // capabilities. Those three must be assigned above this line. The three capability fields
    // share the type FileChangeMonitorCapability, so they are told apart only by the module method
    // that fills each one.
    fileChangeMonitorCapability = DoubleCheck.provider(VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory.create(vsmManagerModule, applicationProvider, fileChangeMonitorCapabilityStrategyProvider, mediaFileChangeMonitorCapability, asfFileChangeMonitorCapability));
  }
}
