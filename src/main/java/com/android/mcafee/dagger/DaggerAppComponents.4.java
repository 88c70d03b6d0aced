package com.android.mcafee.dagger;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import com.android.mcafee.activation.dagger.ActivationFragmentModule_Contribute;
import com.android.mcafee.devicesync.DeviceSyncHandler;
import com.android.mcafee.flow.FlowStateManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeChangePasswordHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSMoreHelpFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachDetailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityBreachFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityFixSuccessFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWClean;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWTrouble;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributePersonalInfoMonitorFragment;
import com.android.mcafee.identity.notificationsSettings.IdentityNotificationsViewModel;
import com.android.mcafee.identity.ui.viewmodel.AddEmailBottomSheetViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSBreachCountScanProgressViewModel;
import com.android.mcafee.identity.ui.viewmodel.DWSPhoneNumberViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityErrorSupportViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityProtectionViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentitySettingsViewModel;
import com.android.mcafee.identity.ui.viewmodel.IdentityViewModel;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingMonitoredEmailViewModel;
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.dagger.ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment;
import com.android.mcafee.ui.dashboard.DashboardViewModel;
import com.android.mcafee.ui.dashboard.PscoreEduBottomSheetViewModel;
import com.android.mcafee.ui.dashboard.cards.CardDataProvider;
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory;
import com.android.mcafee.ui.framework.SplashViewModel;
import com.android.mcafee.upgrade.repository.UpgradeManager;
import com.android.mcafee.usermanagement.adddevice.AddDeviceViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel;
import com.android.mcafee.usermanagement.myaccount.viewmodel.RemovePhoneNumberViewModel;
import com.android.mcafee.usermanagement.mydevices.viewmodel.MyDevicesViewModel;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreOverviewFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFullSSNValidationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezesFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeKBAVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOTPVerificationConfirmFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeSearchViewBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationFailureFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationSuccessFragment;
import com.zenrivio.ga.fw.GAReferrerManager;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment;
import com.zenrivio.identityinsurancerestoration.dagger.InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.identityinsurancerestoration.viewmodel.IdentityRestorationInsuranceViewModel;
import com.zenrivio.identityinsurancerestoration.viewmodel.SubscriptionDetailsViewModel;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_OnboardSuccessScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.dagger.OnboardUIFragmentModule_WifiThreatConfirmBottomSheet;
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardSuccessFragmentViewModel;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeEditDOBBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributeInProgressBrokersListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCSettingsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePdcSearchViewBottomSheet;
import com.zenrivio.rootdetector.fw.SafetyNetManager;
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage;
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.WifiDao;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.sdk.pdc.PDCScanService;
import com.zenrivio.sdk.pdc.scheduler.PDCScheduleHandler;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.provider.ConfigProvider;
import com.zenrivio.vpn.provider.VPNTokenProvider;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeAppListFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionRequestFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionResultScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnNotificationFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupErrorFragment;
import com.zenrivio.vpn.ui.home.CountrySelectionViewModel;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVpnNotificationViewModel;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSettingsViewModel;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionViewModel;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupViewModel;
import com.zenrivio.vpn.ui.utils.VpnDataConsumption;
import com.zenrivio.vpn.ui.viewmodel.VpnNotificationsSettingViewModel;
import com.zenrivio.vpn.ui.viewmodel.VpnSetupDataDisclosureViewModel;
import dagger.internal.DaggerGenerated;
import java.util.Map;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

