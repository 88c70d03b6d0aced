package com.android.mcafee.dagger;

import android.app.Application;

import com.android.fw.dagger.SecurityModule;
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.devicesync.dagger.DeviceSyncModule;
import com.android.mcafee.entitlement.dagger.EntitlementModule;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel;
import com.android.mcafee.ledger.dagger.LedgerManagerModule;
import com.android.mcafee.notification.dagger.AppNotificationModule;
import com.android.mcafee.productsettings.dagger.ProductSettingsModule;
import com.android.mcafee.providers.dagger.ConfigManagerModule;
import com.android.mcafee.purchase.dagger.PurchaseModule;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.dagger.ServiceDiscoveryModule;
import com.android.mcafee.subscription.dagger.SubscriptionModule;
import com.android.mcafee.time.dagger.TimeModule;
import com.android.mcafee.ui.dashboard.action.OnPhoneNumberAddedAction;
import com.android.mcafee.ui.dashboard.action.OnPhoneNumberAddedAction_MembersInjector;
import com.android.mcafee.ui.dashboard.dagger.DashboardModule;
import com.android.mcafee.upgrade.dagger.UpgradeModule;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddDeviceFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountNotifications;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyDevicesFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeContactSupportBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSettingsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreFactorFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditScoreOverviewFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFlowDecisionFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeFullSSNValidationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeIdentityCreditFreezesFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeKBAVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeNewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOTPVerificationConfirmFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeOneTimePasscodeBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributePublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportAlertBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeSearchViewBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationFailureFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeVerificationSuccessFragment;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
import com.zenrivio.ga.dagger.GAManagerModule;
import com.zenrivio.ispsdk.dagger.ISPSDKModule;
import com.zenrivio.notification.dagger.NotificationFragmentModule_ContributeNotificationPermissionBottomScreen;
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
import com.zenrivio.oauth.cloudservice.eulatoken.dagger.EulaTokenServiceImplModule;
import com.zenrivio.oauth.cloudservice.refreshtoken.dagger.RefreshTokenServiceImplModule;
import com.zenrivio.oauth.dagger.AccessTokenProviderModule;
import com.zenrivio.oauth.providers.dagger.OauthConfigProviderModule;
import com.zenrivio.pdc.dagger.PDCManagerModule;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCDashboardListFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.dagger.PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet;
import com.zenrivio.rootdetector.dagger.RootDetectorProviderModule;
import com.zenrivio.safewifi.ui.dagger.WifiRoomModule;
import com.zenrivio.scheduler.dagger.ScheduleManagerModule;
import com.zenrivio.verizon.dagger.VZFeaturesModule;
import com.zenrivio.verizon.foundation.providers.dagger.VZConfigProviderModule;
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.ServiceModule_ContributeVpnService;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeAppListFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeCountrySelectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeKillSwitchProgressFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionRequestFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionResultScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeLocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeSuggestDisconnectFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNLocationInfoSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnLearnMore;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnNotificationFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnOverViewScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSettingsFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetup;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupErrorFragment;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupLandingScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupProgressScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeVpnSystemPermissionScreen;
import com.zenrivio.vsm.dagger.VSMManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMServiceModule_ContributeVSMService;
import com.zenrivio.vsm.ui.dagger.VSMUIManagerModule;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeStoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeThreatsListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeTrustedListFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMInAppLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMMainScanFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMSettingFragment;
import com.zenrivio.wifi.dagger.WiFiServiceModule_ContributeVpnService;
import com.zenrivio.wifi.dagger.WifiStateDispatcherModule;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

