package com.android.mcafee.dagger;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeCreateAccountPrimer;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseCheckFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributePostRegistrationSetUpFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionIntro;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspErrorFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIDPSPlusFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingDetailsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveAssetBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.survey.SurveyViewModel;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSIntroductionViewModel;
import com.android.mcafee.identity.ui.viewmodel.NotificationPermissionSetupViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel;
import com.android.mcafee.pscoreui.psinfo.PSInfoViewModel;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.google.gson.Gson;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet;
import com.zenrivio.ispsdk.ISPSDKManager;
import com.zenrivio.ispsdk.config.Config;
import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_AllThreatResolvedScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeMainScanScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeOnboardThreatListScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanLocationReqScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeScanOnboardScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ContributeWifiMoreInfoScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanSuccessFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_SecurityRisksFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.ui.viewmodels.AllThreatResolvedViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.MainScanViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanFragmentViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanLocationRequestViewModel;
import com.zenrivio.onboarding.scan.ui.viewmodels.WifiSystemMoreInfoViewModel;
import com.zenrivio.pdc.impl.profile.cloudservice.PDCUserProfileApi;
import com.zenrivio.pdc.impl.scan.cloudservice.PDCScanApi;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCDashboardListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCScanningFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet;
import com.zenrivio.safewifi.ui.viewmodel.TrustWifiListViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiNotificationSettingViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanResultViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiScanStartViewModel;
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingsViewModel;
import com.zenrivio.scheduler.fw.ScheduleExecutor;
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager;
import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler;
import com.zenrivio.scheduler.fw.worker.WorkScheduler;
import com.zenrivio.sdk.pdc.PDCUserProfileService;
import com.zenrivio.sdk.scheduler.ScheduleManager;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSuggestDisconnectFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNLocationInfoSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnLearnMore;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnOverViewScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupLandingScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupProgressScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.home.VpnOverViewViewModel;
import com.zenrivio.vpn.ui.unsafewifi.WifiDisconnectViewModel;
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel;
import com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnLocationInfoViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel;
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsBottomSheetViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupSuccessScreenViewModel;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeScheduleScanSettingFragment;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponents by holding one javax.inject.Provider per binding: view models, network
 * clients, scheduler parts, storage and per-screen subcomponent factories. Field declaration order
 * carries no meaning in Java. The rotation seen here (activation, identity, VPN, PDC and
 * onboarding factories in turn) can be reordered without any change in behavior.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * None of these fields is final, so each stays null from construction until it is assigned, and
   * calling get() through a field that is still null throws NullPointerException. Each get() call
   * yields an instance. Whether that is the same instance every time depends on how the binding is
   * scoped, not on this field.
   */
  private Provider<PSInfoViewModel> psInfoViewModel;

  private Provider<VpnInfoViewModel> vpnInfoViewModelProvider;

  private Provider<WifiSettingsViewModel> wifiSettingsViewModelProvider;

  /**
   * The type argument is a bare String, which says nothing about what the value is. Of the two,
   * only the field name sets this apart from any other String binding, so rename it with care.
   */
  private Provider<String> dialingCode;

  /**
   * The Subcomponent.Factory types nested in these Contribute module classes follow the
   * dagger-android pattern. Such a factory builds a fresh subcomponent for each fragment or sheet
   * instance being injected. These fields therefore hold factories, and a new subcomponent is made
   * per screen instance rather than shared.
   */
  private Provider<ActivationFragmentModule_ContributePostRegistrationSetUpFragment.PostRegistrationSetUpFragmentSubcomponent.Factory> postRegistrationSetUpFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentitySettingDetailsFragment.IdentitySettingDetailsFragmentSubcomponent.Factory> identitySettingDetailsFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent.Factory> vpnSetupLandingScreenFactoryProvider;

  private Provider<VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent.Factory> scheduleScanSettingFragmentFactoryProvider;

  private Provider<WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.Factory> unsafeWifiConfirmationBottomSheetFactoryProvider;

  private Provider<Gson> gsonProvider;

  /**
   * This type is written with its full package path, as is the pdc.impl ModuleStateManager further
   * down. No import above supplies either simple name, so the full name is what resolves the type
   * here.
   */
  private Provider<com.android.mcafee.identity.providers.ConfigProviderImpl> identityConfigProvider;

  private Provider<AppListViewModel> appListViewModelProvider;

  private Provider<WifiNotificationSettingViewModel> wifiNotificationSettingViewModelProvider;

  /**
   * The simple name ExternalDependencyProvider belongs to three different classes held here, from
   * the ispsdk, pdc.impl and upgrade packages. One import can bind a simple name to only one
   * class, so all three fields spell out the full type. Importing one of them still leaves the
   * other two needing their full names.
   */
  private Provider<com.zenrivio.ispsdk.provider.ExternalDependencyProvider> ispExternalDependencyProvider;

  private Provider<ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.Factory> subscriptionIntroFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityAssetBreachFoundFragment.AssetBreachFoundFragmentSubcomponent.Factory> assetBreachFoundFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent.Factory> vpnInfoFragmentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent.Factory> pdcQuickTourInfoBottomSheetFactoryProvider;

  private Provider<OnboardUIFragmentModule_ContributeScanLocationReqScreen.ScanLocationRequestFragmentSubcomponent.Factory> scanLocationRequestFragmentFactoryProvider;

  private Provider<AccessTokenInterceptor> accessTokenInterceptor;

  private Provider<OnBoardingDWCleanViewModel> onBoardingDWCleanViewModelProvider;

  private Provider<VpnSetupSuccessScreenViewModel> vpnSetupSuccessScreenViewModelProvider;

  private Provider<WifiScanResultViewModel> wifiScanResultViewModelProvider;

  private Provider<Config> ispConfig;

  private Provider<ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent.Factory> subscriptionLearnMoreFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeRemoveAssetBottomSheet.RemoveAssetBottomSheetSubcomponent.Factory> removeAssetBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent.Factory> vpnSystemPermissionScreenFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent.Factory> pdcDashboardListFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ContributeScanOnboardScreen.ScanFragmentSubcomponent.Factory> scanFragmentFactoryProvider;

  private Provider<AccessTokenAuthenticator> accessTokenAuthenticator;

  private Provider<OnBoardingDWScanProgressViewModel> onBoardingDWScanProgressViewModelProvider;

  private Provider<VpnOverViewViewModel> vpnOverViewViewModelProvider;

  private Provider<WifiScanStartViewModel> wifiScanStartViewModelProvider;

  private Provider<ISPSDKManager> ispSdkManager;

  private Provider<ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent.Factory> licenseVerifiedCelebrationBottomSheetFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityBreachGroupDetailFragment.IdentityBreachGroupDetailFragmentSubcomponent.Factory> identityBreachGroupDetailFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent.Factory> vpnSetupProgressScreenFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent.Factory> pdcFrequentlyQuestionsFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ContributeMainScanScreen.MainScanFragmentSubcomponent.Factory> mainScanFragmentFactoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider2;

  private Provider<BreachDetailViewModel> breachDetailViewModelProvider;

  private Provider<WifiDisconnectViewModel> wifiDisconnectViewModelProvider;

  private Provider<TrustWifiListViewModel> trustWifiListViewModelProvider;

  private Provider<NotifiedExecutionManager> notifiedExecutionManager;

  private Provider<ActivationFragmentModule_ContributeLicenseCheckFragment.LicenseCheckFragmentSubcomponent.Factory> licenseCheckFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIDPSPlusFragment.IDPSPlusFragmentSubcomponent.Factory> idpsPlusFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent.Factory> vpnSetupDataDisclosureFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent.Factory> pdcMoreOptionsBottomSheetFactoryProvider;

  private Provider<OnboardUIFragmentModule_ContributeWifiMoreInfoScreen.WifiSystemMoreInfoFragmentSubcomponent.Factory> wifiSystemMoreInfoFragmentFactoryProvider;

  /**
   * This is the pdc.impl class of that shared simple name, not the ISP or upgrade one. Provider is
   * invariant in its type argument, so a Provider of one of these three types will not compile
   * where another is expected.
   */
  private Provider<com.zenrivio.pdc.impl.provider.ExternalDependencyProvider> pdcExternalDependencyProvider;

  private Provider<DWSIntroductionViewModel> dwsIntroductionViewModel;

  private Provider<VpnSettingsBottomSheetViewModel> vpnSettingsBottomSheetViewModelProvider;

  private Provider<WifiSystemMoreInfoViewModel> wifiSystemMoreInfoViewModelProvider;

  private Provider<WorkScheduler> workScheduler;

  private Provider<ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent.Factory> phoneNumberVerificationIntroFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent.Factory> dwsCountryListSelectionBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent.Factory> vpnOverViewScreenFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeNoDataBrokerSitesFragment.NoDataBrokerSitesFragmentSubcomponent.Factory> noDataBrokerSitesFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ContributeOnboardThreatListScreen.OnboardThreatListFragmentSubcomponent.Factory> onboardThreatListFragmentFactoryProvider;

  private Provider<Retrofit> retrofit2;

  private Provider<DWSInfoViewModel> dwsInfoViewModel;

  private Provider<VpnProtectFeatureViewSheetModel> vpnProtectFeatureViewSheetModelProvider;

  private Provider<ScanFragmentViewModel> scanFragmentViewModelProvider;

  private Provider<ScheduleExecutor> scheduleExecutor;

  private Provider<ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent.Factory> sendPhoneNumberBottomSheetFactoryProvider;

  private Provider<DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent.Factory> markAsAddressedDialogBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent.Factory> vpnSetupSuccessScreenFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent.Factory> pdcProfileRegistrationFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_AllThreatResolvedScreen.AllthreatResolvedSuccessFragmentSubcomponent.Factory> allThreatResolvedSuccessFragmentFactoryProvider;

  private Provider<PDCUserProfileApi> pdcUserProfileApi;

  private Provider<SurveyViewModel> surveyViewModel;

  private Provider<VpnLocationInfoViewModel> vpnLocationInfoViewModelProvider;

  private Provider<ScanLocationRequestViewModel> scanLocationRequestViewModelProvider;

  private Provider<ScheduleManager> scheduleManager;

  private Provider<ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent.Factory> verifyPhoneNumberBottomSheetFactoryProvider;

  private Provider<DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent.Factory> updatePrimaryEmailBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent.Factory> suggestDisconnectFragmentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent.Factory> pdcScanningFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ChildOnboardingCompleteFragment.ChildOnboardingCompleteFragmentSubcomponent.Factory> childOnboardingCompleteFragmentFactoryProvider;

  private Provider<EncryptedPreferencesSettings> encryptedPreferencesSettings;

  private Provider<OnBoardingDWVerificationViewModel> onBoardingDWVerificationViewModel;

  private Provider<VPNProtectionUnavailableViewModel> vpnProtectionUnavailableViewModelProvider;

  private Provider<OnboardThreatListViewModel> onboardThreatListViewModelProvider;

  private Provider<ScheduleMessageHandler> scheduleMessageHandlerProvider;

  private Provider<ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent.Factory> verifyIspSubscriptionFragmentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent.Factory> listOfPrimaryEmailBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent.Factory> vpnSettingsBottomSheetFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent.Factory> pdcSeeAllBrokersListBottomSheetFactoryProvider;

  private Provider<OnboardUIFragmentModule_ThreatDetailsBottomSheet.ThreatDetailsBottomSheetSubcomponent.Factory> threatDetailsBottomSheetFactoryProvider;

  private Provider<com.zenrivio.pdc.impl.storage.ModuleStateManager> pdcModuleStateManager;

  private Provider<DWSAccountSuccessViewModel> dwsAccountSuccessViewModel;

  private Provider<VpnSettingsViewModel> vpnSettingsViewModelProvider;

  private Provider<MainScanViewModel> mainScanViewModelProvider;

  /**
   * This is the upgrade package's own ExternalDependencyProvider, a different type from the ISP
   * and PDC fields of the same simple name. Keep the package prefix when editing, or the reference
   * resolves to whichever one is imported.
   */
  private Provider<com.android.mcafee.upgrade.provider.ExternalDependencyProvider> upgradeExternalDependencyProvider;

  private Provider<ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent.Factory> createAccountPrimerFactoryProvider;

  private Provider<DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment.ConfirmPrimaryEmailDialogFragmentSubcomponent.Factory> confirmPrimaryEmailDialogFragmentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent.Factory> vpnProtectFeaturesSheetFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCShowAllBrokersListFragment.PDCShowAllBrokersListFragmentSubcomponent.Factory> pdcShowAllBrokersListFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_SecurityRisksFragment.SecurityRisksFragmentSubcomponent.Factory> securityRisksFragmentFactoryProvider;

  private Provider<PDCUserProfileService> pdcUserProfileService;

  private Provider<BasicUpgradeViewModel> basicUpgradeViewModelProvider;

  private Provider<VpnProtectMeSettingViewModel> vpnProtectMeSettingViewModelProvider;

  private Provider<AllThreatResolvedViewModel> allThreatResolvedViewModelProvider;

  private Provider<LegacyDataProvider> legacyDataProvider;

  private Provider<ActivationFragmentModule_ContributeVerifyIspErrorFragment.VerifyIspErrorFragmentSubcomponent.Factory> verifyIspErrorFragmentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet.CreditFreezeLearnMoreBottomSheetSubcomponent.Factory> creditFreezeLearnMoreBottomSheetFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent.Factory> vpnLocationInfoSheetFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent.Factory> pdcBrokerSiteDetailsFragmentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ScanSuccessFragment.ScanSuccessFragmentSubcomponent.Factory> scanSuccessFragmentFactoryProvider;

  private Provider<PDCScanApi> pdcScanApi;

  private Provider<NotificationPermissionSetupViewModel> notificationPermissionSetupViewModelProvider;
}