// Provider and factory fields of the generated dependency-injection component,
// covering view models, fragment factories and other bindings it supplies.
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * None of these fields is final, so each holds null until it is assigned. A provider built from
   * another field must be created after that field is set, or it captures null and fails only when
   * get() is first called.
   */
  private Provider<VpnNotificationsSettingViewModel> vpnNotificationsSettingViewModelProvider;

  /**
   * Despite the name, this holds a Provider, not the view model itself. Call get() to obtain an
   * OnboardSuccessFragmentViewModel. The same holds for other fields here named after the object
   * they supply, such as splashViewModel and myAccountViewModel.
   */
  private Provider<OnboardSuccessFragmentViewModel> onboardSuccessFragmentViewModel;

  private Provider<UpgradeManager> getUpgradeManagerProvider;

  /**
   * Each fragment-related field holds a Provider of a subcomponent Factory, not of the fragment.
   * Obtaining the factory creates no fragment, and each screen type has its own factory field.
   */
  private Provider<ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent.Factory> subscriptionIntroEx1SubcomponentFactoryProvider;

  /**
   * The module type mentions credit freezes, but its subcomponent is
   * AccountFreezesFragmentSubcomponent.
   */
  private Provider<CMFragmentModule_ContributeIdentityCreditFreezesFragment.AccountFreezesFragmentSubcomponent.Factory> accountFreezesFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent.Factory> vpnSettingsFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent.Factory> pDCSettingsFragmentSubcomponentFactoryProvider;

  private Provider<OnboardUIFragmentModule_ScanNoThreatDetailScreen.ScanNoThreatDetailScreenSubcomponent.Factory> scanNoThreatDetailScreenSubcomponentFactoryProvider;

  private Provider<PDCScheduleHandler> getScheduleHandlerProvider;

  private Provider<AddEmailBottomSheetViewModel> getAddEmailBottomSheetViewModel;

  private Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

  private Provider<SubscriptionDetailsViewModel> subscriptionDetailsViewModelProvider;

  private Provider<SafetyNetExternalStorage> provideSafetyNetExternalStorageProvider;

  private Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreGainedBottomSheet.ProtectionScoreGainedBottomSheetSubcomponent.Factory> protectionScoreGainedBottomSheetSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment.IdentityCreditFreezeFaqFragmentSubcomponent.Factory> identityCreditFreezeFaqFragmentSubcomponentFactoryProvider;

  /**
   * The module type says notification fragment, while its subcomponent is
   * VpnNotificationSettingFragmentSubcomponent.
   */
  private Provider<VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent.Factory> vpnNotificationSettingFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent.Factory> pDCSettingDetailsFragmentSubcomponentFactoryProvider;

  /**
   * The module type says screen, while its subcomponent is OnboardSuccessFragmentSubcomponent.
   * This is distinct from the view model provider onboardSuccessFragmentViewModel.
   */
  private Provider<OnboardUIFragmentModule_OnboardSuccessScreen.OnboardSuccessFragmentSubcomponent.Factory> onboardSuccessFragmentSubcomponentFactoryProvider;

  private Provider<PDCScanService> pDCScanServiceProvider;

  private Provider<IdentityErrorSupportViewModel> getIdentityErrorSupportViewModel;

  private Provider<LocationPermissionSettingsViewModel> locationPermissionSettingsViewModelProvider;

  private Provider<IdentityRestorationInsuranceViewModel> identityRestorationInsuranceViewModelProvider;

  private Provider<SafetyNetStorageManager> provideSafetyNetStorageManagerProvider;

  private Provider<Application> provideApplicationProvider;

  /**
   * The module type names the protection score info fragment, while its subcomponent is
   * PSInfoFragmentSubcomponent.
   */
  private Provider<ProtectionScoreFragmentModule_ContributeProtectionScoreInfoFragment.PSInfoFragmentSubcomponent.Factory> pSInfoFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet.FreezeOnlinePhoneBottomSheetSubcomponent.Factory> freezeOnlinePhoneBottomSheetSubcomponentFactoryProvider;

  /**
   * The word order differs between the module type and its subcomponent,
   * VpnProtectMeSettingFragmentSubcomponent. Search for both spellings when tracing this binding.
   */
  private Provider<VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent.Factory> vpnProtectMeSettingFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent.Factory> pDCProfileDetailsMoreOptionsBottomSheetSubcomponentFactoryProvider;

  private Provider<OnboardUIFragmentModule_HandlingThreatInfoFragment.HandlingThreatInfoFragmentSubcomponent.Factory> handlingThreatInfoFragmentSubcomponentFactoryProvider;

  private Provider<PDCManager> providePDCManager;

  private Provider<DWSBreachCountScanProgressViewModel> getDWSBreachCountScanProgressViewModel;

  private Provider<VpnSetupDataDisclosureViewModel> vpnSetupDataDisclosureViewModelProvider;

  /**
   * This has two levels of Provider. The outer get() yields the map, and each value is itself a
   * Provider<ViewModel>. Looking up a class does not build its view model; only calling get() on
   * the value does. A class with no entry makes Map.get return null rather than throw. Keys are
   * classes, so a view model class can have at most one provider here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> getMapOfClassOfAndProviderOfViewModelProvider;

  private Provider<SafetyNetManager> safetyNetManager;

  private Provider<BackgroundInitializer> getInitializerProvider;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWClean.OnBoardingDWCleanSubcomponent.Factory> onBoardingDWCleanSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditScoreOverviewFragment.CreditScoreOverviewFragmentSubcomponent.Factory> creditScoreOverviewFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent.Factory> locationPermissionSetupScreenSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent.Factory> addOrEditNameBottomSheetSubcomponentFactoryProvider;

  private Provider<OnboardUIFragmentModule_WifiThreatConfirmBottomSheet.WifiThreatConfirmBottomSheetSubcomponent.Factory> wifiThreatConfirmBottomSheetSubcomponentFactoryProvider;

  private Provider<DeviceSyncHandler> getDeviceSyncHandlerProvider;

  private Provider<OnBoardingMonitoredEmailViewModel> getOnBoardingMonitoredEmailViewModel;

  private Provider<SecureVpnNotificationViewModel> secureVpnNotificationViewModelProvider;

  private Provider<ViewModelFactory> bindViewModelFactoryProvider;

  /**
   * This is written with its full package name because no import covers it. Another type with the
   * simple name ModuleStateManager can then be imported without a clash.
   */
  private Provider<com.zenrivio.ga.storage.ModuleStateManager> gaModuleStateManagerProvider;

  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactory;

  private Provider<DWSFragmentModule_ContributeOnBoardingDWTrouble.OnBoardingDWTroubleSubcomponent.Factory> onBoardingDWTroubleSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent.Factory> creditMonitoringSetUpFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent.Factory> locationPermissionDeviceSettingsSetupScreenSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent.Factory> editDOBBottomSheetSubcomponentFactoryProvider;

  private Provider<OnboardUIFragmentModule_WifiThreatBottomSheet.WifiThreatBottomSheetSubcomponent.Factory> wifiThreatBottomSheetSubcomponentFactoryProvider;

  private Provider<SplashViewModel> splashViewModel;

  private Provider<IdentitySettingsViewModel> getIdentitySettingsViewModel;

  private Provider<VpnSetupViewModel> vpnSetupViewModelProvider;

  private Provider<FlowStateManager> getFlowStateManagerProvider;

  private Provider<GAReferrerManager> gAReferrerManagerProvider;

  /**
   * The module type is named for the splash fragment, but the subcomponent it declares is
   * VZPreSplashFragmentSubcomponent. Search for it under that name.
   */
  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> vZPreSplashFragmentSubcomponentFactoryProvider;

  /**
   * The module type is named for the personal info monitor fragment, but its subcomponent is
   * DWSMainFragmentSubcomponent.
   */
  private Provider<DWSFragmentModule_ContributePersonalInfoMonitorFragment.DWSMainFragmentSubcomponent.Factory> dWSMainFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeSearchViewBottomSheet.SearchViewBottomSheetSubcomponent.Factory> searchViewBottomSheetSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.Factory> locationPermissionResultScreenSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent.Factory> addOrEditEmailBottomSheetSubcomponentFactoryProvider;

  private Provider<OnboardUIFragmentModule_LocationPermissionSettingsFragment.LocationPermissionSettingsFragmentSubcomponent.Factory> locationPermissionSettingsFragmentSubcomponentFactoryProvider;

  private Provider<PermissionUtils> getPermissionUtilsProvider;

  private Provider<IdentityNotificationsViewModel> getIdentityNotificationsViewModel;

  private Provider<CountrySelectionViewModel> countrySelectionViewModelProvider;

  private Provider<VpnDataConsumption> vpnDataConsumptionProvider;

  /**
   * The DAO and its database manager, getWifiDBManagerProvider, are held in separate fields.
   * Replacing one does not change what the other supplies.
   */
  private Provider<WifiDao> getProvideWifiDaoProvider;

  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityBreachFragment.IdentityBreachFragmentSubcomponent.Factory> identityBreachFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeFullSSNValidationFragment.FullSSNValidationFragmentSubcomponent.Factory> fullSSNValidationFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent.Factory> appListFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent.Factory> addOrEditPhoneNumberBottomSheetSubcomponentFactoryProvider;

  /**
   * The capitalisation differs between the module type, VzWifi, and the subcomponent, VZWifi.
   * Searches that match case will find only one of them.
   */
  private Provider<OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent.Factory> vZWifiBasicUserUpgradeBottomSheetSubcomponentFactoryProvider;

  /**
   * The field is named cardDataProvider but is a Provider wrapping a CardDataProvider. One get()
   * yields the CardDataProvider, not card data.
   */
  private Provider<CardDataProvider> cardDataProvider;

  private Provider<IdentityMoniterEmailsListViewModel> getIdentityMoniterEmailsListViewModel;

  private Provider<AddDeviceViewModel> addDeviceViewModel;

  /**
   * This is referenced by its full package name rather than imported, so the short name
   * ResourceUtils stays free for other imports.
   */
  private Provider<com.zenrivio.vpn.ResourceUtils> getResourceUtilsProvider;

  private Provider<WifiDBManager> getWifiDBManagerProvider;

  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityBreachDetailFragment.IdentityBreachDetailFragmentSubcomponent.Factory> identityBreachDetailFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeKBAVerificationFragment.KBAVerificationFragmentSubcomponent.Factory> kBAVerificationFragmentSubcomponentFactoryProvider;

  /**
   * The module type says fragment, while its subcomponent is named for a bottom sheet,
   * VPNProtectionUnavailableBottomSheetSubcomponent.
   */
  private Provider<VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent.Factory> vPNProtectionUnavailableBottomSheetSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent.Factory> addOrEditLocationBottomSheetSubcomponentFactoryProvider;

  private Provider<InsuranceRestorationUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionDetailsFragmentSubcomponent.Factory> subscriptionDetailsFragmentSubcomponentFactoryProvider;

  private Provider<IDashboardCardFactory> cardFactoryProvider;

  private Provider<IdentityPrivacyDisclosureViewModel> getIdentityPrivacyDisclosureViewModel;

  private Provider<MyAccountViewModel> myAccountViewModel;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Like the Wi-Fi DAO above, this setup DAO has its own field apart from
   * getWifiSetupDBManagerProvider.
   */
  private Provider<WifiSetupDao> getProvideWifiSetupDaoProvider;

  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeDWSMoreHelpFragment.DWSMoreHelpFragmentSubcomponent.Factory> dWSMoreHelpFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeOTPVerificationConfirmFragment.OTPVerificationConfirmFragmentSubcomponent.Factory> oTPVerificationConfirmFragmentSubcomponentFactoryProvider;

  /**
   * The module type says request fragment, while its subcomponent is
   * LocationPermissionRequestScreenSubcomponent.
   */
  private Provider<VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent.Factory> locationPermissionRequestScreenSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent.Factory> pDCRemoveItemBottomSheetSubcomponentFactoryProvider;

  private Provider<InsuranceRestorationUIFragmentModule_ContributeIdentityRestorationInsuranceFragment.IdentityRestorationInsuranceFragmentSubcomponent.Factory> identityRestorationInsuranceFragmentSubcomponentFactoryProvider;

  private Provider<PartnerAppStateManager> getPartnerAppStateManagerProvider;

  private Provider<DWSPhoneNumberViewModel> getDWSPhoneNumberViewModel;

  private Provider<RemovePhoneNumberViewModel> removePhoneNumberViewModelProvider;

  /**
   * This is a Provider of a ConfigProvider. The get() call on this field and any call on the
   * ConfigProvider it returns are separate steps.
   */
  private Provider<ConfigProvider> configProvider;

  private Provider<WifiSetupDBManager> getWifiSetupDBManagerProvider;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeChangePasswordHelpFragment.ChangePasswordHelpFragmentSubcomponent.Factory> changePasswordHelpFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeVerificationFailureFragment.VerificationFailureFragmentSubcomponent.Factory> verificationFailureFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent.Factory> vpnSetupErrorFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributePdcSearchViewBottomSheet.PdcSearchViewBottomSheetSubcomponent.Factory> pdcSearchViewBottomSheetSubcomponentFactoryProvider;

  /**
   * Both this field and stringProvider2 have the type Provider<String>, so the compiler cannot
   * tell them apart. Swapping the two where they are assigned or read still compiles but hands the
   * wrong string to its consumer. Check which one a consumer expects before changing either.
   */
  private Provider<String> stringProvider;

  private Provider<DashboardViewModel> getDashboardViewModel;

  private Provider<IdentityProtectionViewModel> getIdentityProtectionViewModel;

  private Provider<MyDevicesViewModel> myDevicesViewModel;

  private Provider<VPNTokenProvider> getVpnTokenProviderProvider;

  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentSubcomponentFactoryProvider;

  private Provider<DWSFragmentModule_ContributeIdentityFixSuccessFragment.IdentityFixSuccessFragmentSubcomponent.Factory> identityFixSuccessFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeVerificationSuccessFragment.VerificationSuccessFragmentSubcomponent.Factory> verificationSuccessFragmentSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent.Factory> disconnectWifiInstructionsFragmentSubcomponentFactoryProvider;

  private Provider<PDCUIFragmentModule_ContributeInProgressBrokersListFragment.InProgressBrokersListFragmentSubcomponent.Factory> inProgressBrokersListFragmentSubcomponentFactoryProvider;

  /**
   * Same type as stringProvider, so a mix-up between the two compiles without error. Keep each one
   * paired with the consumer it was assigned for.
   */
  private Provider<String> stringProvider2;

  private Provider<PscoreEduBottomSheetViewModel> pscoreEduBottomSheetViewModel;

  private Provider<IdentityViewModel> getIdentityViewModel;
}