// Wires up the provider instances for the fragment, sheet and service subcomponent
// factories, and injects the app state manager into one action.
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Fields in this block hold Providers, not factories, whichever suffix their name ends in. Call
   * get() to obtain a factory.
   */
  private Provider<CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.Factory> creditReportFragmentSubcomponentFactory;

  /**
   * Read by injectOnPhoneNumberAddedActionMembers; must be non-null before that method is called.
   */
  private Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private Provider<CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.Factory> creditReportViewPagerFragmentSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.Factory> creditAlertsMainFragmentSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.Factory> newCreditAlertsFragmentSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.Factory> creditAlertTypesBottomSheetSubcomponentFactory;

  private Provider<CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.Factory> creditAlertDetailFragmentSubcomponentFactory;

  /**
   * The suffix "FactoryProvider" here and "Factory" in the fields above mark the same kind of
   * value: a Provider of a subcomponent factory.
   */
  private Provider<CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent.Factory> creditMonitoringSettingsFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent.Factory> reportAlertBottomSheetSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent.Factory> creditReportVerificationFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent.Factory> creditMonitoringSetUpInfoFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.Factory> creditMonitoringLearnMoreBottomSheetSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent.Factory> reportSummaryFaqFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.Factory> reportSummaryPersonalInfoFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.Factory> creditReportPagerItemFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.Factory> reportSummaryPublicRecordsFragmentSubcomponentFactoryProvider;

  private Provider<CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.Factory> reportCreditBottomSheetSubcomponentFactoryProvider;

  private Provider<VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.Factory> countrySelectionSheetSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory> myAccountFragmentSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory> addPhoneNumberBottomSheetSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory> verifyPhoneNumberOtpBottomSheetSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory> confirmRemovePhoneNumberBottomSheetSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory> myDevicesFragmentSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.Factory> myAccountNotificationsSettingsSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.Factory> addDeviceFragmentSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.Factory> phoneNumberAddedSuccessBottomSheetSubcomponentFactory;

  private Provider<UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.Factory> removePhoneNumberBottomSheetSubcomponentFactory;

  private Provider<NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.Factory> notificationsPermissionBottomSheetSubcomponentFactory;

  private Provider<VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent.Factory> vSMOnBoardingLandingFragmentSubcomponentFactoryProvider;

  private Provider<VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.Factory> vSMMainScanFragmentSubcomponentFactoryProvider;

  private Provider<VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.Factory> vSMScanLearnMoreInfoFragmentSubcomponentFactoryProvider;

  private Provider<VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.Factory> threatsListFragmentSubcomponentFactoryProvider;

  private Provider<OnBoardingDWCleanViewModel> onBoardingDWCleanViewModelProvider;

  /**
   * Assigns every subcomponent factory provider this component hands out. None of the parameters
   * is read in this body. Each provider only captures the enclosing instance, so the assignments
   * can run in any order relative to each other. They must all finish before any of these fields
   * is read, because an unassigned field is still null.
   */
  private void initializeFragmentAndServiceFactoryProviders(
      ServiceDiscoveryModule serviceDiscoveryModuleParam,
      SubscriptionModule subscriptionModuleParam, EntitlementModule entitlementModuleParam,
      DeviceSyncModule deviceSyncModuleParam, ProductSettingsModule productSettingsModuleParam,
      SecurityModule securityModuleParam, ConfigManagerModule configManagerModuleParam,
      LedgerManagerModule ledgerManagerModuleParam,
      AccessTokenProviderModule accessTokenProviderModuleParam,
      EulaTokenServiceImplModule eulaTokenServiceImplModuleParam,
      OauthConfigProviderModule oauthConfigProviderModuleParam,
      RefreshTokenServiceImplModule refreshTokenServiceImplModuleParam,
      AppNotificationModule appNotificationModuleParam, WifiRoomModule wifiRoomModuleParam,
      VPNManagerUIModule vPNManagerUIModuleParam,
      FetchInstalledAppsManagerModule fetchInstalledAppsManagerModuleParam,
      WifiStateDispatcherModule wifiStateDispatcherModuleParam,
      DashboardModule dashboardModuleParam, VSMManagerModule vSMManagerModuleParam,
      PDCManagerModule pDCManagerModuleParam, LoggerModule loggerModuleParam,
      BackgroundInitModule backgroundInitModuleParam, OrchestrationModule orchestrationModuleParam,
      VSMUIManagerModule vSMUIManagerModuleParam, ScheduleManagerModule scheduleManagerModuleParam,
      PurchaseModule purchaseModuleParam, ISPSDKModule iSPSDKModuleParam,
      GAManagerModule gAManagerModuleParam, ModuleStateManagerModule moduleStateManagerModuleParam,
      UpgradeModule upgradeModuleParam, RootDetectorProviderModule rootDetectorProviderModuleParam,
      ConfigProviderModule configProviderModuleParam,
      Auth0CustomClaimsModule auth0CustomClaimsModuleParam, TimeModule timeModuleParam,
      TransUnionModule transUnionModuleParam, VZFeaturesModule vZFeaturesModuleParam,
      VZConfigProviderModule vZConfigProviderModuleParam, Application applicationParam) {
    // Each provider below follows one pattern: an anonymous javax.inject.Provider whose get()
    // builds a new factory bound to appComponents. Assigning the provider builds nothing, so the
    // factory cost is deferred until a screen or service is injected. Being anonymous inner
    // classes, these providers hold an implicit reference to this DaggerAppComponents instance and
    // keep it reachable for as long as any provider is held.
    this.confirmPrimaryEmailDialogFragmentFactoryProvider = new Provider<DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment.ConfirmPrimaryEmailDialogFragmentSubcomponent.Factory>() {
      // get() writes no shared state of its own; concurrent calls each construct and return their
      // own factory object.
      @Override
      public DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment.ConfirmPrimaryEmailDialogFragmentSubcomponent.Factory get(
          ) {
        // appComponents is read each time get() runs, not when the provider is assigned. It
        // therefore has to be set before the first get(), not before this method. Every call
        // returns a distinct factory, so a caller that needs one factory across several injections
        // must keep the returned object rather than call get() again.
        return new ConfirmPrimaryEmailDialogFragmentFactory(appComponents);
      }
    };
    this.creditFreezeLearnMoreBottomSheetFactoryProvider = new Provider<CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet.CreditFreezeLearnMoreBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet.CreditFreezeLearnMoreBottomSheetSubcomponent.Factory get(
          ) {
        return new CreditFreezeLearnMoreBottomSheetFactory(appComponents);
      }
    };
    // The module is named ContributeIdentityCreditFreezesFragment, but the subcomponent and
    // factory are AccountFreezesFragment. Search by either name when tracing this binding.
    this.accountFreezesFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeIdentityCreditFreezesFragment.AccountFreezesFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeIdentityCreditFreezesFragment.AccountFreezesFragmentSubcomponent.Factory get(
          ) {
        return new AccountFreezesFragmentFactory(appComponents);
      }
    };
    this.identityCreditFreezeFaqFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment.IdentityCreditFreezeFaqFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeIdentityCreditFreezeFaqFragment.IdentityCreditFreezeFaqFragmentSubcomponent.Factory get(
          ) {
        return new IdentityCreditFreezeFaqFragmentFactory(appComponents);
      }
    };
    this.freezeOnlinePhoneBottomSheetSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet.FreezeOnlinePhoneBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet.FreezeOnlinePhoneBottomSheetSubcomponent.Factory get(
          ) {
        return new FreezeOnlinePhoneBottomSheetFactory(appComponents);
      }
    };
    this.creditScoreOverviewFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditScoreOverviewFragment.CreditScoreOverviewFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditScoreOverviewFragment.CreditScoreOverviewFragmentSubcomponent.Factory get(
          ) {
        return new CreditScoreOverviewFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringSetUpFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent.Factory get(
          ) {
        return new CreditMonitoringSetUpFragmentFactory(appComponents);
      }
    };
    this.searchViewBottomSheetSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeSearchViewBottomSheet.SearchViewBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeSearchViewBottomSheet.SearchViewBottomSheetSubcomponent.Factory get(
          ) {
        return new SearchViewBottomSheetFactory(appComponents);
      }
    };
    this.fullSSNValidationFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeFullSSNValidationFragment.FullSSNValidationFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeFullSSNValidationFragment.FullSSNValidationFragmentSubcomponent.Factory get(
          ) {
        return new FullSSNValidationFragmentFactory(appComponents);
      }
    };
    this.kbaVerificationFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeKBAVerificationFragment.KBAVerificationFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeKBAVerificationFragment.KBAVerificationFragmentSubcomponent.Factory get(
          ) {
        return new KBAVerificationFragmentFactory(appComponents);
      }
    };
    this.otpVerificationConfirmFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeOTPVerificationConfirmFragment.OTPVerificationConfirmFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeOTPVerificationConfirmFragment.OTPVerificationConfirmFragmentSubcomponent.Factory get(
          ) {
        return new OTPVerificationConfirmFragmentFactory(appComponents);
      }
    };
    this.verificationFailureFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeVerificationFailureFragment.VerificationFailureFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeVerificationFailureFragment.VerificationFailureFragmentSubcomponent.Factory get(
          ) {
        return new VerificationFailureFragmentFactory(appComponents);
      }
    };
    this.verificationSuccessFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeVerificationSuccessFragment.VerificationSuccessFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeVerificationSuccessFragment.VerificationSuccessFragmentSubcomponent.Factory get(
          ) {
        return new VerificationSuccessFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringFaqFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringFaqFragment.CreditMonitoringFaqFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringFaqFragment.CreditMonitoringFaqFragmentSubcomponent.Factory get(
          ) {
        return new CreditMonitoringFaqFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringInfoFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringInfoFragment.CreditMonitoringInfoFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringInfoFragment.CreditMonitoringInfoFragmentSubcomponent.Factory get(
          ) {
        return new CreditMonitoringInfoFragmentFactory(appComponents);
      }
    };
    this.creditScoreFactorFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditScoreFactorFragment.CreditScoreFactorFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditScoreFactorFragment.CreditScoreFactorFragmentSubcomponent.Factory get(
          ) {
        return new CreditScoreFactorFragmentFactory(appComponents);
      }
    };
    this.contactSupportBottomSheetFactoryProvider = new Provider<CMFragmentModule_ContributeContactSupportBottomSheet.ContactSupportBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeContactSupportBottomSheet.ContactSupportBottomSheetSubcomponent.Factory get(
          ) {
        return new ContactSupportBottomSheetFactory(appComponents);
      }
    };
    this.oneTimePasscodeBottomSheetFactoryProvider = new Provider<CMFragmentModule_ContributeOneTimePasscodeBottomSheet.OneTimePasscodeBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeOneTimePasscodeBottomSheet.OneTimePasscodeBottomSheetSubcomponent.Factory get(
          ) {
        return new OneTimePasscodeBottomSheetFactory(appComponents);
      }
    };
    this.flowDecisionFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeFlowDecisionFragment.FlowDecisionFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeFlowDecisionFragment.FlowDecisionFragmentSubcomponent.Factory get(
          ) {
        return new FlowDecisionFragmentFactory(appComponents);
      }
    };
    // From here to the reportCreditBottomSheet provider, the fields being assigned are the ones
    // declared at the top of this class. Their declaration order matches the assignment order.
    this.creditReportFragmentSubcomponentFactory = new Provider<CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.Factory get(
          ) {
        return new CreditReportFragmentFactory(appComponents);
      }
    };
    this.creditReportViewPagerFragmentSubcomponentFactory = new Provider<CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.Factory get(
          ) {
        return new CreditReportViewPagerFragmentFactory(appComponents);
      }
    };
    this.creditAlertsMainFragmentSubcomponentFactory = new Provider<CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.Factory get(
          ) {
        return new CreditAlertsMainFragmentFactory(appComponents);
      }
    };
    this.newCreditAlertsFragmentSubcomponentFactory = new Provider<CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.Factory get(
          ) {
        return new NewCreditAlertsFragmentFactory(appComponents);
      }
    };
    this.creditAlertTypesBottomSheetSubcomponentFactory = new Provider<CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.Factory get(
          ) {
        return new CreditAlertTypesBottomSheetFactory(appComponents);
      }
    };
    this.creditAlertDetailFragmentSubcomponentFactory = new Provider<CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.Factory get(
          ) {
        return new CreditAlertDetailFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringSettingsFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent.Factory get(
          ) {
        return new CreditMonitoringSettingsFragmentFactory(appComponents);
      }
    };
    this.reportAlertBottomSheetSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent.Factory get(
          ) {
        return new ReportAlertBottomSheetFactory(appComponents);
      }
    };
    this.creditReportVerificationFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent.Factory get(
          ) {
        return new CreditReportVerificationFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringSetUpInfoFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent.Factory get(
          ) {
        return new CreditMonitoringSetUpInfoFragmentFactory(appComponents);
      }
    };
    this.creditMonitoringLearnMoreBottomSheetSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.Factory get(
          ) {
        return new CreditMonitoringLearnMoreBottomSheetFactory(appComponents);
      }
    };
    this.reportSummaryFaqFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryFaqFragment.ReportSummaryFaqFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryFaqFragmentFactory(appComponents);
      }
    };
    this.reportSummaryPersonalInfoFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryPersonalInfoFragment.ReportSummaryPersonalInfoFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryPersonalInfoFragmentFactory(appComponents);
      }
    };
    this.creditReportPagerItemFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeCreditReportPagerItemFragment.CreditReportPagerItemFragmentSubcomponent.Factory get(
          ) {
        return new CreditReportPagerItemFragmentFactory(appComponents);
      }
    };
    this.reportSummaryPublicRecordsFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryPublicRecordsFragment.ReportSummaryPublicRecordsFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryPublicRecordsFragmentFactory(appComponents);
      }
    };
    this.reportSummaryInquiriesListFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryInquiriesListFragment.ReportSummaryInquiriesListFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryInquiriesListFragmentFactory(appComponents);
      }
    };
    this.publicRecordsDetailFragmentSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributePublicRecordsDetailFragment.PublicRecordsDetailFragmentSubcomponent.Factory get(
          ) {
        return new PublicRecordsDetailFragmentFactory(appComponents);
      }
    };
    this.reportSummaryAccountsFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryAccountsFragment.ReportSummaryAccountsFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryAccountsFragmentFactory(appComponents);
      }
    };
    this.reportSummaryInquiriesDetailsFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryInquiriesDetailsFragment.ReportSummaryInquiriesDetailsFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryInquiriesDetailsFragmentFactory(appComponents);
      }
    };
    this.reportSummaryAccountDetailFragmentFactoryProvider = new Provider<CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportSummaryAccountDetailFragment.ReportSummaryAccountDetailFragmentSubcomponent.Factory get(
          ) {
        return new ReportSummaryAccountDetailFragmentFactory(appComponents);
      }
    };
    this.reportCreditBottomSheetSubcomponentFactoryProvider = new Provider<CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.Factory>() {
      @Override
      public CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.Factory get(
          ) {
        return new ReportCreditBottomSheetFactory(appComponents);
      }
    };
    // Service factories start here. This one supplies
    // ServiceModule_ContributeVpnService.VPNServiceSubcomponent.Factory, which is a separate type
    // from the Wi-Fi one assigned next.
    this.vPNServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributeVpnService.VPNServiceSubcomponent.Factory>() {
      @Override
      public ServiceModule_ContributeVpnService.VPNServiceSubcomponent.Factory get(
          ) {
        return new VpnServiceFactory(appComponents);
      }
    };
    // The module class name ends in ContributeVpnService, but the type provided is
    // WifiServiceSubcomponent.Factory. It is independent of the VPNServiceSubcomponent provider
    // above, and replacing one does not affect the other.
    this.wifiServiceSubcomponentFactoryProvider = new Provider<WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent.Factory>() {
      @Override
      public WiFiServiceModule_ContributeVpnService.WifiServiceSubcomponent.Factory get(
          ) {
        return new WifiServiceFactory(appComponents);
      }
    };
    // Last of the three service factories; the remaining assignments are VPN, user-management,
    // notification, VSM and PDC screens.
    this.vSMServiceSubcomponentFactoryProvider = new Provider<VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent.Factory>() {
      @Override
      public VSMServiceModule_ContributeVSMService.VSMServiceSubcomponent.Factory get(
          ) {
        return new VsmServiceFactory(appComponents);
      }
    };
    this.vpnSetupLandingScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetupLandingScreen.VpnSetupLandingScreenSubcomponent.Factory get(
          ) {
        return new VpnSetupLandingScreenFactory(appComponents);
      }
    };
    // The module is ContributeVpnLearnMore, while the subcomponent and factory are
    // VpnInfoFragment.
    this.vpnInfoFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent.Factory get(
          ) {
        return new VpnInfoFragmentFactory(appComponents);
      }
    };
    this.vpnSystemPermissionScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSystemPermissionScreen.VpnSystemPermissionScreenSubcomponent.Factory get(
          ) {
        return new VpnSystemPermissionScreenFactory(appComponents);
      }
    };
    this.vpnSetupProgressScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetupProgressScreen.VpnSetupProgressScreenSubcomponent.Factory get(
          ) {
        return new VpnSetupProgressScreenFactory(appComponents);
      }
    };
    this.vpnSetupDataDisclosureSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetupDataDisclosure.VpnSetupDataDisclosureSubcomponent.Factory get(
          ) {
        return new VpnSetupDataDisclosureFactory(appComponents);
      }
    };
    this.vpnOverViewScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnOverViewScreen.VpnOverViewScreenSubcomponent.Factory get(
          ) {
        return new VpnOverViewScreenFactory(appComponents);
      }
    };
    this.vpnSetupSuccessScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetupSuccessScreen.VpnSetupSuccessScreenSubcomponent.Factory get(
          ) {
        return new VpnSetupSuccessScreenFactory(appComponents);
      }
    };
    this.suggestDisconnectFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent.Factory get(
          ) {
        return new SuggestDisconnectFragmentFactory(appComponents);
      }
    };
    this.vpnSettingsBottomSheetSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSettingsBottomSheet.VpnSettingsBottomSheetSubcomponent.Factory get(
          ) {
        return new VpnSettingsBottomSheetFactory(appComponents);
      }
    };
    this.vpnProtectFeaturesSheetSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnProtectFeaturesSheet.VpnProtectFeaturesSheetSubcomponent.Factory get(
          ) {
        return new VpnProtectFeaturesSheetFactory(appComponents);
      }
    };
    this.vPNLocationInfoSheetSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVPNLocationInfoSheet.VPNLocationInfoSheetSubcomponent.Factory get(
          ) {
        return new VpnLocationInfoSheetFactory(appComponents);
      }
    };
    this.vpnSettingsFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSettingsFragment.VpnSettingsFragmentSubcomponent.Factory get(
          ) {
        return new VpnSettingsFragmentFactory(appComponents);
      }
    };
    this.vpnNotificationSettingFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnNotificationFragment.VpnNotificationSettingFragmentSubcomponent.Factory get(
          ) {
        return new VpnNotificationSettingFragmentFactory(appComponents);
      }
    };
    this.vpnProtectMeSettingFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSettingProtectMeFragment.VpnProtectMeSettingFragmentSubcomponent.Factory get(
          ) {
        return new VpnProtectMeSettingFragmentFactory(appComponents);
      }
    };
    this.locationPermissionSetupScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent.Factory get(
          ) {
        return new LocationPermissionSetupScreenFactory(appComponents);
      }
    };
    this.locationPermissionDeviceSettingsSetupScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent.Factory get(
          ) {
        return new LocationPermissionDeviceSettingsSetupScreenFactory(appComponents);
      }
    };
    this.locationPermissionResultScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.Factory get(
          ) {
        return new LocationPermissionResultScreenFactory(appComponents);
      }
    };
    this.appListFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeAppListFragment.AppListFragmentSubcomponent.Factory get(
          ) {
        return new AppListFragmentFactory(appComponents);
      }
    };
    // The module says Fragment; the subcomponent type is VPNProtectionUnavailableBottomSheet.
    this.vPNProtectionUnavailableBottomSheetSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent.Factory get(
          ) {
        return new VpnProtectionUnavailableBottomSheetFactory(appComponents);
      }
    };
    // The module says LocationPermissionRequestFragment; the subcomponent type is
    // LocationPermissionRequestScreen.
    this.locationPermissionRequestScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent.Factory get(
          ) {
        return new LocationPermissionRequestScreenFactory(appComponents);
      }
    };
    this.vpnSetupErrorFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetupErrorFragment.VpnSetupErrorFragmentSubcomponent.Factory get(
          ) {
        return new VpnSetupErrorFragmentFactory(appComponents);
      }
    };
    this.disconnectWifiInstructionsFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeDisconnectWifiInstructionsFragment.DisconnectWifiInstructionsFragmentSubcomponent.Factory get(
          ) {
        return new DisconnectWifiInstructionsFragmentFactory(appComponents);
      }
    };
    this.secureVPNNotificationsFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeSecureVpnNotificationsSettings.SecureVPNNotificationsFragmentSubcomponent.Factory get(
          ) {
        return new SecureVpnNotificationsFragmentFactory(appComponents);
      }
    };
    this.vpnSetupSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnSetup.VpnSetupSubcomponent.Factory get(
          ) {
        return new VpnSetupFactory(appComponents);
      }
    };
    this.vPNBandwidthBottomSheetSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent.Factory get(
          ) {
        return new VpnBandwidthBottomSheetFactory(appComponents);
      }
    };
    this.vPNARNotEnabledScreenSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVPNARNotEnabledScreen.VPNARNotEnabledScreenSubcomponent.Factory get(
          ) {
        return new VpnArNotEnabledScreenFactory(appComponents);
      }
    };
    this.killSwitchProgressFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent.Factory get(
          ) {
        return new KillSwitchProgressFragmentFactory(appComponents);
      }
    };
    this.vpnCellularNetworkConnectionFragmentSubcomponentFactoryProvider = new Provider<VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeVpnCellularNetworkConnectionFragment.VpnCellularNetworkConnectionFragmentSubcomponent.Factory get(
          ) {
        return new VpnCellularNetworkConnectionFragmentFactory(appComponents);
      }
    };
    // The module says CountrySelectionFragment; the subcomponent type is CountrySelectionSheet.
    // The field is declared among the credit-monitoring fields above.
    this.countrySelectionSheetSubcomponentFactory = new Provider<VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.Factory>() {
      @Override
      public VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.Factory get(
          ) {
        return new CountrySelectionSheetFactory(appComponents);
      }
    };
    this.myAccountFragmentSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory get(
          ) {
        return new MyAccountFragmentFactory(appComponents);
      }
    };
    this.addPhoneNumberBottomSheetSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new AddPhoneNumberBottomSheetFactory(appComponents);
      }
    };
    // The module says VerifyPhoneNumberBottomSheet; the subcomponent adds Otp:
    // VerifyPhoneNumberOtpBottomSheet.
    this.verifyPhoneNumberOtpBottomSheetSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory get(
          ) {
        return new VerifyPhoneNumberOtpBottomSheetFactory(appComponents);
      }
    };
    this.confirmRemovePhoneNumberBottomSheetSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new ConfirmRemovePhoneNumberBottomSheetFactory(appComponents);
      }
    };
    this.myDevicesFragmentSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory get(
          ) {
        return new MyDevicesFragmentFactory(appComponents);
      }
    };
    this.myAccountNotificationsSettingsSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.Factory get(
          ) {
        return new MyAccountNotificationsSettingsFactory(appComponents);
      }
    };
    this.addDeviceFragmentSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.Factory get(
          ) {
        return new AddDeviceFragmentFactory(appComponents);
      }
    };
    this.phoneNumberAddedSuccessBottomSheetSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.Factory get(
          ) {
        return new PhoneNumberAddedSuccessBottomSheetFactory(appComponents);
      }
    };
    this.removePhoneNumberBottomSheetSubcomponentFactory = new Provider<UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.Factory>() {
      @Override
      public UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.Factory get(
          ) {
        return new RemovePhoneNumberBottomSheetFactory(appComponents);
      }
    };
    this.notificationsPermissionBottomSheetSubcomponentFactory = new Provider<NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.Factory>() {
      @Override
      public NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.Factory get(
          ) {
        return new NotificationsPermissionBottomSheetFactory(appComponents);
      }
    };
    // VSM screen factories. Like the others, each get() creates a new factory from appComponents.
    this.vSMOnBoardingLandingFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.VSMOnBoardingLandingFragmentSubcomponent.Factory get(
          ) {
        return new VsmOnBoardingLandingFragmentFactory(appComponents);
      }
    };
    this.vSMMainScanFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeVSMMainScanFragment.VSMMainScanFragmentSubcomponent.Factory get(
          ) {
        return new VsmMainScanFragmentFactory(appComponents);
      }
    };
    this.vSMScanLearnMoreInfoFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeVSMScanLearnMoreInfoFragment.VSMScanLearnMoreInfoFragmentSubcomponent.Factory get(
          ) {
        return new VsmScanLearnMoreInfoFragmentFactory(appComponents);
      }
    };
    this.threatsListFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeThreatsListFragment.ThreatsListFragmentSubcomponent.Factory get(
          ) {
        return new ThreatsListFragmentFactory(appComponents);
      }
    };
    // The module is ContributeHandlingThreatsLearnMoreFragment; the subcomponent is
    // HandleThreatsLearnMoreFragment.
    this.handleThreatsLearnMoreFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeHandlingThreatsLearnMoreFragment.HandleThreatsLearnMoreFragmentSubcomponent.Factory get(
          ) {
        return new HandleThreatsLearnMoreFragmentFactory(appComponents);
      }
    };
    this.threatInfoBottomSheetSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeThreatInfoBottomSheet.ThreatInfoBottomSheetSubcomponent.Factory get(
          ) {
        return new ThreatInfoBottomSheetFactory(appComponents);
      }
    };
    this.resolveThreatsSuccessFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeResolveThreatsSuccessFragment.ResolveThreatsSuccessFragmentSubcomponent.Factory get(
          ) {
        return new ResolveThreatsSuccessFragmentFactory(appComponents);
      }
    };
    this.vSMInAppLandingFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeVSMInAppLandingFragment.VSMInAppLandingFragmentSubcomponent.Factory get(
          ) {
        return new VsmInAppLandingFragmentFactory(appComponents);
      }
    };
    this.storagePermissionSetupFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeStoragePermissionSetupFragment.StoragePermissionSetupFragmentSubcomponent.Factory get(
          ) {
        return new StoragePermissionSetupFragmentFactory(appComponents);
      }
    };
    this.resolveThreatsCelebrationFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeResolveThreatsCelebrationFragment.ResolveThreatsCelebrationFragmentSubcomponent.Factory get(
          ) {
        return new ResolveThreatsCelebrationFragmentFactory(appComponents);
      }
    };
    // The module is ContributeResolveStoragePermissionCelebrationFragment; the subcomponent drops
    // "Resolve": StoragePermissionCelebrationFragment.
    this.storagePermissionCelebrationFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeResolveStoragePermissionCelebrationFragment.StoragePermissionCelebrationFragmentSubcomponent.Factory get(
          ) {
        return new StoragePermissionCelebrationFragmentFactory(appComponents);
      }
    };
    this.vSMSettingFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeVSMSettingFragment.VSMSettingFragmentSubcomponent.Factory get(
          ) {
        return new VsmSettingFragmentFactory(appComponents);
      }
    };
    this.trustedListFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeTrustedListFragment.TrustedListFragmentSubcomponent.Factory get(
          ) {
        return new TrustedListFragmentFactory(appComponents);
      }
    };
    this.scheduleScanSettingFragmentSubcomponentFactoryProvider = new Provider<VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent.Factory>() {
      @Override
      public VSMUiFragmentModule_ContributeScheduleScanSettingFragment.ScheduleScanSettingFragmentSubcomponent.Factory get(
          ) {
        return new ScheduleScanSettingFragmentFactory(appComponents);
      }
    };
    // PDC screen factories, the final group. Adding a screen means one field, one provider of this
    // form, and the matching factory class taking appComponents.
    this.pDCQuickTourInfoBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent.Factory>() {
      @Override
      public PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent.Factory get(
          ) {
        return new PdcQuickTourInfoBottomSheetFactory(appComponents);
      }
    };
    this.pDCDashboardListFragmentSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent.Factory>() {
      @Override
      public PDCUIFragmentModule_ContributePDCDashboardListFragment.PDCDashboardListFragmentSubcomponent.Factory get(
          ) {
        return new PdcDashboardListFragmentFactory(appComponents);
      }
    };
    this.pDCFrequentlyQuestionsFragmentSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent.Factory>() {
      @Override
      public PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent.Factory get(
          ) {
        return new PdcFrequentlyQuestionsFragmentFactory(appComponents);
      }
    };
    this.pDCMoreOptionsBottomSheetSubcomponentFactoryProvider = new Provider<PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent.Factory>() {
      @Override
      public PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent.Factory get(
          ) {
        return new PdcMoreOptionsBottomSheetFactory(appComponents);
      }
    };
  }

  /**
   * Injects the members of an OnPhoneNumberAddedAction that was constructed elsewhere.
   * Precondition: appLocalStateManagerProvider must be assigned before this runs. A null field
   * throws NullPointerException here, and the instance is left without its state manager.
   */
  private OnPhoneNumberAddedAction injectOnPhoneNumberAddedActionMembers(
      OnPhoneNumberAddedAction instance) {
    // The provider is queried on every injection. Whether two actions share one
    // AppLocalStateManager depends on how that binding is scoped, not on this line.
    OnPhoneNumberAddedAction_MembersInjector.injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    // Returns the same object it was given, now with the field set, so the call can be used inline
    // where the action is created.
    return instance;
  }
}
