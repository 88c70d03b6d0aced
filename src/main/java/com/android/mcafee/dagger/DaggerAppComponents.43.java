package com.android.mcafee.dagger;

import android.app.Application;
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
import com.android.mcafee.activation.storage.dagger.ModuleStateManagerModule;
import com.android.mcafee.activation.subscription.SubscriptionIntro;
import com.android.mcafee.activation.subscription.SubscriptionIntroEx1;
import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment;
import com.android.mcafee.identity.notificationsSettings.IdentityProtectionNotificationsSettings;
import com.android.mcafee.identity.providers.dagger.ConfigProviderModule;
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
import com.android.mcafee.init.BackgroundInitializer;
import com.android.mcafee.notification.dagger.AppNotificationModule;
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
import com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.MyAccountFragment;
import com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet;
import com.android.mcafee.usermanagement.mydevices.MyDevicesFragment;
import com.android.mcafee.usermanagement.notificationsSettings.MyAccountNotificationsSettings;
import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.fragment.ComparePlanFragment;
import com.zenrivio.billingui.fragment.PlanDetailsFragment;
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment;
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment;
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment;
import com.zenrivio.creditmonitoring.dagger.TransUnionModule;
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
import com.zenrivio.oauth.cloudservice.auth0customclaims.dagger.Auth0CustomClaimsModule;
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
import com.zenrivio.vpn.dagger.FetchInstalledAppsManagerModule;
import com.zenrivio.vpn.dagger.VPNManagerUIModule;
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
 * Root injection graph behind AppComponents. The class is final, so its bindings cannot be altered
 * by subclassing; changes go through the modules and the contribute declarations it is built from.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {
  /**
   * Component-wide factory provider for NewBreachesFragment. The injector map's
   * NewBreachesFragment entry is taken from the unqualified newBreachesFragmentFactory, not from
   * this field.
   */
  private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory> newBreachesFragmentFactoryProvider;

  /**
   * Component-wide factory provider for AddressedBreachesFragment. The map entry for that class is
   * read from the unqualified addressedBreachesFragmentFactory rather than from here.
   */
  private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory> addressedBreachesFragmentFactoryProvider;

  /**
   * Component-wide factory provider for NoInternetFragment. The injector map takes the
   * NoInternetFragment entry from the unqualified noInternetFragmentFactory instead.
   */
  private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory> noInternetFragmentFactoryProvider;

  /**
   * Component-wide factory provider for ErrorSupportFragment. This is distinct from
   * EulaCSPServicesErrorSupportFragment and VerifyIspErrorFragment, which have keys of their own.
   * The map entry comes from the unqualified errorSupportFragmentFactory.
   */
  private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory> errorSupportFragmentFactoryProvider;

  /**
   * Component-wide factory provider for FeedbackFragment. FeedbackNegativeConfirmationFragment is
   * a separate key. The FeedbackFragment map entry is read from the unqualified
   * feedbackFragmentFactory.
   */
  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentFactoryProvider;

  /**
   * Deferred form of the Application binding, held alongside the plain application field. Code
   * that takes this provider obtains the instance through get() rather than at construction.
   */
  private Provider<Application> applicationProvider;

  /**
   * BackgroundInitializer is reached only through get() on this provider, so it is obtained when
   * asked for rather than when the component is built. Like the other provider fields here, it is
   * not final. It stays null until it is assigned, and nothing may call get() on it before that.
   */
  private Provider<BackgroundInitializer> backgroundInitializerProvider;

  /**
   * Source of the BaseActivity entry in every injector map built by BaseActivitySubcomponentImpl.
   * If it is still unassigned when that map is built, the BaseActivity key is paired with no
   * usable provider.
   */
  private Provider<ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent.Factory> baseActivityFactoryProvider;

  /**
   * Despite the splash name, this serves the VZPreSplashFragment key. The injector map uses the
   * subcomponent's splashFragmentFactory, not this field, for that key.
   */
  private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentFactoryProvider;

  /**
   * Same factory type as the subcomponent's dashboardFragmentFactory. The DashboardFragment map
   * entry is taken from that subcomponent field, so a change to which provider is used must be
   * made there.
   */
  private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's aboutUsFragmentFactory. The AboutUsFragment key in the injector map
   * reads the subcomponent copy.
   */
  private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's servicesFragmentFactory. The ServicesFragment map entry is read
   * from the subcomponent field.
   */
  private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's settingsFragmentFactory. SettingsFragment is keyed from that
   * subcomponent copy. PDCSettingsFragment, VSMSettingFragment and the other settings screens have
   * separate keys.
   */
  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's exploreNewFeaturesFragmentFactory, which the
   * ExploreNewFeaturesFragment map entry uses.
   */
  private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's childLinkDownloadFragmentFactory. The ChildLinkDownloadFragment key
   * is filled from the subcomponent copy.
   */
  private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's createAppleIdFragmentFactory. CreateAppleIdFragment and
   * CreateAppleIdBottomSheet are different keys with different factories.
   */
  private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentFactoryProvider;

  /**
   * Mirrors the subcomponent's addAppleIdBottomSheetFactory, which the AddAppleIdBottomSheet map
   * entry reads.
   */
  private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetFactoryProvider;

  /**
   * Mirrors the subcomponent's createAppleIdBottomSheetFactory. It must not be swapped with the
   * CreateAppleIdFragment provider, because the raw casts in the map would not catch the mix-up.
   */
  private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetFactoryProvider;

  /**
   * Mirrors the subcomponent's supportFragmentFactory, which the SupportFragment map entry uses.
   */
  private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentFactoryProvider;

  /**
   * Component-wide factory provider for MyNotificationsFragment. The map entry comes from the
   * unqualified myNotificationsFragmentFactory.
   */
  private Provider<FragmentModule_ContributeMyNotificationsFragment.MyNotificationsFragmentSubcomponent.Factory> myNotificationsFragmentFactoryProvider;

  /**
   * Final alias of this, so it refers to the same component for the component's whole life.
   */
  private final DaggerAppComponents thisComponent = this;

  /**
   * Module instances are final. They are assigned exactly once when the component is constructed
   * and never replaced. Any binding these modules supply therefore comes from the instance given
   * at build time.
   */
  private final LoggerModule loggerModule;

  /**
   * The Application instance itself. It is final, so it is the same object for the component's
   * whole life.
   */
  private final Application application;

  private final ModuleStateManagerModule moduleStateManagerModule;

  private final ConfigProviderModule configProviderModule;

  private final AppNotificationModule appNotificationModule;

  private final Auth0CustomClaimsModule auth0CustomClaimsModule;

  private final VPNManagerUIModule vpnManagerUIModule;

  private final FetchInstalledAppsManagerModule fetchInstalledAppsManagerModule;

  private final TransUnionModule transUnionModule;

  /**
   * Activity-level subcomponent for BaseActivity. Because the class is static, it carries no
   * hidden reference to the enclosing instance. Its only link to the component-wide graph is the
   * explicit daggerAppComponents field. Its fields hold the factory providers for the fragments
   * injected at this level, and injectorFactories combines them with the component's own providers
   * into one lookup.
   */
  private static final class BaseActivitySubcomponentImpl implements ActivityModule_ContributeBaseActivity.BaseActivitySubcomponent {
    /**
     * Feeds the AppRatingDialogFragment key. AppRatingReviewDialogFragment is a separate key with
     * its own factory.
     */
    private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory> appRatingDialogFragmentFactory;

    /**
     * Feeds the dashboard VPNProtectionBottomSheet key. VPNProtectionUnavailableBottomSheet is a
     * different class and is keyed separately from the component-wide providers.
     */
    private Provider<FragmentModule_ContributeVPNProtectionBottomSheet.VPNProtectionBottomSheetSubcomponent.Factory> vpnProtectionBottomSheetFactory;

    /**
     * Feeds the PScoreEducationBottomSheet key in this subcomponent's injector map.
     */
    private Provider<FragmentModule_ContributePScoreEducationBottomSheet.PScoreEducationBottomSheetSubcomponent.Factory> pScoreEducationBottomSheetFactory;

    /**
     * Feeds the dashboard ARNotEnabledScreen key. VPNARNotEnabledScreen is a distinct class with
     * its own component-wide provider.
     */
    private Provider<FragmentModule_ContributeARNotEnabledScreen.ARNotEnabledScreenSubcomponent.Factory> aRNotEnabledScreenFactory;

    /**
     * Feeds the NotificationPermissionFragment key. NotificationPermissionSetupScreen and
     * NotificationsPermissionBottomSheet are separate keys served by component-wide providers.
     */
    private Provider<FragmentModule_NotificationPermissionFragment.NotificationPermissionFragmentSubcomponent.Factory> notificationPermissionFragmentFactory;

    /**
     * Used for the VZPreSplashFragment key. The component holds a provider of the same type,
     * splashFragmentFactoryProvider, but the map reads this one.
     */
    private Provider<FragmentModule_ContributeSplashFragment.VZPreSplashFragmentSubcomponent.Factory> splashFragmentFactory;

    /**
     * Used for the DashboardFragment key in place of the component's
     * dashboardFragmentFactoryProvider.
     */
    private Provider<FragmentModule_ContributeDashboardFragment.DashboardFragmentSubcomponent.Factory> dashboardFragmentFactory;

    /**
     * Used for the AboutUsFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeAboutUsFragment.AboutUsFragmentSubcomponent.Factory> aboutUsFragmentFactory;

    /**
     * Used for the ServicesFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeServicesFragment.ServicesFragmentSubcomponent.Factory> servicesFragmentFactory;

    /**
     * Used for the SettingsFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentFactory;

    /**
     * Used for the ExploreNewFeaturesFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeExploreNewFeaturesFragment.ExploreNewFeaturesFragmentSubcomponent.Factory> exploreNewFeaturesFragmentFactory;

    /**
     * Used for the ChildLinkDownloadFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeChildLinkDownloadFragment.ChildLinkDownloadFragmentSubcomponent.Factory> childLinkDownloadFragmentFactory;

    /**
     * Used for the CreateAppleIdFragment key. Keep it distinct from
     * createAppleIdBottomSheetFactory.
     */
    private Provider<FragmentModule_ContributeCreateAppleIdFragment.CreateAppleIdFragmentSubcomponent.Factory> createAppleIdFragmentFactory;

    /**
     * Used for the AddAppleIdBottomSheet key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeAddAppleIdBottomSheet.AddAppleIdBottomSheetSubcomponent.Factory> addAppleIdBottomSheetFactory;

    /**
     * Used for the CreateAppleIdBottomSheet key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeCreateAppleIdBottomSheet.CreateAppleIdBottomSheetSubcomponent.Factory> createAppleIdBottomSheetFactory;

    /**
     * Used for the SupportFragment key in place of the component-wide copy.
     */
    private Provider<FragmentModule_ContributeSupportFragment.SupportFragmentSubcomponent.Factory> supportFragmentFactory;

    /**
     * Final back-reference to the owning component, fixed for this subcomponent's whole life.
     * Every daggerAppComponents.* entry in the injector map resolves against this one instance.
     * Two subcomponents built from the same component therefore share those providers.
     */
    private final DaggerAppComponents daggerAppComponents;

    // Maps each injectable activity, fragment and service class to the provider of its injector factory.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // The 265 passed to newMapBuilder is a capacity hint for the backing map and should equal
      // the number of put calls in this chain. It is not a limit: adding an entry without raising
      // it still works and only costs a resize. Keys are exact Class objects, so a subclass of a
      // listed class does not match its parent's entry and needs its own put. A later put with the
      // same key replaces the earlier one, so a class listed twice keeps only its last provider.
      // Every (Provider) cast is raw because Provider<X.Factory> is not a subtype of
      // Provider<AndroidInjector.Factory<?>> under Java's invariant generics. As a result, the
      // compiler checks none of these pairings. A key paired with the factory of an unrelated
      // class compiles, and fails with a ClassCastException only when that factory is handed an
      // instance to inject. Insertion order is kept, but it only affects iteration and never
      // lookup.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(265).put(BaseActivity.class, (Provider) daggerAppComponents.baseActivityFactoryProvider)
          .put(VZPreSplashFragment.class, (Provider) splashFragmentFactory).put(DashboardFragment.class, (Provider) dashboardFragmentFactory).put(AboutUsFragment.class, (Provider) aboutUsFragmentFactory).put(ServicesFragment.class, (Provider) servicesFragmentFactory)
          .put(SettingsFragment.class, (Provider) settingsFragmentFactory).put(ExploreNewFeaturesFragment.class, (Provider) exploreNewFeaturesFragmentFactory).put(ChildLinkDownloadFragment.class, (Provider) childLinkDownloadFragmentFactory).put(CreateAppleIdFragment.class, (Provider) createAppleIdFragmentFactory)
          .put(AddAppleIdBottomSheet.class, (Provider) addAppleIdBottomSheetFactory).put(CreateAppleIdBottomSheet.class, (Provider) createAppleIdBottomSheetFactory).put(SupportFragment.class, (Provider) supportFragmentFactory).put(MyNotificationsFragment.class, (Provider) myNotificationsFragmentFactory)
          .put(NewBreachesFragment.class, (Provider) newBreachesFragmentFactory).put(AddressedBreachesFragment.class, (Provider) addressedBreachesFragmentFactory).put(NoInternetFragment.class, (Provider) noInternetFragmentFactory).put(ErrorSupportFragment.class, (Provider) errorSupportFragmentFactory).put(FeedbackFragment.class, (Provider) feedbackFragmentFactory)
          .put(FeedbackNegativeConfirmationFragment.class, (Provider) feedbackNegativeConfirmationFragmentFactory).put(TrialExpiredFragment.class, (Provider) trialExpiredFragmentFactory).put(EULAFragment.class, (Provider) eulaFragmentFactory).put(PostEulaServicesFragment.class, (Provider) postEulaServicesFragmentFactory).put(TroubleshootFragment.class, (Provider) troubleshootFragmentFactory).put(WhatsNewFragment.class, (Provider) whatsNewFragmentFactory)
          .put(AppRatingReviewDialogFragment.class, (Provider) appRatingReviewDialogFragmentFactory).put(AppRatingDialogFragment.class, (Provider) appRatingDialogFragmentFactory).put(VPNProtectionBottomSheet.class, (Provider) vpnProtectionBottomSheetFactory).put(PScoreEducationBottomSheet.class, (Provider) pScoreEducationBottomSheetFactory).put(ARNotEnabledScreen.class, (Provider) aRNotEnabledScreenFactory).put(NotificationPermissionFragment.class, (Provider) notificationPermissionFragmentFactory).put(WelcomeFragment.class, (Provider) daggerAppComponents.welcomeFragmentFactoryProvider)
          .put(OnBoardingCreateAccount.class, (Provider) daggerAppComponents.onBoardingCreateAccountFactoryProvider).put(OnBoardingCreateAccountAuth0.class, (Provider) daggerAppComponents.onBoardingCreateAccountAuth0FactoryProvider).put(OnBoardingFlowFragment.class, (Provider) daggerAppComponents.onBoardingFlowFragmentFactoryProvider).put(OnBoardingWelcomeFragment.class, (Provider) daggerAppComponents.onBoardingWelcomeFragmentFactoryProvider).put(QuickTourLearnMoreBottomSheet.class, (Provider) daggerAppComponents.quickTourLearnMoreBottomSheetFactoryProvider)
          .put(EulaCSPServicesErrorSupportFragment.class, (Provider) daggerAppComponents.eulaCSPServicesErrorSupportFragmentFactoryProvider).put(PostRegistrationSetUpFragment.class, (Provider) daggerAppComponents.postRegistrationSetUpFragmentFactoryProvider).put(SubscriptionIntro.class, (Provider) daggerAppComponents.subscriptionIntroFactoryProvider).put(SubscriptionLearnMoreFragment.class, (Provider) daggerAppComponents.subscriptionLearnMoreFragmentFactoryProvider).put(LicenseVerifiedCelebrationBottomSheet.class, (Provider) daggerAppComponents.licenseVerifiedCelebrationBottomSheetFactoryProvider)
          .put(LicenseCheckFragment.class, (Provider) daggerAppComponents.licenseCheckFragmentFactoryProvider).put(PhoneNumberVerificationIntroFragment.class, (Provider) daggerAppComponents.phoneNumberVerificationIntroFragmentFactoryProvider).put(SendPhoneNumberBottomSheet.class, (Provider) daggerAppComponents.sendPhoneNumberBottomSheetFactoryProvider).put(VerifyPhoneNumberBottomSheet.class, (Provider) daggerAppComponents.verifyPhoneNumberBottomSheetFactoryProvider).put(VerifyIspSubscriptionFragment.class, (Provider) daggerAppComponents.verifyIspSubscriptionFragmentFactoryProvider)
          .put(CreateAccountPrimer.class, (Provider) daggerAppComponents.createAccountPrimerFactoryProvider).put(VerifyIspErrorFragment.class, (Provider) daggerAppComponents.verifyIspErrorFragmentFactoryProvider).put(SubscriptionIntroEx1.class, (Provider) daggerAppComponents.subscriptionIntroEx1FactoryProvider).put(ProtectionScoreGainedBottomSheet.class, (Provider) daggerAppComponents.protectionScoreGainedBottomSheetFactoryProvider).put(PSInfoFragment.class, (Provider) daggerAppComponents.psInfoFragmentFactoryProvider)
          .put(OnBoardingDWClean.class, (Provider) daggerAppComponents.onBoardingDWCleanFactoryProvider).put(OnBoardingDWTrouble.class, (Provider) daggerAppComponents.onBoardingDWTroubleFactoryProvider).put(DWSMainFragment.class, (Provider) daggerAppComponents.dwsMainFragmentFactoryProvider).put(IdentityBreachFragment.class, (Provider) daggerAppComponents.identityBreachFragmentFactoryProvider).put(IdentityBreachDetailFragment.class, (Provider) daggerAppComponents.identityBreachDetailFragmentFactoryProvider)
          .put(DWSMoreHelpFragment.class, (Provider) daggerAppComponents.dwsMoreHelpFragmentFactoryProvider).put(ChangePasswordHelpFragment.class, (Provider) daggerAppComponents.changePasswordHelpFragmentFactoryProvider).put(IdentityFixSuccessFragment.class, (Provider) daggerAppComponents.identityFixSuccessFragmentFactoryProvider).put(DWSDecisionFragment.class, (Provider) daggerAppComponents.dwsDecisionFragmentFactoryProvider).put(DWSIntroductionFragment.class, (Provider) daggerAppComponents.dwsIntroductionFragmentFactoryProvider)
          .put(DWSInfoFragment.class, (Provider) daggerAppComponents.dwsInfoFragmentFactoryProvider).put(DWSAccountSuccessFragment.class, (Provider) daggerAppComponents.dwsAccountSuccessFragmentFactoryProvider).put(NotificationPermissionSetupScreen.class, (Provider) daggerAppComponents.notificationPermissionSetupScreenFactoryProvider).put(SurveyFragment.class, (Provider) daggerAppComponents.surveyFragmentFactoryProvider).put(OnBoardingDWVerificationFragment.class, (Provider) daggerAppComponents.onBoardingDWVerificationFragmentFactoryProvider)
          .put(BasicUpgradeFragment.class, (Provider) daggerAppComponents.basicUpgradeFragmentFactoryProvider).put(AddEmailBottomSheet.class, (Provider) daggerAppComponents.addEmailBottomSheetFactoryProvider).put(DWSBreachCountScanProgressFragment.class, (Provider) daggerAppComponents.dwsBreachCountScanProgressFragmentFactoryProvider).put(DWSBreachesScanProgressFragment.class, (Provider) daggerAppComponents.dwsBreachesScanProgressFragmentFactoryProvider).put(OnBoardingMonitoredEmailFragment.class, (Provider) daggerAppComponents.onBoardingMonitoredEmailFragmentFactoryProvider)
          .put(IdentitySettingsFragment.class, (Provider) daggerAppComponents.identitySettingsFragmentFactoryProvider).put(StrongPasswordTipsBottomSheet.class, (Provider) daggerAppComponents.strongPasswordTipsBottomSheetFactoryProvider).put(IdentityProtectionNotificationsSettings.class, (Provider) daggerAppComponents.identityProtectionNotificationsSettingsFactoryProvider).put(IdentityMoniterEmailsListFragment.class, (Provider) daggerAppComponents.identityMoniterEmailsListFragmentFactoryProvider).put(RemoveItemBottomSheet.class, (Provider) daggerAppComponents.removeItemBottomSheetFactoryProvider)
          .put(ResolvedBreachDetailsBottomSheet.class, (Provider) daggerAppComponents.resolvedBreachDetailsBottomSheetFactoryProvider).put(BreachesEmailsListBottomSheet.class, (Provider) daggerAppComponents.breachesEmailsListBottomSheetFactoryProvider).put(IdentityBreachLearnMoreBottomSheet.class, (Provider) daggerAppComponents.identityBreachLearnMoreBottomSheetFactoryProvider).put(BreachHashPwdInfoBottomSheet.class, (Provider) daggerAppComponents.breachHashPwdInfoBottomSheetFactoryProvider).put(OtpVerificationBottomSheet.class, (Provider) daggerAppComponents.otpVerificationBottomSheetFactoryProvider)
          .put(IdentityTextNotificationBottomSheet.class, (Provider) daggerAppComponents.identityTextNotificationBottomSheetFactoryProvider).put(IdentityPrivacyDisclosure.class, (Provider) daggerAppComponents.identityPrivacyDisclosureFactoryProvider).put(DWSAddPhoneNumberBottomSheet.class, (Provider) daggerAppComponents.dwsAddPhoneNumberBottomSheetFactoryProvider).put(PhoneNumberVerificationBottomSheet.class, (Provider) daggerAppComponents.phoneNumberVerificationBottomSheetFactoryProvider).put(IdentityAddPhoneNumberSuccessBottomSheet.class, (Provider) daggerAppComponents.identityAddPhoneNumberSuccessBottomSheetFactoryProvider)
          .put(AddPhoneNumberFragment.class, (Provider) daggerAppComponents.addPhoneNumberFragmentFactoryProvider).put(IdentityProtectionAddAssetFragment.class, (Provider) daggerAppComponents.identityProtectionAddAssetFragmentFactoryProvider).put(AddIdentityBottomSheet.class, (Provider) daggerAppComponents.addIdentityBottomSheetFactoryProvider).put(IdentitySettingDetailsFragment.class, (Provider) daggerAppComponents.identitySettingDetailsFragmentFactoryProvider).put(AssetBreachFoundFragment.class, (Provider) daggerAppComponents.assetBreachFoundFragmentFactoryProvider)
          .put(RemoveAssetBottomSheet.class, (Provider) daggerAppComponents.removeAssetBottomSheetFactoryProvider).put(IdentityBreachGroupDetailFragment.class, (Provider) daggerAppComponents.identityBreachGroupDetailFragmentFactoryProvider).put(IDPSPlusFragment.class, (Provider) daggerAppComponents.idpsPlusFragmentFactoryProvider).put(DWSCountryListSelectionBottomSheet.class, (Provider) daggerAppComponents.dwsCountryListSelectionBottomSheetFactoryProvider).put(MarkAsAddressedDialogBottomSheet.class, (Provider) daggerAppComponents.markAsAddressedDialogBottomSheetFactoryProvider)
          .put(UpdatePrimaryEmailBottomSheet.class, (Provider) daggerAppComponents.updatePrimaryEmailBottomSheetFactoryProvider).put(ListOfPrimaryEmailBottomSheet.class, (Provider) daggerAppComponents.listOfPrimaryEmailBottomSheetFactoryProvider).put(ConfirmPrimaryEmailDialogFragment.class, (Provider) daggerAppComponents.confirmPrimaryEmailDialogFragmentFactoryProvider).put(CreditFreezeLearnMoreBottomSheet.class, (Provider) daggerAppComponents.creditFreezeLearnMoreBottomSheetFactoryProvider).put(AccountFreezesFragment.class, (Provider) daggerAppComponents.accountFreezesFragmentFactoryProvider)
          .put(IdentityCreditFreezeFaqFragment.class, (Provider) daggerAppComponents.identityCreditFreezeFaqFragmentFactoryProvider).put(FreezeOnlinePhoneBottomSheet.class, (Provider) daggerAppComponents.freezeOnlinePhoneBottomSheetFactoryProvider).put(CreditScoreOverviewFragment.class, (Provider) daggerAppComponents.creditScoreOverviewFragmentFactoryProvider).put(CreditMonitoringSetUpFragment.class, (Provider) daggerAppComponents.creditMonitoringSetUpFragmentFactoryProvider).put(SearchViewBottomSheet.class, (Provider) daggerAppComponents.searchViewBottomSheetFactoryProvider)
          .put(FullSSNValidationFragment.class, (Provider) daggerAppComponents.fullSSNValidationFragmentFactoryProvider).put(KBAVerificationFragment.class, (Provider) daggerAppComponents.kbaVerificationFragmentFactoryProvider).put(OTPVerificationConfirmFragment.class, (Provider) daggerAppComponents.otpVerificationConfirmFragmentFactoryProvider).put(VerificationFailureFragment.class, (Provider) daggerAppComponents.verificationFailureFragmentFactoryProvider).put(VerificationSuccessFragment.class, (Provider) daggerAppComponents.verificationSuccessFragmentFactoryProvider)
          .put(CreditMonitoringFaqFragment.class, (Provider) daggerAppComponents.creditMonitoringFaqFragmentFactoryProvider).put(CreditMonitoringInfoFragment.class, (Provider) daggerAppComponents.creditMonitoringInfoFragmentFactoryProvider).put(CreditScoreFactorFragment.class, (Provider) daggerAppComponents.creditScoreFactorFragmentFactoryProvider).put(ContactSupportBottomSheet.class, (Provider) daggerAppComponents.contactSupportBottomSheetFactoryProvider).put(OneTimePasscodeBottomSheet.class, (Provider) daggerAppComponents.oneTimePasscodeBottomSheetFactoryProvider)
          .put(FlowDecisionFragment.class, (Provider) daggerAppComponents.flowDecisionFragmentFactoryProvider).put(CreditReportFragment.class, (Provider) daggerAppComponents.creditReportFragmentFactoryProvider).put(CreditReportViewPagerFragment.class, (Provider) daggerAppComponents.creditReportViewPagerFragmentFactoryProvider).put(CreditAlertsMainFragment.class, (Provider) daggerAppComponents.creditAlertsMainFragmentFactoryProvider).put(NewCreditAlertsFragment.class, (Provider) daggerAppComponents.newCreditAlertsFragmentFactoryProvider)
          .put(CreditAlertTypesBottomSheet.class, (Provider) daggerAppComponents.creditAlertTypesBottomSheetFactoryProvider).put(CreditAlertDetailFragment.class, (Provider) daggerAppComponents.creditAlertDetailFragmentFactoryProvider).put(CreditMonitoringSettingsFragment.class, (Provider) daggerAppComponents.creditMonitoringSettingsFragmentFactoryProvider).put(ReportAlertBottomSheet.class, (Provider) daggerAppComponents.reportAlertBottomSheetFactoryProvider).put(CreditReportVerificationFragment.class, (Provider) daggerAppComponents.creditReportVerificationFragmentFactoryProvider)
          .put(CreditMonitoringSetUpInfoFragment.class, (Provider) daggerAppComponents.creditMonitoringSetUpInfoFragmentFactoryProvider).put(CreditMonitoringLearnMoreBottomSheet.class, (Provider) daggerAppComponents.creditMonitoringLearnMoreBottomSheetFactoryProvider).put(ReportSummaryFaqFragment.class, (Provider) daggerAppComponents.reportSummaryFaqFragmentFactoryProvider).put(ReportSummaryPersonalInfoFragment.class, (Provider) daggerAppComponents.reportSummaryPersonalInfoFragmentFactoryProvider).put(CreditReportPagerItemFragment.class, (Provider) daggerAppComponents.creditReportPagerItemFragmentFactoryProvider)
          .put(ReportSummaryPublicRecordsFragment.class, (Provider) daggerAppComponents.reportSummaryPublicRecordsFragmentFactoryProvider).put(ReportSummaryInquiriesListFragment.class, (Provider) daggerAppComponents.reportSummaryInquiriesListFragmentFactoryProvider).put(PublicRecordsDetailFragment.class, (Provider) daggerAppComponents.publicRecordsDetailFragmentFactoryProvider).put(ReportSummaryAccountsFragment.class, (Provider) daggerAppComponents.reportSummaryAccountsFragmentFactoryProvider).put(ReportSummaryInquiriesDetailsFragment.class, (Provider) daggerAppComponents.reportSummaryInquiriesDetailsFragmentFactoryProvider)
          .put(ReportSummaryAccountDetailFragment.class, (Provider) daggerAppComponents.reportSummaryAccountDetailFragmentFactoryProvider).put(ReportCreditBottomSheet.class, (Provider) daggerAppComponents.reportCreditBottomSheetFactoryProvider).put(VPNService.class, (Provider) daggerAppComponents.vpnServiceFactoryProvider).put(WifiService.class, (Provider) daggerAppComponents.wifiServiceFactoryProvider).put(VSMService.class, (Provider) daggerAppComponents.vsmServiceFactoryProvider)
          .put(VpnSetupLandingScreen.class, (Provider) daggerAppComponents.vpnSetupLandingScreenFactoryProvider).put(VpnInfoFragment.class, (Provider) daggerAppComponents.vpnInfoFragmentFactoryProvider).put(VpnSystemPermissionScreen.class, (Provider) daggerAppComponents.vpnSystemPermissionScreenFactoryProvider).put(VpnSetupProgressScreen.class, (Provider) daggerAppComponents.vpnSetupProgressScreenFactoryProvider).put(VpnSetupDataDisclosure.class, (Provider) daggerAppComponents.vpnSetupDataDisclosureFactoryProvider)
          .put(VpnOverViewScreen.class, (Provider) daggerAppComponents.vpnOverViewScreenFactoryProvider).put(VpnSetupSuccessScreen.class, (Provider) daggerAppComponents.vpnSetupSuccessScreenFactoryProvider).put(SuggestDisconnectFragment.class, (Provider) daggerAppComponents.suggestDisconnectFragmentFactoryProvider).put(VpnSettingsBottomSheet.class, (Provider) daggerAppComponents.vpnSettingsBottomSheetFactoryProvider).put(VpnProtectFeaturesSheet.class, (Provider) daggerAppComponents.vpnProtectFeaturesSheetFactoryProvider)
          .put(VPNLocationInfoSheet.class, (Provider) daggerAppComponents.vpnLocationInfoSheetFactoryProvider).put(VpnSettingsFragment.class, (Provider) daggerAppComponents.vpnSettingsFragmentFactoryProvider).put(VpnNotificationSettingFragment.class, (Provider) daggerAppComponents.vpnNotificationSettingFragmentFactoryProvider).put(VpnProtectMeSettingFragment.class, (Provider) daggerAppComponents.vpnProtectMeSettingFragmentFactoryProvider).put(LocationPermissionSetupScreen.class, (Provider) daggerAppComponents.locationPermissionSetupScreenFactoryProvider)
          .put(LocationPermissionDeviceSettingsSetupScreen.class, (Provider) daggerAppComponents.locationPermissionDeviceSettingsSetupScreenFactoryProvider).put(LocationPermissionResultScreen.class, (Provider) daggerAppComponents.locationPermissionResultScreenFactoryProvider).put(AppListFragment.class, (Provider) daggerAppComponents.appListFragmentFactoryProvider).put(VPNProtectionUnavailableBottomSheet.class, (Provider) daggerAppComponents.vpnProtectionUnavailableBottomSheetFactoryProvider).put(LocationPermissionRequestScreen.class, (Provider) daggerAppComponents.locationPermissionRequestScreenFactoryProvider)
          .put(VpnSetupErrorFragment.class, (Provider) daggerAppComponents.vpnSetupErrorFragmentFactoryProvider).put(DisconnectWifiInstructionsFragment.class, (Provider) daggerAppComponents.disconnectWifiInstructionsFragmentFactoryProvider).put(SecureVPNNotificationsFragment.class, (Provider) daggerAppComponents.secureVPNNotificationsFragmentFactoryProvider).put(VpnSetup.class, (Provider) daggerAppComponents.vpnSetupFactoryProvider).put(VPNBandwidthBottomSheet.class, (Provider) daggerAppComponents.vpnBandwidthBottomSheetFactoryProvider)
          .put(VPNARNotEnabledScreen.class, (Provider) daggerAppComponents.vpnARNotEnabledScreenFactoryProvider).put(KillSwitchProgressFragment.class, (Provider) daggerAppComponents.killSwitchProgressFragmentFactoryProvider).put(VpnCellularNetworkConnectionFragment.class, (Provider) daggerAppComponents.vpnCellularNetworkConnectionFragmentFactoryProvider).put(CountrySelectionSheet.class, (Provider) daggerAppComponents.countrySelectionSheetFactoryProvider).put(MyAccountFragment.class, (Provider) daggerAppComponents.myAccountFragmentFactoryProvider)
          .put(AddPhoneNumberBottomSheet.class, (Provider) daggerAppComponents.addPhoneNumberBottomSheetFactoryProvider).put(VerifyPhoneNumberOtpBottomSheet.class, (Provider) daggerAppComponents.verifyPhoneNumberOtpBottomSheetFactoryProvider).put(ConfirmRemovePhoneNumberBottomSheet.class, (Provider) daggerAppComponents.confirmRemovePhoneNumberBottomSheetFactoryProvider).put(MyDevicesFragment.class, (Provider) daggerAppComponents.myDevicesFragmentFactoryProvider).put(MyAccountNotificationsSettings.class, (Provider) daggerAppComponents.myAccountNotificationsSettingsFactoryProvider)
          .put(AddDeviceFragment.class, (Provider) daggerAppComponents.addDeviceFragmentFactoryProvider).put(PhoneNumberAddedSuccessBottomSheet.class, (Provider) daggerAppComponents.phoneNumberAddedSuccessBottomSheetFactoryProvider).put(RemovePhoneNumberBottomSheet.class, (Provider) daggerAppComponents.removePhoneNumberBottomSheetFactoryProvider).put(NotificationsPermissionBottomSheet.class, (Provider) daggerAppComponents.notificationsPermissionBottomSheetFactoryProvider).put(VSMOnBoardingLandingFragment.class, (Provider) daggerAppComponents.vsmOnBoardingLandingFragmentFactoryProvider)
          .put(VSMMainScanFragment.class, (Provider) daggerAppComponents.vsmMainScanFragmentFactoryProvider).put(VSMScanLearnMoreInfoFragment.class, (Provider) daggerAppComponents.vsmScanLearnMoreInfoFragmentFactoryProvider).put(ThreatsListFragment.class, (Provider) daggerAppComponents.threatsListFragmentFactoryProvider).put(HandleThreatsLearnMoreFragment.class, (Provider) daggerAppComponents.handleThreatsLearnMoreFragmentFactoryProvider).put(ThreatInfoBottomSheet.class, (Provider) daggerAppComponents.threatInfoBottomSheetFactoryProvider)
          .put(ResolveThreatsSuccessFragment.class, (Provider) daggerAppComponents.resolveThreatsSuccessFragmentFactoryProvider).put(VSMInAppLandingFragment.class, (Provider) daggerAppComponents.vsmInAppLandingFragmentFactoryProvider).put(StoragePermissionSetupFragment.class, (Provider) daggerAppComponents.storagePermissionSetupFragmentFactoryProvider).put(ResolveThreatsCelebrationFragment.class, (Provider) daggerAppComponents.resolveThreatsCelebrationFragmentFactoryProvider).put(StoragePermissionCelebrationFragment.class, (Provider) daggerAppComponents.storagePermissionCelebrationFragmentFactoryProvider)
          .put(VSMSettingFragment.class, (Provider) daggerAppComponents.vsmSettingFragmentFactoryProvider).put(TrustedListFragment.class, (Provider) daggerAppComponents.trustedListFragmentFactoryProvider).put(ScheduleScanSettingFragment.class, (Provider) daggerAppComponents.scheduleScanSettingFragmentFactoryProvider).put(PDCQuickTourInfoBottomSheet.class, (Provider) daggerAppComponents.pdcQuickTourInfoBottomSheetFactoryProvider).put(PDCDashboardListFragment.class, (Provider) daggerAppComponents.pdcDashboardListFragmentFactoryProvider)
          .put(PDCFrequentlyQuestionsFragment.class, (Provider) daggerAppComponents.pdcFrequentlyQuestionsFragmentFactoryProvider).put(PDCMoreOptionsBottomSheet.class, (Provider) daggerAppComponents.pdcMoreOptionsBottomSheetFactoryProvider).put(NoDataBrokerSitesFragment.class, (Provider) daggerAppComponents.noDataBrokerSitesFragmentFactoryProvider).put(PDCProfileRegistrationFragment.class, (Provider) daggerAppComponents.pdcProfileRegistrationFragmentFactoryProvider).put(PDCScanningFragment.class, (Provider) daggerAppComponents.pdcScanningFragmentFactoryProvider)
          .put(PDCSeeAllBrokersListBottomSheet.class, (Provider) daggerAppComponents.pdcSeeAllBrokersListBottomSheetFactoryProvider).put(PDCShowAllBrokersListFragment.class, (Provider) daggerAppComponents.pdcShowAllBrokersListFragmentFactoryProvider).put(PDCBrokerSiteDetailsFragment.class, (Provider) daggerAppComponents.pdcBrokerSiteDetailsFragmentFactoryProvider).put(PDCSettingsFragment.class, (Provider) daggerAppComponents.pdcSettingsFragmentFactoryProvider).put(PDCSettingDetailsFragment.class, (Provider) daggerAppComponents.pdcSettingDetailsFragmentFactoryProvider)
          .put(PDCProfileDetailsMoreOptionsBottomSheet.class, (Provider) daggerAppComponents.pdcProfileDetailsMoreOptionsBottomSheetFactoryProvider).put(AddOrEditNameBottomSheet.class, (Provider) daggerAppComponents.addOrEditNameBottomSheetFactoryProvider).put(EditDOBBottomSheet.class, (Provider) daggerAppComponents.editDOBBottomSheetFactoryProvider).put(AddOrEditEmailBottomSheet.class, (Provider) daggerAppComponents.addOrEditEmailBottomSheetFactoryProvider).put(AddOrEditPhoneNumberBottomSheet.class, (Provider) daggerAppComponents.addOrEditPhoneNumberBottomSheetFactoryProvider)
          .put(AddOrEditLocationBottomSheet.class, (Provider) daggerAppComponents.addOrEditLocationBottomSheetFactoryProvider).put(PDCRemoveItemBottomSheet.class, (Provider) daggerAppComponents.pdcRemoveItemBottomSheetFactoryProvider).put(PdcSearchViewBottomSheet.class, (Provider) daggerAppComponents.pdcSearchViewBottomSheetFactoryProvider).put(InProgressBrokersListFragment.class, (Provider) daggerAppComponents.inProgressBrokersListFragmentFactoryProvider).put(RemovedBrokersListFragment.class, (Provider) daggerAppComponents.removedBrokersListFragmentFactoryProvider)
          .put(SBPermissionSetupFragment.class, (Provider) daggerAppComponents.sbPermissionSetupFragmentFactoryProvider).put(SBSuccessFragment.class, (Provider) daggerAppComponents.sbSuccessFragmentFactoryProvider).put(SBPreCheckFragment.class, (Provider) daggerAppComponents.sbPreCheckFragmentFactoryProvider).put(SubscriptionExpireFragment.class, (Provider) daggerAppComponents.subscriptionExpireFragmentFactoryProvider).put(PlanDetailsFragment.class, (Provider) daggerAppComponents.planDetailsFragmentFactoryProvider)
          .put(SubscriptionLegalFragment.class, (Provider) daggerAppComponents.subscriptionLegalFragmentFactoryProvider).put(PurchaseCelebrationFragment.class, (Provider) daggerAppComponents.purchaseCelebrationFragmentFactoryProvider).put(ComparePlanFragment.class, (Provider) daggerAppComponents.comparePlanFragmentFactoryProvider).put(ChildSubscriptionExpiredFragment.class, (Provider) daggerAppComponents.childSubscriptionExpiredFragmentFactoryProvider).put(SafeWifiLandingFragment.class, (Provider) daggerAppComponents.safeWifiLandingFragmentFactoryProvider)
          .put(WiFiScanInfoFragment.class, (Provider) daggerAppComponents.wiFiScanInfoFragmentFactoryProvider).put(LocationPermissionRequestFragment.class, (Provider) daggerAppComponents.locationPermissionRequestFragmentFactoryProvider).put(WifiScanFragment.class, (Provider) daggerAppComponents.wifiScanFragmentFactoryProvider).put(WifiScanStartInfoFragment.class, (Provider) daggerAppComponents.wifiScanStartInfoFragmentFactoryProvider).put(WifiScanResultFragment.class, (Provider) daggerAppComponents.wifiScanResultFragmentFactoryProvider)
          .put(WifiSettingFragment.class, (Provider) daggerAppComponents.wifiSettingFragmentFactoryProvider).put(WifiNotificationSetting.class, (Provider) daggerAppComponents.wifiNotificationSettingFactoryProvider).put(WifiScanStartFragment.class, (Provider) daggerAppComponents.wifiScanStartFragmentFactoryProvider).put(WifiErrorFragment.class, (Provider) daggerAppComponents.wifiErrorFragmentFactoryProvider).put(LocationReminderFragment.class, (Provider) daggerAppComponents.locationReminderFragmentFactoryProvider)
          .put(SuggestDisconnectWifi.class, (Provider) daggerAppComponents.suggestDisconnectWifiFactoryProvider).put(DisconnectSuccessFragment.class, (Provider) daggerAppComponents.disconnectSuccessFragmentFactoryProvider).put(TrustedWifiListFragment.class, (Provider) daggerAppComponents.trustedWifiListFragmentFactoryProvider).put(TrustedWifiInfoFragment.class, (Provider) daggerAppComponents.trustedWifiInfoFragmentFactoryProvider).put(TrustedWifiAddToListFragment.class, (Provider) daggerAppComponents.trustedWifiAddToListFragmentFactoryProvider)
          .put(RemoveTrustedWifiBottomSheet.class, (Provider) daggerAppComponents.removeTrustedWifiBottomSheetFactoryProvider).put(TrustWifiRenameBottomSheet.class, (Provider) daggerAppComponents.trustWifiRenameBottomSheetFactoryProvider).put(TrustedWifiListActionBottomSheet.class, (Provider) daggerAppComponents.trustedWifiListActionBottomSheetFactoryProvider).put(DeviceLocationEnableBottomSheet.class, (Provider) daggerAppComponents.deviceLocationEnableBottomSheetFactoryProvider).put(UnsafeWifiConfirmationBottomSheet.class, (Provider) daggerAppComponents.unsafeWifiConfirmationBottomSheetFactoryProvider)
          .put(ScanLocationRequestFragment.class, (Provider) daggerAppComponents.scanLocationRequestFragmentFactoryProvider).put(ScanFragment.class, (Provider) daggerAppComponents.scanFragmentFactoryProvider).put(MainScanFragment.class, (Provider) daggerAppComponents.mainScanFragmentFactoryProvider).put(WifiSystemMoreInfoFragment.class, (Provider) daggerAppComponents.wifiSystemMoreInfoFragmentFactoryProvider).put(OnboardThreatListFragment.class, (Provider) daggerAppComponents.onboardThreatListFragmentFactoryProvider)
          .put(AllthreatResolvedSuccessFragment.class, (Provider) daggerAppComponents.allthreatResolvedSuccessFragmentFactoryProvider).put(ChildOnboardingCompleteFragment.class, (Provider) daggerAppComponents.childOnboardingCompleteFragmentFactoryProvider).put(ThreatDetailsBottomSheet.class, (Provider) daggerAppComponents.threatDetailsBottomSheetFactoryProvider).put(SecurityRisksFragment.class, (Provider) daggerAppComponents.securityRisksFragmentFactoryProvider).put(ScanSuccessFragment.class, (Provider) daggerAppComponents.scanSuccessFragmentFactoryProvider)
          .put(ScanNoThreatDetailScreen.class, (Provider) daggerAppComponents.scanNoThreatDetailScreenFactoryProvider).put(OnboardSuccessFragment.class, (Provider) daggerAppComponents.onboardSuccessFragmentFactoryProvider).put(HandlingThreatInfoFragment.class, (Provider) daggerAppComponents.handlingThreatInfoFragmentFactoryProvider).put(WifiThreatConfirmBottomSheet.class, (Provider) daggerAppComponents.wifiThreatConfirmBottomSheetFactoryProvider).put(WifiThreatBottomSheet.class, (Provider) daggerAppComponents.wifiThreatBottomSheetFactoryProvider)
          .put(LocationPermissionSettingsFragment.class, (Provider) daggerAppComponents.locationPermissionSettingsFragmentFactoryProvider).put(VZWifiBasicUserUpgradeBottomSheet.class, (Provider) daggerAppComponents.vzWifiBasicUserUpgradeBottomSheetFactoryProvider).put(SubscriptionDetailsFragment.class, (Provider) daggerAppComponents.subscriptionDetailsFragmentFactoryProvider).put(IdentityRestorationInsuranceFragment.class, (Provider) daggerAppComponents.identityRestorationInsuranceFragmentFactoryProvider).build();
    }
  }
}
