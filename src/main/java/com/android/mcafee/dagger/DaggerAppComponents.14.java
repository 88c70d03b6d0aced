package com.android.mcafee.dagger;

import com.android.mcafee.activation.licensecheck.LicenseCheckFragment;
import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet;
import com.android.mcafee.activation.onboarding.WhatsNewFragment;
import com.android.mcafee.activation.onboarding.a.WelcomeFragment;
import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer;
import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingFlowFragment;
import com.android.mcafee.activation.onboarding.b.OnBoardingWelcomeFragment;
import com.android.mcafee.activation.onboarding.b.QuickTourLearnMoreBottomSheet;
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment;
import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet;
import com.android.mcafee.activation.phonenumberverification.VerifyIspErrorFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment;
import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet;
import com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment;
import com.android.mcafee.activation.registration.OnBoardingCreateAccount;
import com.android.mcafee.activation.registration.OnBoardingCreateAccountAuth0;
import com.android.mcafee.activation.subscription.SubscriptionIntro;
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1;
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings;
import com.android.mcafee.identity.survey.fragment.SurveyFragment;
import com.android.mcafee.identity.ui.fragments.AddEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddIdentityBottomSheet;
import com.android.mcafee.identity.ui.fragments.AddPhoneNumberFragment;
import com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment;
import com.android.mcafee.identity.ui.fragments.AssetBreachFoundFragment;
import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment;
import com.android.mcafee.identity.ui.fragments.BreachHashPwdInfoBottomSheet;
import com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet;
import com.android.mcafee.identity.ui.fragments.ChangePasswordHelpFragment;
import com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment;
import com.android.mcafee.identity.ui.fragments.DWSAccountSuccessFragment;
import com.android.mcafee.identity.ui.fragments.DWSAddPhoneNumberBottomSheet;
import com.android.mcafee.identity.ui.fragments.DWSBreachCountScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSBreachesScanProgressFragment;
import com.android.mcafee.identity.ui.fragments.DWSCountryListSelectionBottomSheet;
import com.android.mcafee.identity.ui.fragments.DWSDecisionFragment;
import com.android.mcafee.identity.ui.fragments.DWSInfoFragment;
import com.android.mcafee.identity.ui.fragments.DWSIntroductionFragment;
import com.android.mcafee.identity.ui.fragments.DWSMainFragment;
import com.android.mcafee.identity.ui.fragments.DWSMoreHelpFragment;
import com.android.mcafee.identity.ui.fragments.IDPSPlusFragment;
import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityBreachDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachGroupDetailFragment;
import com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet;
import com.android.mcafee.identity.ui.fragments.IdentityFixSuccessFragment;
import com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.ui.fragments.IdentityPrivacyDisclosure;
import com.android.mcafee.identity.ui.fragments.IdentityProtectionAddAssetFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment;
import com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment;
import com.android.mcafee.identity.ui.fragments.IdentityTextNotificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet;
import com.android.mcafee.identity.ui.fragments.NewBreachesFragment;
import com.android.mcafee.identity.ui.fragments.NotificationPermissionSetupScreen;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWClean;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWTrouble;
import com.android.mcafee.identity.ui.fragments.OnBoardingDWVerificationFragment;
import com.android.mcafee.identity.ui.fragments.OnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.PhoneNumberVerificationBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveAssetBottomSheet;
import com.android.mcafee.identity.ui.fragments.RemoveItemBottomSheet;
import com.android.mcafee.identity.ui.fragments.ResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.ui.fragments.StrongPasswordTipsBottomSheet;
import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet;
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel;
import com.android.mcafee.pscoreui.fragment.ProtectionScoreGainedBottomSheet;
import com.android.mcafee.pscoreui.psinfo.PSInfoFragment;
import com.android.mcafee.ui.app_rating.AppRatingDialogFragment;
import com.android.mcafee.ui.app_rating.AppRatingReviewDialogFragment;
import com.android.mcafee.ui.dashboard.ARNotEnabledScreen;
import com.android.mcafee.ui.dashboard.DashboardFragment;
import com.android.mcafee.ui.dashboard.PScoreEducationBottomSheet;
import com.android.mcafee.ui.dashboard.VPNProtectionBottomSheet;
import com.android.mcafee.ui.dashboard.services.ServicesFragment;
import com.android.mcafee.ui.dashboard.settings.AboutUsFragment;
import com.android.mcafee.ui.dashboard.settings.SettingsFragment;
import com.android.mcafee.ui.dashboard.settings.TroubleshootFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackFragment;
import com.android.mcafee.ui.dashboard.settings.feedback.fragment.FeedbackNegativeConfirmationFragment;
import com.android.mcafee.ui.dashboard.settings.myNotifications.fragments.MyNotificationsFragment;
import com.android.mcafee.ui.dashboard.settings.support.SupportFragment;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredFragment;
import com.android.mcafee.ui.error.ErrorSupportFragment;
import com.android.mcafee.ui.framework.BaseActivity;
import com.android.mcafee.ui.framework.EULAFragment;
import com.android.mcafee.ui.framework.PostEulaServicesFragment;
import com.android.mcafee.ui.framework.VZPreSplashFragment;
import com.android.mcafee.ui.new_features.ExploreNewFeaturesFragment;
import com.android.mcafee.ui.nointernet.fragment.NoInternetFragment;
import com.android.mcafee.ui.notification.NotificationPermissionFragment;
import com.android.mcafee.usermanagement.adddevice.AddDeviceFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyDevicesFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.MyAccountFragment;
import com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet;
import com.android.mcafee.usermanagement.mydevices.MyDevicesFragment;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeComparePlanFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePurchaseCelebrationFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.fragment.ComparePlanFragment;
import com.zenrivio.billingui.fragment.PlanDetailsFragment;
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment;
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeNewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSettingsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportPagerItemFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportVerificationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreFactorFragment;
import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment;
import com.zenrivio.creditmonitoring.ui.fragment.FlowDecisionFragment;
import com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.IdentityCreditFreezeFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.KBAVerificationFragment;
import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment;
import com.zenrivio.creditmonitoring.ui.fragment.OneTimePasscodeBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.PublicRecordsDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountDetailFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryAccountsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesDetailsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryInquiriesListFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPersonalInfoFragment;
import com.zenrivio.creditmonitoring.ui.fragment.ReportSummaryPublicRecordsFragment;
import com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationFailureFragment;
import com.zenrivio.creditmonitoring.ui.fragment.VerificationSuccessFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.IdentityRestorationInsuranceFragment;
import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment;
import com.zenrivio.notification.permissions.NotificationsPermissionBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.AllthreatResolvedSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment;
import com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.LocationPermissionSettingsFragment;
import com.zenrivio.onboarding.scan.ui.fragment.MainScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.OnboardThreatListFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanLocationRequestFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen;
import com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment;
import com.zenrivio.onboarding.scan.ui.fragment.SecurityRisksFragment;
import com.zenrivio.onboarding.scan.ui.fragment.ThreatDetailsBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.VZWifiBasicUserUpgradeBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiSystemMoreInfoFragment;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatBottomSheet;
import com.zenrivio.onboarding.scan.ui.fragment.WifiThreatConfirmBottomSheet;
import com.zenrivio.parental.fragment.AddAppleIdBottomSheet;
import com.zenrivio.parental.fragment.ChildLinkDownloadFragment;
import com.zenrivio.parental.fragment.CreateAppleIdBottomSheet;
import com.zenrivio.parental.fragment.CreateAppleIdFragment;
import com.zenrivio.pdc.ui.fragment.AddOrEditEmailBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditNameBottomSheet;
import com.zenrivio.pdc.ui.fragment.AddOrEditPhoneNumberBottomSheet;
import com.zenrivio.pdc.ui.fragment.EditDOBBottomSheet;
import com.zenrivio.pdc.ui.fragment.InProgressBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.NoDataBrokerSitesFragment;
import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCDashboardListFragment;
import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment;
import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment;
import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCScanningFragment;
import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet;
import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment;
import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment;
import com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment;
import com.zenrivio.pdc.ui.fragment.PdcSearchViewBottomSheet;
import com.zenrivio.pdc.ui.fragment.RemovedBrokersListFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBPermissionSetupFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBPreCheckFragment;
import com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSafeWifiLandingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanLearnMore;
import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet;
import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment;
import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment;
import com.zenrivio.safewifi.ui.fragment.LocationReminderFragment;
import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment;
import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi;
import com.zenrivio.safewifi.ui.fragment.WiFiScanInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WifiErrorFragment;
import com.zenrivio.safewifi.ui.fragment.WifiNotificationSetting;
import com.zenrivio.safewifi.ui.fragment.WifiScanFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartFragment;
import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment;
import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustWifiRenameBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListActionBottomSheet;
import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment;
import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet;
import com.zenrivio.vpn.VPNService;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeCountrySelectionFragment;
import com.zenrivio.vpn.ui.fragment.AppListFragment;
import com.zenrivio.vpn.ui.fragment.LocationPermissionResultScreen;
import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet;
import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet;
import com.zenrivio.vpn.ui.fragment.VpnInfoFragment;
import com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet;
import com.zenrivio.vpn.ui.fragment.VpnSetupDataDisclosure;
import com.zenrivio.vpn.ui.fragment.VpnSetupLandingScreen;
import com.zenrivio.vpn.ui.home.CountrySelectionSheet;
import com.zenrivio.vpn.ui.home.KillSwitchProgressFragment;
import com.zenrivio.vpn.ui.home.VPNARNotEnabledScreen;
import com.zenrivio.vpn.ui.home.VPNLocationInfoSheet;
import com.zenrivio.vpn.ui.home.VpnNotificationSettingFragment;
import com.zenrivio.vpn.ui.home.VpnOverViewScreen;
import com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet;
import com.zenrivio.vpn.ui.home.VpnProtectMeSettingFragment;
import com.zenrivio.vpn.ui.home.VpnSettingsFragment;
import com.zenrivio.vpn.ui.notificationsSettings.SecureVPNNotificationsFragment;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen;
import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnCellularNetworkConnectionFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnSetup;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupProgressScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSetupSuccessScreen;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen;
import com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment;
import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment;
import com.zenrivio.vsm.ui.VSMService;
import com.zenrivio.vsm.ui.fragments.HandleThreatsLearnMoreFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.ResolveThreatsSuccessFragment;
import com.zenrivio.vsm.ui.fragments.ScheduleScanSettingFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionCelebrationFragment;
import com.zenrivio.vsm.ui.fragments.StoragePermissionSetupFragment;
import com.zenrivio.vsm.ui.fragments.ThreatInfoBottomSheet;
import com.zenrivio.vsm.ui.fragments.ThreatsListFragment;
import com.zenrivio.vsm.ui.fragments.TrustedListFragment;
import com.zenrivio.vsm.ui.fragments.VSMInAppLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMMainScanFragment;
import com.zenrivio.vsm.ui.fragments.VSMOnBoardingLandingFragment;
import com.zenrivio.vsm.ui.fragments.VSMScanLearnMoreInfoFragment;
import com.zenrivio.vsm.ui.fragments.VSMSettingFragment;
import com.zenrivio.wifi.WifiService;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one Provider per injector factory and builds the lookup from each injectable activity,
 * fragment or service class to its factory. The factory fields are private and per instance, and
 * the map reads them only when it is built.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
    /**
     * NewBreachesFragment lives in the identity UI package, yet its factory comes from
     * FragmentModule rather than DWSFragmentModule. Its bindings therefore have to be changed in
     * FragmentModule.
     */
    private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentSubcomponentFactory;

    /**
     * Keyed under OnBoardingDWVerificationFragment.class. The same DWS module also supplies the
     * basic upgrade, add email, both scan progress, monitored email and identity settings
     * factories declared below.
     */
    private Provider<DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory> onBoardingDWVerificationFragmentSubcomponentFactory;

    /**
     * Injects CreditReportFragment only. CreditReportViewPagerFragment and
     * CreditReportPagerItemFragment are separate keys with their own factories, so each keeps its
     * own injector.
     */
    private Provider<CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.Factory> creditReportFragmentSubcomponentFactory;

    /**
     * The module method says CountrySelectionFragment, but both the subcomponent and the map key
     * are CountrySelectionSheet from the VPN home package. A rename on either side has to be
     * matched by the key in the map.
     */
    private Provider<VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.Factory> countrySelectionSheetSubcomponentFactory;

    /**
     * Despite the module method name, this factory injects SubscriptionLegalFragment and is keyed
     * under that class. The SubscriptionDetailsFragment key in the map is a different class, from
     * the identity insurance restoration package, and has its own provider. Renaming to match the
     * method would collide with that key.
     */
    private Provider<BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory> subscriptionLegalFragmentSubcomponentFactory;

    /**
     * As with NewBreachesFragment, this identity screen is supplied by FragmentModule, not the DWS
     * module. It is keyed under AddressedBreachesFragment.class only.
     */
    private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentSubcomponentFactory;

    /**
     * Injects BasicUpgradeFragment. The BasicUpgradeViewModel provider declared at the end of the
     * fields is not reached through this factory's map entry.
     */
    private Provider<DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory> basicUpgradeFragmentSubcomponentFactory;

    /**
     * Keyed under CreditReportViewPagerFragment.class. CreditReportPagerItemFragment is a
     * different class and is injected by its own factory, not this one.
     */
    private Provider<CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.Factory> creditReportViewPagerFragmentSubcomponentFactory;

    /**
     * Injects MyAccountFragment only. MyAccountNotificationsSettings, in the notificationsSettings
     * package, is a separate key with its own factory.
     */
    private Provider<UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory> myAccountFragmentSubcomponentFactory;

    /**
     * Injects the billing PurchaseCelebrationFragment. The license, threat and storage celebration
     * screens in the map each use their own factory.
     */
    private Provider<BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory> purchaseCelebrationFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentSubcomponentFactory;

    /**
     * Injects the identity AddEmailBottomSheet. The PDC AddOrEditEmailBottomSheet is a different
     * key with its own provider.
     */
    private Provider<DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory> addEmailBottomSheetSubcomponentFactory;

    /**
     * One of four CM alert factories held here, the others being new alerts, alert types and alert
     * detail. Each is keyed by its own class, so a lookup for one never falls through to another.
     */
    private Provider<CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.Factory> creditAlertsMainFragmentSubcomponentFactory;

    /**
     * This is the user management AddPhoneNumberBottomSheet. The identity AddPhoneNumberFragment,
     * DWSAddPhoneNumberBottomSheet and the PDC AddOrEditPhoneNumberBottomSheet are each separate
     * keys with their own providers. Keep them apart when moving bindings.
     */
    private Provider<UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory> addPhoneNumberBottomSheetSubcomponentFactory;

    private Provider<BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory> comparePlanFragmentSubcomponentFactory;

    /**
     * Injects ErrorSupportFragment only. EulaCSPServicesErrorSupportFragment has an overlapping
     * name but is a separate key with its own provider.
     */
    private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentSubcomponentFactory;

    /**
     * The module method says BreachCountProgress, but the subcomponent and the key are
     * DWSBreachCountScanProgressFragment. This is a different screen from
     * DWSBreachesScanProgressFragment, whose factory is declared a few fields below. The two must
     * stay mapped to their own classes.
     */
    private Provider<DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory> dwsBreachCountScanProgressFragmentSubcomponentFactory;

    /**
     * Injects NewCreditAlertsFragment from credit monitoring. It is unrelated to
     * NewBreachesFragment, which comes from FragmentModule.
     */
    private Provider<CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.Factory> newCreditAlertsFragmentSubcomponentFactory;

    /**
     * The module method says VerifyPhoneNumberBottomSheet, but this factory injects the user
     * management VerifyPhoneNumberOtpBottomSheet. The activation VerifyPhoneNumberBottomSheet is a
     * separate class with its own provider. Swapping the two would still compile because of the
     * raw casts in the map, and would fail only when either sheet is injected.
     */
    private Provider<UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory> verifyPhoneNumberOtpBottomSheetSubcomponentFactory;

    /**
     * Injects ChildSubscriptionExpiredFragment. SubscriptionExpireFragment and the dashboard
     * TrialExpiredFragment are separate keys, each with its own factory.
     */
    private Provider<BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory> childSubscriptionExpiredFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactory;

    /**
     * This is the counterpart of the breach count progress factory above, and it is keyed under
     * DWSBreachesScanProgressFragment.class.
     */
    private Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory> dwsBreachesScanProgressFragmentSubcomponentFactory;

    private Provider<CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.Factory> creditAlertTypesBottomSheetSubcomponentFactory;

    /**
     * The module method says ConfirmRemovePhone, and the injected type is
     * ConfirmRemovePhoneNumberBottomSheet. RemovePhoneNumberBottomSheet, in the same package, is a
     * separate key with a separate factory.
     */
    private Provider<UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory> confirmRemovePhoneNumberBottomSheetSubcomponentFactory;

    /**
     * The module method says SafeWifiLandingScreen, while the subcomponent and the key are
     * SafeWifiLandingFragment. Look up the key, not the method, when tracing which screen this
     * injects.
     */
    private Provider<WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory> safeWifiLandingFragmentSubcomponentFactory;

    /**
     * This is separate from the FeedbackFragment factory; each feedback screen is keyed by its own
     * class.
     */
    private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory> feedbackNegativeConfirmationFragmentSubcomponentFactory;

    /**
     * Injects OnBoardingMonitoredEmailFragment. IdentityMoniterEmailsListFragment, spelled as it
     * stands, is another key with its own factory.
     */
    private Provider<DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory> onBoardingMonitoredEmailFragmentSubcomponentFactory;

    private Provider<CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.Factory> creditAlertDetailFragmentSubcomponentFactory;

    /**
     * Injects MyDevicesFragment only. AddDeviceFragment, in the adddevice package, is keyed
     * separately.
     */
    private Provider<UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory> myDevicesFragmentSubcomponentFactory;

    /**
     * The module method says WifiScanLearnMore, but the subcomponent and the key are
     * WiFiScanInfoFragment, with a capital F in WiFi. WifiScanStartInfoFragment and
     * WifiSystemMoreInfoFragment are different classes with their own providers.
     */
    private Provider<WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory> wiFiScanInfoFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory> trialExpiredFragmentSubcomponentFactory;

    /**
     * The module method and the subcomponent both name IdentitySettingsFragment.
     * IdentitySettingDetailsFragment and the PDC settings screens are separate keys.
     */
    private Provider<DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory> identitySettingsFragmentSubcomponentFactory;

    /**
     * This is a plain Provider of BasicUpgradeViewModel, not an injector factory, so it has no
     * entry in the class-to-factory map below. BasicUpgradeFragment is injected through its own
     * subcomponent factory above.
     */
    private Provider<BasicUpgradeViewModel> basicUpgradeViewModelProvider;

    // Maps each injectable activity, fragment and service class to its injector factory provider.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactoryMap() {
        // A new map is built on every call from whatever the provider fields hold at that moment,
        // so nothing here caches an earlier result. 265 is only the expected size MapBuilder uses
        // to presize its map; it is not a limit, and puts beyond it still land. Each raw
        // (Provider) cast is needed because Java generics are invariant: a Provider of one
        // specific factory type is not a Provider<AndroidInjector.Factory<?>>. The cast also stops
        // the compiler from checking that a factory suits the class it is keyed under, so a wrong
        // pairing fails only when that class is injected. Keys are exact Class objects, so a
        // subclass of a mapped type finds no entry under its own runtime class and needs its own
        // put. A key put twice keeps only the later provider. The built map cannot be modified, so
        // new entries belong in this chain, not in the returned map.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(265)
                .put(BaseActivity.class, (Provider) baseActivitySubcomponentFactory)
                .put(VZPreSplashFragment.class, (Provider) splashFragmentSubcomponentFactory)
                .put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentFactory)
                .put(AboutUsFragment.class, (Provider) aboutUsFragmentSubcomponentFactory)
                .put(ServicesFragment.class, (Provider) servicesFragmentSubcomponentFactory)
                .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactory)
                .put(ExploreNewFeaturesFragment.class, (Provider) exploreNewFeaturesFragmentSubcomponentFactory)
                .put(ChildLinkDownloadFragment.class, (Provider) childLinkDownloadFragmentFactory)
                .put(CreateAppleIdFragment.class, (Provider) createAppleIdFragmentSubcomponentFactory)
                .put(AddAppleIdBottomSheet.class, (Provider) addAppleIdBottomSheetSubcomponentFactory)
                .put(CreateAppleIdBottomSheet.class, (Provider) createAppleIdBottomSheetSubcomponentFactory)
                .put(SupportFragment.class, (Provider) supportFragmentFactory)
                .put(MyNotificationsFragment.class, (Provider) myNotificationsFragmentFactory)
                .put(NewBreachesFragment.class, (Provider) newBreachesFragmentSubcomponentFactory)
                .put(AddressedBreachesFragment.class, (Provider) addressedBreachesFragmentSubcomponentFactory)
                .put(NoInternetFragment.class, (Provider) noInternetFragmentSubcomponentFactory)
                .put(ErrorSupportFragment.class, (Provider) errorSupportFragmentSubcomponentFactory)
                .put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactory)
                .put(FeedbackNegativeConfirmationFragment.class, (Provider) feedbackNegativeConfirmationFragmentSubcomponentFactory)
                .put(TrialExpiredFragment.class, (Provider) trialExpiredFragmentSubcomponentFactory)
                .put(EULAFragment.class, (Provider) eulaFragmentSubcomponentFactory)
                .put(PostEulaServicesFragment.class, (Provider) postEulaServicesFragmentSubcomponentFactory)
                .put(TroubleshootFragment.class, (Provider) troubleshootFragmentSubcomponentFactory)
                .put(WhatsNewFragment.class, (Provider) whatsNewFragmentSubcomponentFactory)
                .put(AppRatingReviewDialogFragment.class, (Provider) appRatingReviewDialogFragmentSubcomponentFactory)
                .put(AppRatingDialogFragment.class, (Provider) appRatingDialogFragmentSubcomponentFactory)
                .put(VPNProtectionBottomSheet.class, (Provider) vpnProtectionBottomSheetSubcomponentFactory)
                .put(PScoreEducationBottomSheet.class, (Provider) pScoreEducationBottomSheetFactoryProvider)
                .put(ARNotEnabledScreen.class, (Provider) arNotEnabledScreenFactoryProvider)
                .put(NotificationPermissionFragment.class, (Provider) notificationPermissionFragmentFactoryProvider)
                .put(WelcomeFragment.class, (Provider) welcomeFragmentFactoryProvider)
                .put(OnBoardingCreateAccount.class, (Provider) onBoardingCreateAccountFactoryProvider)
                .put(OnBoardingCreateAccountAuth0.class, (Provider) onBoardingCreateAccountAuth0FactoryProvider)
                .put(OnBoardingFlowFragment.class, (Provider) onBoardingFlowFragmentFactoryProvider)
                .put(OnBoardingWelcomeFragment.class, (Provider) onBoardingWelcomeFragmentFactoryProvider)
                .put(QuickTourLearnMoreBottomSheet.class, (Provider) quickTourLearnMoreBottomSheetFactoryProvider)
                .put(EulaCSPServicesErrorSupportFragment.class, (Provider) eulaCspServicesErrorSupportFragmentFactoryProvider)
                .put(PostRegistrationSetUpFragment.class, (Provider) postRegistrationSetUpFragmentFactoryProvider)
                .put(SubscriptionIntro.class, (Provider) subscriptionIntroFragmentFactoryProvider)
                .put(SubscriptionLearnMoreFragment.class, (Provider) subscriptionLearnMoreFragmentFactoryProvider)
                .put(LicenseVerifiedCelebrationBottomSheet.class, (Provider) licenseVerifiedCelebrationBottomSheetFactoryProvider)
                .put(LicenseCheckFragment.class, (Provider) licenseCheckFragmentFactoryProvider)
                .put(PhoneNumberVerificationIntroFragment.class, (Provider) phoneNumberVerificationIntroFragmentFactoryProvider)
                .put(SendPhoneNumberBottomSheet.class, (Provider) sendPhoneNumberBottomSheetFactoryProvider)
                .put(VerifyPhoneNumberBottomSheet.class, (Provider) verifyPhoneNumberBottomSheetFactoryProvider)
                .put(VerifyIspSubscriptionFragment.class, (Provider) verifyIspSubscriptionFragmentFactoryProvider)
                .put(CreateAccountPrimer.class, (Provider) createAccountPrimerFactoryProvider)
                .put(VerifyIspErrorFragment.class, (Provider) verifyIspErrorFragmentFactoryProvider)
                .put(SubscriptionIntroEx1.class, (Provider) subscriptionIntroEx1SubcomponentFactoryProvider)
                .put(ProtectionScoreGainedBottomSheet.class, (Provider) protectionScoreGainedBottomSheetSubcomponentFactory)
                .put(PSInfoFragment.class, (Provider) protectionScoreInfoFragmentSubcomponentFactory)
                .put(OnBoardingDWClean.class, (Provider) onBoardingDWCleanSubcomponentFactory)
                .put(OnBoardingDWTrouble.class, (Provider) onBoardingDWTroubleSubcomponentFactory)
                .put(DWSMainFragment.class, (Provider) dwsMainFragmentSubcomponentFactory)
                .put(IdentityBreachFragment.class, (Provider) identityBreachFragmentSubcomponentFactoryProvider)
                .put(IdentityBreachDetailFragment.class, (Provider) identityBreachDetailFragmentFactory)
                .put(DWSMoreHelpFragment.class, (Provider) dwsMoreHelpFragmentSubcomponentFactoryProvider)
                .put(ChangePasswordHelpFragment.class, (Provider) changePasswordHelpFragmentFactory)
                .put(IdentityFixSuccessFragment.class, (Provider) identityFixSuccessFragmentFactory)
                .put(DWSDecisionFragment.class, (Provider) dwsDecisionSubcomponentFactory)
                .put(DWSIntroductionFragment.class, (Provider) dwsIntroductionFragmentFactoryProvider)
                .put(DWSInfoFragment.class, (Provider) dwsInfoFragmentFactory)
                .put(DWSAccountSuccessFragment.class, (Provider) dwsAccountSuccessFragmentSubcomponentFactory)
                .put(NotificationPermissionSetupScreen.class, (Provider) notificationPermissionSetupSubcomponentFactory)
                .put(SurveyFragment.class, (Provider) dwsSurveySubcomponentFactory)
                .put(OnBoardingDWVerificationFragment.class, (Provider) onBoardingDWVerificationFragmentSubcomponentFactory)
                .put(BasicUpgradeFragment.class, (Provider) basicUpgradeFragmentSubcomponentFactory)
                .put(AddEmailBottomSheet.class, (Provider) addEmailBottomSheetSubcomponentFactory)
                .put(DWSBreachCountScanProgressFragment.class, (Provider) dwsBreachCountScanProgressFragmentSubcomponentFactory)
                .put(DWSBreachesScanProgressFragment.class, (Provider) dwsBreachesScanProgressFragmentSubcomponentFactory)
                .put(OnBoardingMonitoredEmailFragment.class, (Provider) onBoardingMonitoredEmailFragmentSubcomponentFactory)
                .put(IdentitySettingsFragment.class, (Provider) identitySettingsFragmentSubcomponentFactory)
                .put(StrongPasswordTipsBottomSheet.class, (Provider) strongPasswordTipsBottomSheetSubcomponentFactory)
                .put(IdentityProtectionNotificationsSettings.class, (Provider) identityProtectionNotificationsSettingsSubcomponentFactory)
                .put(IdentityMoniterEmailsListFragment.class, (Provider) identityMoniterEmailsListFragmentSubcomponentFactory)
                .put(RemoveItemBottomSheet.class, (Provider) removeItemBottomSheetSubcomponentFactory)
                .put(ResolvedBreachDetailsBottomSheet.class, (Provider) resolvedBreachDetailsBottomSheetSubcomponentFactory)
                .put(BreachesEmailsListBottomSheet.class, (Provider) breachesEmailsListBottomSheetFactoryProvider)
                .put(IdentityBreachLearnMoreBottomSheet.class, (Provider) identityBreachLearnMoreBottomSheetSubcomponentFactory)
                .put(BreachHashPwdInfoBottomSheet.class, (Provider) breachHashPwdInfoBottomSheetSubcomponentFactory)
                .put(OtpVerificationBottomSheet.class, (Provider) otpVerificationBottomSheetSubcomponentFactory)
                .put(IdentityTextNotificationBottomSheet.class, (Provider) identityTextNotificationBottomSheetFactoryProvider)
                .put(IdentityPrivacyDisclosure.class, (Provider) identityPrivacyDisclosureSubcomponentFactory)
                .put(DWSAddPhoneNumberBottomSheet.class, (Provider) dwsAddPhoneNumberBottomSheetFactoryProvider)
                .put(PhoneNumberVerificationBottomSheet.class, (Provider) phoneNumberVerificationBottomSheetSubcomponentFactory)
                .put(IdentityAddPhoneNumberSuccessBottomSheet.class, (Provider) identityAddPhoneNumberSuccessBottomSheetFactoryProvider)
                .put(AddPhoneNumberFragment.class, (Provider) addPhoneNumberFragmentFactoryProvider)
                .put(IdentityProtectionAddAssetFragment.class, (Provider) identityProtectionAddAssetFragmentFactoryProvider)
                .put(AddIdentityBottomSheet.class, (Provider) addIdentityBottomSheetFactoryProvider)
                .put(IdentitySettingDetailsFragment.class, (Provider) identitySettingDetailsFragmentFactoryProvider)
                .put(AssetBreachFoundFragment.class, (Provider) assetBreachFoundFragmentFactoryProvider)
                .put(RemoveAssetBottomSheet.class, (Provider) removeAssetBottomSheetFactoryProvider)
                .put(IdentityBreachGroupDetailFragment.class, (Provider) identityBreachGroupDetailFragmentFactoryProvider)
                .put(IDPSPlusFragment.class, (Provider) idpsPlusFragmentFactoryProvider)
                .put(DWSCountryListSelectionBottomSheet.class, (Provider) dwsCountryListSelectionBottomSheetFactoryProvider)
                .put(MarkAsAddressedDialogBottomSheet.class, (Provider) markAsAddressedDialogBottomSheetFactoryProvider)
                .put(UpdatePrimaryEmailBottomSheet.class, (Provider) updatePrimaryEmailBottomSheetFactoryProvider)
                .put(ListOfPrimaryEmailBottomSheet.class, (Provider) listOfPrimaryEmailBottomSheetFactoryProvider)
                .put(ConfirmPrimaryEmailDialogFragment.class, (Provider) confirmPrimaryEmailDialogFragmentFactoryProvider)
                .put(CreditFreezeLearnMoreBottomSheet.class, (Provider) creditFreezeLearnMoreBottomSheetFactoryProvider)
                .put(AccountFreezesFragment.class, (Provider) accountFreezesFragmentSubcomponentFactoryProvider)
                .put(IdentityCreditFreezeFaqFragment.class, (Provider) identityCreditFreezeFaqFragmentSubcomponentFactoryProvider)
                .put(FreezeOnlinePhoneBottomSheet.class, (Provider) freezeOnlinePhoneBottomSheetSubcomponentFactoryProvider)
                .put(CreditScoreOverviewFragment.class, (Provider) creditScoreOverviewFragmentSubcomponentFactoryProvider)
                .put(CreditMonitoringSetUpFragment.class, (Provider) creditMonitoringSetUpFragmentSubcomponentFactoryProvider)
                .put(SearchViewBottomSheet.class, (Provider) searchViewBottomSheetSubcomponentFactoryProvider)
                .put(FullSSNValidationFragment.class, (Provider) fullSSNValidationFragmentSubcomponentFactoryProvider)
                .put(KBAVerificationFragment.class, (Provider) kbaVerificationFragmentSubcomponentFactoryProvider)
                .put(OTPVerificationConfirmFragment.class, (Provider) otpVerificationConfirmFragmentSubcomponentFactoryProvider)
                .put(VerificationFailureFragment.class, (Provider) verificationFailureFragmentSubcomponentFactoryProvider)
                .put(VerificationSuccessFragment.class, (Provider) verificationSuccessFragmentSubcomponentFactoryProvider)
                .put(CreditMonitoringFaqFragment.class, (Provider) creditMonitoringFaqFragmentFactoryProvider)
                .put(CreditMonitoringInfoFragment.class, (Provider) creditMonitoringInfoFragmentFactoryProvider)
                .put(CreditScoreFactorFragment.class, (Provider) creditScoreFactorFragmentFactoryProvider)
                .put(ContactSupportBottomSheet.class, (Provider) contactSupportBottomSheetFactoryProvider)
                .put(OneTimePasscodeBottomSheet.class, (Provider) oneTimePasscodeBottomSheetFactoryProvider)
                .put(FlowDecisionFragment.class, (Provider) flowDecisionFragmentFactoryProvider)
                .put(CreditReportFragment.class, (Provider) creditReportFragmentSubcomponentFactory)
                .put(CreditReportViewPagerFragment.class, (Provider) creditReportViewPagerFragmentSubcomponentFactory)
                .put(CreditAlertsMainFragment.class, (Provider) creditAlertsMainFragmentSubcomponentFactory)
                .put(NewCreditAlertsFragment.class, (Provider) newCreditAlertsFragmentSubcomponentFactory)
                .put(CreditAlertTypesBottomSheet.class, (Provider) creditAlertTypesBottomSheetSubcomponentFactory)
                .put(CreditAlertDetailFragment.class, (Provider) creditAlertDetailFragmentSubcomponentFactory)
                .put(CreditMonitoringSettingsFragment.class, (Provider) creditMonitoringSettingsFragmentFactory)
                .put(ReportAlertBottomSheet.class, (Provider) reportAlertBottomSheetFactory)
                .put(CreditReportVerificationFragment.class, (Provider) creditReportVerificationFragmentFactory)
                .put(CreditMonitoringSetUpInfoFragment.class, (Provider) creditMonitoringSetUpInfoFragmentFactory)
                .put(CreditMonitoringLearnMoreBottomSheet.class, (Provider) creditMonitoringLearnMoreBottomSheetFactory)
                .put(ReportSummaryFaqFragment.class, (Provider) reportSummaryFaqFragmentFactory)
                .put(ReportSummaryPersonalInfoFragment.class, (Provider) reportSummaryPersonalInfoFragmentFactory)
                .put(CreditReportPagerItemFragment.class, (Provider) creditReportPagerItemFragmentFactory)
                .put(ReportSummaryPublicRecordsFragment.class, (Provider) reportSummaryPublicRecordsFragmentFactory)
                .put(ReportSummaryInquiriesListFragment.class, (Provider) reportSummaryInquiriesListFragmentFactoryProvider)
                .put(PublicRecordsDetailFragment.class, (Provider) publicRecordsDetailFragmentFactoryProvider)
                .put(ReportSummaryAccountsFragment.class, (Provider) reportSummaryAccountsFragmentFactoryProvider)
                .put(ReportSummaryInquiriesDetailsFragment.class, (Provider) reportSummaryInquiriesDetailsFragmentFactoryProvider)
                .put(ReportSummaryAccountDetailFragment.class, (Provider) reportSummaryAccountDetailFragmentFactoryProvider)
                .put(ReportCreditBottomSheet.class, (Provider) reportCreditBottomSheetFactory)
                .put(VPNService.class, (Provider) vpnServiceFactoryProvider)
                .put(WifiService.class, (Provider) wifiServiceFactoryProvider)
                .put(VSMService.class, (Provider) vsmServiceFactoryProvider)
                .put(VpnSetupLandingScreen.class, (Provider) vpnSetupLandingScreenFactoryProvider)
                .put(VpnInfoFragment.class, (Provider) vpnInfoFragmentFactoryProvider)
                .put(VpnSystemPermissionScreen.class, (Provider) vpnSystemPermissionScreenFactoryProvider)
                .put(VpnSetupProgressScreen.class, (Provider) vpnSetupProgressScreenFactoryProvider)
                .put(VpnSetupDataDisclosure.class, (Provider) vpnSetupDataDisclosureFactoryProvider)
                .put(VpnOverViewScreen.class, (Provider) vpnOverViewScreenFactoryProvider)
                .put(VpnSetupSuccessScreen.class, (Provider) vpnSetupSuccessScreenFactoryProvider)
                .put(SuggestDisconnectFragment.class, (Provider) suggestDisconnectFragmentFactoryProvider)
                .put(VpnSettingsBottomSheet.class, (Provider) vpnSettingsBottomSheetFactoryProvider)
                .put(VpnProtectFeaturesSheet.class, (Provider) vpnProtectFeaturesSheetFactoryProvider)
                .put(VPNLocationInfoSheet.class, (Provider) vpnLocationInfoSheetFactoryProvider)
                .put(VpnSettingsFragment.class, (Provider) vpnSettingsFragmentSubcomponentFactoryProvider)
                .put(VpnNotificationSettingFragment.class, (Provider) vpnNotificationSettingFragmentSubcomponentFactoryProvider)
                .put(VpnProtectMeSettingFragment.class, (Provider) vpnProtectMeSettingFragmentSubcomponentFactoryProvider)
                .put(LocationPermissionSetupScreen.class, (Provider) locationPermissionSetupScreenSubcomponentFactoryProvider)
                .put(LocationPermissionDeviceSettingsSetupScreen.class, (Provider) locationPermissionDeviceSettingsSetupScreenSubcomponentFactoryProvider)
                .put(LocationPermissionResultScreen.class, (Provider) locationPermissionResultScreenSubcomponentFactoryProvider)
                .put(AppListFragment.class, (Provider) appListFragmentSubcomponentFactoryProvider)
                .put(VPNProtectionUnavailableBottomSheet.class, (Provider) vpnProtectionUnavailableBottomSheetFactoryProvider)
                .put(LocationPermissionRequestScreen.class, (Provider) locationPermissionRequestScreenSubcomponentFactoryProvider)
                .put(VpnSetupErrorFragment.class, (Provider) vpnSetupErrorFragmentSubcomponentFactoryProvider)
                .put(DisconnectWifiInstructionsFragment.class, (Provider) disconnectWifiInstructionsFragmentFactoryProvider)
                .put(SecureVPNNotificationsFragment.class, (Provider) secureVpnNotificationsFragmentFactoryProvider)
                .put(VpnSetup.class, (Provider) vpnSetupFragmentFactoryProvider)
                .put(VPNBandwidthBottomSheet.class, (Provider) vpnBandwidthBottomSheetFactoryProvider)
                .put(VPNARNotEnabledScreen.class, (Provider) vpnArNotEnabledScreenFactoryProvider)
                .put(KillSwitchProgressFragment.class, (Provider) killSwitchProgressFragmentFactoryProvider)
                .put(VpnCellularNetworkConnectionFragment.class, (Provider) vpnCellularNetworkConnectionFragmentFactoryProvider)
                .put(CountrySelectionSheet.class, (Provider) countrySelectionSheetSubcomponentFactory)
                .put(MyAccountFragment.class, (Provider) myAccountFragmentSubcomponentFactory)
                .put(AddPhoneNumberBottomSheet.class, (Provider) addPhoneNumberBottomSheetSubcomponentFactory)
                .put(VerifyPhoneNumberOtpBottomSheet.class, (Provider) verifyPhoneNumberOtpBottomSheetSubcomponentFactory)
                .put(ConfirmRemovePhoneNumberBottomSheet.class, (Provider) confirmRemovePhoneNumberBottomSheetSubcomponentFactory)
                .put(MyDevicesFragment.class, (Provider) myDevicesFragmentSubcomponentFactory)
                .put(MyAccountNotificationsSettings.class, (Provider) myAccountNotificationsSettingsFactory)
                .put(AddDeviceFragment.class, (Provider) addDeviceFragmentFactory)
                .put(PhoneNumberAddedSuccessBottomSheet.class, (Provider) phoneNumberAddedSuccessBottomSheetFactory)
                .put(RemovePhoneNumberBottomSheet.class, (Provider) removePhoneNumberBottomSheetFactory)
                .put(NotificationsPermissionBottomSheet.class, (Provider) notificationsPermissionBottomSheetFactory)
                .put(VSMOnBoardingLandingFragment.class, (Provider) vsmOnBoardingLandingFragmentFactory)
                .put(VSMMainScanFragment.class, (Provider) vsmMainScanFragmentFactory)
                .put(VSMScanLearnMoreInfoFragment.class, (Provider) vsmScanLearnMoreInfoFragmentFactory)
                .put(ThreatsListFragment.class, (Provider) threatsListFragmentFactory)
                .put(HandleThreatsLearnMoreFragment.class, (Provider) handleThreatsLearnMoreFragmentFactoryProvider)
                .put(ThreatInfoBottomSheet.class, (Provider) threatInfoBottomSheetFactoryProvider)
                .put(ResolveThreatsSuccessFragment.class, (Provider) resolveThreatsSuccessFragmentFactoryProvider)
                .put(VSMInAppLandingFragment.class, (Provider) vsmInAppLandingFragmentFactoryProvider)
                .put(StoragePermissionSetupFragment.class, (Provider) storagePermissionSetupFragmentFactoryProvider)
                .put(ResolveThreatsCelebrationFragment.class, (Provider) resolveThreatsCelebrationFragmentFactoryProvider)
                .put(StoragePermissionCelebrationFragment.class, (Provider) storagePermissionCelebrationFragmentFactoryProvider)
                .put(VSMSettingFragment.class, (Provider) vsmSettingFragmentFactoryProvider)
                .put(TrustedListFragment.class, (Provider) trustedListFragmentFactoryProvider)
                .put(ScheduleScanSettingFragment.class, (Provider) scheduleScanSettingFragmentFactoryProvider)
                .put(PDCQuickTourInfoBottomSheet.class, (Provider) pdcQuickTourInfoBottomSheetFactoryProvider)
                .put(PDCDashboardListFragment.class, (Provider) pdcDashboardListFragmentFactoryProvider)
                .put(PDCFrequentlyQuestionsFragment.class, (Provider) pdcFrequentlyQuestionsFragmentFactoryProvider)
                .put(PDCMoreOptionsBottomSheet.class, (Provider) pdcMoreOptionsBottomSheetFactoryProvider)
                .put(NoDataBrokerSitesFragment.class, (Provider) noDataBrokerSitesFragmentFactoryProvider)
                .put(PDCProfileRegistrationFragment.class, (Provider) pdcProfileRegistrationFragmentFactoryProvider)
                .put(PDCScanningFragment.class, (Provider) pdcScanningFragmentFactoryProvider)
                .put(PDCSeeAllBrokersListBottomSheet.class, (Provider) pdcSeeAllBrokersListBottomSheetFactoryProvider)
                .put(PDCShowAllBrokersListFragment.class, (Provider) pdcShowAllBrokersListFragmentFactoryProvider)
                .put(PDCBrokerSiteDetailsFragment.class, (Provider) pdcBrokerSiteDetailsFragmentFactoryProvider)
                .put(PDCSettingsFragment.class, (Provider) pdcSettingsFragmentSubcomponentFactoryProvider)
                .put(PDCSettingDetailsFragment.class, (Provider) pdcSettingDetailsFragmentSubcomponentFactoryProvider)
                .put(PDCProfileDetailsMoreOptionsBottomSheet.class, (Provider) pdcProfileDetailsMoreOptionsBottomSheetFactoryProvider)
                .put(AddOrEditNameBottomSheet.class, (Provider) addOrEditNameBottomSheetSubcomponentFactoryProvider)
                .put(EditDOBBottomSheet.class, (Provider) editDOBBottomSheetSubcomponentFactoryProvider)
                .put(AddOrEditEmailBottomSheet.class, (Provider) addOrEditEmailBottomSheetSubcomponentFactoryProvider)
                .put(AddOrEditPhoneNumberBottomSheet.class, (Provider) addOrEditPhoneNumberBottomSheetSubcomponentFactoryProvider)
                .put(AddOrEditLocationBottomSheet.class, (Provider) addOrEditLocationBottomSheetSubcomponentFactoryProvider)
                .put(PDCRemoveItemBottomSheet.class, (Provider) pdcRemoveItemBottomSheetSubcomponentFactoryProvider)
                .put(PdcSearchViewBottomSheet.class, (Provider) pdcSearchViewBottomSheetSubcomponentFactoryProvider)
                .put(InProgressBrokersListFragment.class, (Provider) inProgressBrokersListFragmentSubcomponentFactoryProvider)
                .put(RemovedBrokersListFragment.class, (Provider) removedBrokersListFragmentFactoryProvider)
                .put(SBPermissionSetupFragment.class, (Provider) sbPermissionSetupFragmentFactoryProvider)
                .put(SBSuccessFragment.class, (Provider) sbSuccessFragmentFactoryProvider)
                .put(SBPreCheckFragment.class, (Provider) sbPreCheckFragmentFactoryProvider)
                .put(SubscriptionExpireFragment.class, (Provider) subscriptionExpireFragmentFactoryProvider)
                .put(PlanDetailsFragment.class, (Provider) planDetailsFragmentFactoryProvider)
                .put(SubscriptionLegalFragment.class, (Provider) subscriptionLegalFragmentSubcomponentFactory)
                .put(PurchaseCelebrationFragment.class, (Provider) purchaseCelebrationFragmentSubcomponentFactory)
                .put(ComparePlanFragment.class, (Provider) comparePlanFragmentSubcomponentFactory)
                .put(ChildSubscriptionExpiredFragment.class, (Provider) childSubscriptionExpiredFragmentSubcomponentFactory)
                .put(SafeWifiLandingFragment.class, (Provider) safeWifiLandingFragmentSubcomponentFactory)
                .put(WiFiScanInfoFragment.class, (Provider) wiFiScanInfoFragmentSubcomponentFactory)
                .put(LocationPermissionRequestFragment.class, (Provider) locationPermissionRequestFragmentFactoryProvider)
                .put(WifiScanFragment.class, (Provider) wifiScanFragmentFactoryProvider)
                .put(WifiScanStartInfoFragment.class, (Provider) wifiScanStartInfoFragmentFactoryProvider)
                .put(WifiScanResultFragment.class, (Provider) wifiScanResultFragmentFactoryProvider)
                .put(WifiSettingFragment.class, (Provider) wifiSettingFragmentFactoryProvider)
                .put(WifiNotificationSetting.class, (Provider) wifiNotificationSettingFactoryProvider)
                .put(WifiScanStartFragment.class, (Provider) wifiScanStartFragmentFactoryProvider)
                .put(WifiErrorFragment.class, (Provider) wifiErrorFragmentFactoryProvider)
                .put(LocationReminderFragment.class, (Provider) locationReminderFragmentFactoryProvider)
                .put(SuggestDisconnectWifi.class, (Provider) suggestDisconnectWifiFactoryProvider)
                .put(DisconnectSuccessFragment.class, (Provider) disconnectSuccessFragmentFactoryProvider)
                .put(TrustedWifiListFragment.class, (Provider) trustedWifiListFragmentFactoryProvider)
                .put(TrustedWifiInfoFragment.class, (Provider) trustedWifiInfoFragmentFactoryProvider)
                .put(TrustedWifiAddToListFragment.class, (Provider) trustedWifiAddToListFragmentFactoryProvider)
                .put(RemoveTrustedWifiBottomSheet.class, (Provider) removeTrustedWifiBottomSheetFactoryProvider)
                .put(TrustWifiRenameBottomSheet.class, (Provider) trustWifiRenameBottomSheetFactoryProvider)
                .put(TrustedWifiListActionBottomSheet.class, (Provider) trustedWifiListActionBottomSheetFactoryProvider)
                .put(DeviceLocationEnableBottomSheet.class, (Provider) deviceLocationEnableBottomSheetFactoryProvider)
                .put(UnsafeWifiConfirmationBottomSheet.class, (Provider) unsafeWifiConfirmationBottomSheetFactoryProvider)
                .put(ScanLocationRequestFragment.class, (Provider) scanLocationRequestFragmentFactoryProvider)
                .put(ScanFragment.class, (Provider) scanFragmentFactoryProvider)
                .put(MainScanFragment.class, (Provider) mainScanFragmentFactoryProvider)
                .put(WifiSystemMoreInfoFragment.class, (Provider) wifiSystemMoreInfoFragmentFactoryProvider)
                .put(OnboardThreatListFragment.class, (Provider) onboardThreatListFragmentFactoryProvider)
                .put(AllthreatResolvedSuccessFragment.class, (Provider) allThreatResolvedSuccessFragmentFactoryProvider)
                .put(ChildOnboardingCompleteFragment.class, (Provider) childOnboardingCompleteFragmentFactoryProvider)
                .put(ThreatDetailsBottomSheet.class, (Provider) threatDetailsBottomSheetFactoryProvider)
                .put(SecurityRisksFragment.class, (Provider) securityRisksFragmentFactoryProvider)
                .put(ScanSuccessFragment.class, (Provider) scanSuccessFragmentFactoryProvider)
                .put(ScanNoThreatDetailScreen.class, (Provider) scanNoThreatDetailScreenSubcomponentFactoryProvider)
                .put(OnboardSuccessFragment.class, (Provider) onboardSuccessFragmentSubcomponentFactoryProvider)
                .put(HandlingThreatInfoFragment.class, (Provider) handlingThreatInfoFragmentSubcomponentFactoryProvider)
                .put(WifiThreatConfirmBottomSheet.class, (Provider) wifiThreatConfirmBottomSheetSubcomponentFactoryProvider)
                .put(WifiThreatBottomSheet.class, (Provider) wifiThreatBottomSheetSubcomponentFactoryProvider)
                .put(LocationPermissionSettingsFragment.class, (Provider) locationPermissionSettingsFragmentFactoryProvider)
                .put(VZWifiBasicUserUpgradeBottomSheet.class, (Provider) vzWifiBasicUserUpgradeBottomSheetSubcomponentFactoryProvider)
                .put(SubscriptionDetailsFragment.class, (Provider) subscriptionDetailsFragmentSubcomponentFactoryProvider)
                .put(IdentityRestorationInsuranceFragment.class, (Provider) identityRestorationInsuranceFragmentFactoryProvider)
                .build();
    }

}
