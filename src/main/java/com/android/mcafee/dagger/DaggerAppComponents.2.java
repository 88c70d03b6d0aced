package com.android.mcafee.dagger;

import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccount;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingFlowFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeOnBoardingWelcomeFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeWelcomeFragment;
import com.android.mcafee.activation.licensecheck.LicenseCheckViewModel;
import com.android.mcafee.activation.onboarding.OnBoardingViewModel;
import com.android.mcafee.activation.onboarding.WhatsNewViewModel;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0ViewModel;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModel;
import com.android.mcafee.activation.subscription.SubscriptionIntroViewModelEx1;
import com.android.mcafee.entitlement.EntitledFeatures;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddIdentityBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBreachesEmailsListBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityPrivacyDisclosure;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityProtectionFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOtpVerificationBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet;
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.time.TimeUtil;
import com.zenrivio.android.debug.CipherLogger;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.billingui.viewmodel.PlanDetailsViewModel;
import com.zenrivio.billingui.viewmodel.PurchaseSuccessViewModel;
import com.zenrivio.billingui.viewmodel.SubscriptionExpireViewModel;
import com.zenrivio.billingui.viewmodel.SubscriptionLegalScreenViewModel;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityStrategy;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityStrategy;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributePublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl;
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSettingsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.PublicRecordsDetailViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel;
import com.zenrivio.ispsdk.ISPSdk;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenServiceImpl;
import com.zenrivio.oauth.providers.OauthConfigProvider;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeDisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeLocationReminderFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeTrustedWifiListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiErrorScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanStartScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vpn.dagger.ServiceModule_ContributeVpnService;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;
import com.zenrivio.vsm.ui.dagger.VSMServiceModule_ContributeVSMService;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeStoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatsListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeTrustedListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMInAppLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMMainScanFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMSettingFragment;
import com.zenrivio.wifi.dagger.WiFiServiceModule_ContributeVpnService;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Implementation of AppComponents. Every dependency is held as a javax.inject.Provider, so callers
 * get an instance through get() when they use it, not when this object is built. No field has an
 * initializer and none is final, so each one is null until this class assigns it. Calling get()
 * before that throws a NullPointerException. The class is final and cannot be subclassed.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Each ...SubcomponentFactoryProvider supplies a Factory for a per-screen subcomponent, not the
   * screen's dependencies themselves. A screen's graph is built only when that factory is used, so
   * screens that never open cost nothing beyond the provider.
   */
  private Provider<DWSFragmentModule_ContributeBreachesEmailsListBottomSheet.BreachesEmailsListBottomSheetSubcomponent.Factory> breachesEmailsListBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.Factory> reportSummaryPersonalInfoFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.Factory> vSMMainScanFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeWifiScanStartScreen.WifiScanStartFragmentSubcomponent.Factory> wifiScanStartFragmentSubcomponentFactoryProvider;
  /**
   * Two fields have the type Provider<OkHttpClient>: this one and okHttpClientProvider2. The type
   * cannot tell them apart, so only the field name says which client a caller receives. Swapping
   * the two still compiles.
   */
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Each ViewModel has its own provider, and every get() is where an instance is obtained. The
   * field type does not show whether that instance is new each time or shared.
   */
  private Provider<OnBoardingCreateAccountViewModel> onBoardingCreateAccountViewModelProvider;
  private Provider<CreditAlertDetailViewModel> creditAlertDetailViewModelProvider;
  private Provider<SBUIPermisionSetupVM> sBUIPermisionSetupVMProvider;
  private Provider<VSMManager> vSMManagerProvider;
  /**
   * FragmentModule_ContributeVPNProtectionBottomSheet and the other FragmentModule_ types have no
   * import. Java therefore resolves them in com.android.mcafee.dagger itself, so moving this class
   * to another package needs explicit imports for them.
   */
  private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vPNProtectionBottomSheetSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityBreachLearnMoreBottomSheet.IdentityBreachLearnMoreBottomSheetSubcomponent.Factory> identityBreachLearnMoreBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.Factory> creditReportPagerItemFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.Factory> vSMScanLearnMoreInfoFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.Factory> wifiErrorFragmentSubcomponentFactoryProvider;
  /**
   * This name drops the usual "...Provider" suffix because the held type already ends in Provider.
   * It is still a javax.inject.Provider wrapping an OauthConfigProvider, so the config object is
   * reached with get().
   */
  private Provider<OauthConfigProvider> oauthConfigProvider;
  private Provider<OnBoardingCreateAccountAuth0ViewModel> onBoardingCreateAccountAuth0ViewModelProvider;
  private Provider<CreditMonitoringSettingsViewModel> creditMonitoringSettingsViewModelProvider;
  private Provider<Purchase> purchaseProvider;
  /**
   * The strategy and the capability it belongs to are separate types with separate providers. One
   * cannot be handed out where the other is expected.
   */
  private Provider<FileChangeMonitorCapabilityStrategy> fileChangeMonitorCapabilityStrategyProvider;
  private Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory> pScoreEducationBottomSheetSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeBreachHashPwdInfoBottomSheet.BreachHashPwdInfoBottomSheetSubcomponent.Factory> breachHashPwdInfoBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.Factory> reportSummaryPublicRecordsFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.Factory> threatsListFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeLocationReminderFragment.LocationReminderFragmentSubcomponent.Factory> locationReminderFragmentSubcomponentFactoryProvider;
  private Provider<RefreshTokenServiceImpl> refreshTokenServiceImplProvider;
  private Provider<OnBoardingViewModel> onBoardingViewModelProvider;
  private Provider<ConfigProviderImpl> configProviderImplProvider;
  private Provider<SubscriptionExpireViewModel> subscriptionExpireViewModelProvider;
  /**
   * First of three providers of FileChangeMonitorCapability, alongside ...Provider2 and
   * ...Provider3. As with the OkHttpClient pair, only the numeric suffix says which binding a
   * caller receives. Renaming or reordering them quietly changes which instance is used.
   */
  private Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider;
  private Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory> aRNotEnabledScreenSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.Factory> otpVerificationBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent.Factory> reportSummaryInquiriesListFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent.Factory> handleThreatsLearnMoreFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.Factory> suggestDisconnectWifiSubcomponentFactoryProvider;
  private Provider<Interceptor> interceptorProvider;
  private Provider<PostRegistrationSetUpViewModel> postRegistrationSetUpViewModelProvider;
  private Provider<AccountFreezeViewModel> accountFreezeViewModelProvider;
  private Provider<SubscriptionLegalScreenViewModel> subscriptionLegalScreenViewModelProvider;
  private Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider2;
  private Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory> notificationPermissionFragmentSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityTextNotificationBottomSheet.IdentityTextNotificationBottomSheetSubcomponent.Factory> identityTextNotificationBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent.Factory> publicRecordsDetailFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent.Factory> threatInfoBottomSheetSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.Factory> disconnectSuccessFragmentSubcomponentFactoryProvider;
  private Provider<OkHttpClient> okHttpClientProvider2;
  private Provider<WhatsNewViewModel> whatsNewViewModelProvider;
  private Provider<CreditMonitoringLearnMoreViewModel> creditMonitoringLearnMoreViewModelProvider;
  private Provider<TimeUtil> timeUtilProvider;
  private Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider3;
  private Provider<ActivationFragmentModule_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Factory> welcomeFragmentSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityPrivacyDisclosure.IdentityPrivacyDisclosureSubcomponent.Factory> identityPrivacyDisclosureSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent.Factory> reportSummaryAccountsFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent.Factory> resolveThreatsSuccessFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.Factory> trustedWifiListFragmentSubcomponentFactoryProvider;
  private Provider<Auth0CustomClaimsManager> auth0CustomClaimsManagerProvider;
  private Provider<SubscriptionIntroViewModel> subscriptionIntroViewModelProvider;
  private Provider<ReportSummaryFaqViewModel> reportSummaryFaqViewModelProvider;
  private Provider<PlanDetailsViewModel> planDetailsViewModelProvider;
  private Provider<AppPreInstallationMonitorCapabilityStrategy> appPreInstallationMonitorCapabilityStrategyProvider;
  private Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.Factory> onBoardingCreateAccountSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeDWSAddPhoneNumberBottomSheet.DWSAddPhoneNumberBottomSheetSubcomponent.Factory> dWSAddPhoneNumberBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent.Factory> reportSummaryInquiriesDetailsFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent.Factory> vSMInAppLandingFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.Factory> trustedWifiInfoFragmentSubcomponentFactoryProvider;
  private Provider<AccessTokenFactory> accessTokenFactoryProvider;
  private Provider<LicenseCheckViewModel> licenseCheckViewModelProvider;
  private Provider<ReportSummaryPersonalInfoViewModel> reportSummaryPersonalInfoViewModelProvider;
  private Provider<PurchaseSuccessViewModel> purchaseSuccessViewModelProvider;
  /**
   * First of three providers of AppPreInstallationMonitorCapability, alongside ...Provider2 and
   * ...Provider3. Its strategy has its own provider,
   * appPreInstallationMonitorCapabilityStrategyProvider. Keep the suffixes matched to the intended
   * bindings, because the type system will not catch a mix-up.
   */
  private Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider;
  private Provider<ActivationFragmentModule_ContributeOnBoardingCreateAccountAuth0.OnBoardingCreateAccountAuth0Subcomponent.Factory> onBoardingCreateAccountAuth0SubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.Factory> phoneNumberVerificationBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent.Factory> reportSummaryAccountDetailFragmentSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent.Factory> storagePermissionSetupFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.Factory> trustedWifiAddToListFragmentSubcomponentFactoryProvider;
  /**
   * First of three providers of FileLogger.ClearPolicy, alongside clearPolicyProvider2 and
   * clearPolicyProvider3. Which policy a logger gets depends only on which of these fields is
   * used.
   */
  private Provider<FileLogger.ClearPolicy> clearPolicyProvider;
  private Provider<ISPSdk> iSPSdkProvider;
  private Provider<ReportSummaryPublicRecordsViewModel> reportSummaryPublicRecordsViewModelProvider;
  private Provider<WifiScanInfoViewModel> wifiScanInfoViewModelProvider;
  private Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider2;
  private Provider<ActivationFragmentModule_ContributeOnBoardingFlowFragment.OnBoardingFlowFragmentSubcomponent.Factory> onBoardingFlowFragmentSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.Factory> identityAddPhoneNumberSuccessBottomSheetSubcomponentFactoryProvider;
  private Provider<CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.Factory> reportCreditBottomSheetSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent.Factory> resolveThreatsCelebrationFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.Factory> removeTrustedWifiBottomSheetSubcomponentFactoryProvider;
  private Provider<FileLogger.ClearPolicy> clearPolicyProvider2;
  private Provider<PhoneNumberVerificationViewModel> phoneNumberVerificationViewModelProvider;
  private Provider<ReportSummaryInquiriesListViewModel> reportSummaryInquiriesListViewModelProvider;
  /**
   * The DAO and TrustedWifiDBManager have separate providers. Code that needs only the DAO can get
   * it without going through the manager.
   */
  private Provider<TrustedWifiDao> trustedWifiDaoProvider;
  private Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider3;
  private Provider<ActivationFragmentModule_ContributeOnBoardingWelcomeFragment.OnBoardingWelcomeFragmentSubcomponent.Factory> onBoardingWelcomeFragmentSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityAddPhoneNumberFragment.AddPhoneNumberFragmentSubcomponent.Factory> addPhoneNumberFragmentSubcomponentFactoryProvider;
  /**
   * Unlike the fragment factories above, this one and the two below build subcomponents for
   * services. They are VPNServiceSubcomponent, WifiServiceSubcomponent and VSMServiceSubcomponent.
   */
  private Provider<ServiceModule_ContributeVpnService.VPNServiceSubcomponent.Factory> vPNServiceSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent.Factory> storagePermissionCelebrationFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeTrustWifiRenameBottomSheet.TrustWifiRenameBottomSheetSubcomponent.Factory> trustWifiRenameBottomSheetSubcomponentFactoryProvider;
  private Provider<FileLogger.ClearPolicy> clearPolicyProvider3;
  /**
   * SubscriptionIntroViewModelEx1 is a different type from SubscriptionIntroViewModel and has its
   * own provider. Neither can be supplied where the other is requested.
   */
  private Provider<SubscriptionIntroViewModelEx1> subscriptionIntroViewModelEx1Provider;
  private Provider<PublicRecordsDetailViewModel> publicRecordsDetailViewModelProvider;
  private Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;
  private Provider<CapabilityManager> capabilityManagerProvider;
  private Provider<ActivationFragmentModule_ContributeQuickTourLearnMoreBottomSheet.QuickTourLearnMoreBottomSheetSubcomponent.Factory> quickTourLearnMoreBottomSheetSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeIdentityProtectionFragment.IdentityProtectionAddAssetFragmentSubcomponent.Factory> identityProtectionAddAssetFragmentSubcomponentFactoryProvider;
  /**
   * The module is WiFiServiceModule_ContributeVpnService, but it yields WifiServiceSubcomponent,
   * not the VPN one. Both this module and ServiceModule_ContributeVpnService end in
   * ContributeVpnService, so go by the subcomponent type to tell them apart.
   */
  private Provider<WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent.Factory> wifiServiceSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent.Factory> vSMSettingFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.Factory> trustedWifiListActionBottomSheetSubcomponentFactoryProvider;
  private Provider<CipherLogger> cipherLoggerProvider;
  private Provider<ProtectionScoreGainedViewModel> protectionScoreGainedViewModelProvider;
  private Provider<ReportSummaryAccountsViewModel> reportSummaryAccountsViewModelProvider;
  private Provider<WifiScanViewModel> wifiScanViewModelProvider;
  private Provider<VsmSeparateDetectionLog> vsmSeparateDetectionLogProvider;
  private Provider<ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.Factory> eulaCSPServicesErrorSupportFragmentSubcomponentFactoryProvider;
  private Provider<DWSFragmentModule_ContributeAddIdentityBottomSheet.AddIdentityBottomSheetSubcomponent.Factory> addIdentityBottomSheetSubcomponentFactoryProvider;
  private Provider<VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent.Factory> vSMServiceSubcomponentFactoryProvider;
  private Provider<VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent.Factory> trustedListFragmentSubcomponentFactoryProvider;
  private Provider<WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.Factory> deviceLocationEnableBottomSheetSubcomponentFactoryProvider;
  private Provider<EntitledFeatures> entitledFeaturesProvider;
}
