package com.android.mcafee.dagger;
import com.android.mcafee.activation.normalizedeventmap.NameMappingJSONProvider;
import com.android.mcafee.activation.storage.ModuleStateManager;
import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeAddEmailBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeBasicUpgradeFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachCountProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeDWSBreachesScanProgressFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentityNotificationsSettings;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeIdentitySettingsFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingDWVerificationFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeRemoveItemBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet;
import com.android.mcafee.identity.dagger.DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.orchestration.OrchestrationFactory;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel;
import com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel.MyNotificationsViewModel;
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel;
import com.android.mcafee.ui.dashboard.subscription.TrialExpiredViewModel;
import com.android.mcafee.ui.error.ErrorSupportViewModel;
import com.android.mcafee.ui.framework.EULAViewModel;
import com.android.mcafee.ui.framework.PostEULAServicesViewModel;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddDeviceFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyAccountNotifications;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyDevicesFragment;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet;
import com.android.mcafee.usermanagement.dagger.UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet;
import com.google.gson.Gson;
import com.zenrivio.android.security.store.MMSSecureKeyStore;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeComparePlanFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributePurchaseCelebrationFragment;
import com.zenrivio.billingui.dagger.BillingUIFragmentModule_ContributeSubscriptionDetailsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertDetailFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertTypesBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditAlertsMainFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditMonitoringSettingsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportVerificationFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeCreditReportViewPagerFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeNewCreditAlertsFragment;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportAlertBottomSheet;
import com.zenrivio.creditmonitoring.dagger.CMFragmentModule_ContributeReportSummaryFaqFragment;
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringInfoViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreFactorViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.SearchViewBottomSheetViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel;
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel;
import com.zenrivio.notification.dagger.NotificationFragmentModule_ContributeNotificationPermissionBottomScreen;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.oauth.auth0.AuthOStorage;
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenServiceImpl;
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;
import com.zenrivio.pdc.ui.viewmodel.NoDataBrokerSitesViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCDashboardListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCFrequentlyQuestionsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCMoreOptionsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCProfileRegistrationViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCRemoveFieldListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCScanningViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingDetailsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PDCSettingsViewModel;
import com.zenrivio.pdc.ui.viewmodel.PdcSearchViewBottomSheetViewModel;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeSafeWifiLandingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiLocationPermission;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiNotificationSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScan;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanLearnMore;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiScanResultScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiSettingScreen;
import com.zenrivio.safewifi.ui.dagger.WifiUIFragmentModule_ContributeWifiStartInfoScreen;
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;
import com.zenrivio.sdk.wifi.WifiSecurityManager;
import com.zenrivio.vpn.VpnConnectionRulesManager;
import com.zenrivio.vpn.data.VpnDataManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;
import com.zenrivio.vpn.provider.cloudservice.FilterPodApi;
import com.zenrivio.vpn.ui.dagger.VpnUiFragmentModule_ContributeCountrySelectionFragment;
import com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionViewModel;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vsm.fw.utils.ResourceUtils;
import com.zenrivio.vsm.ui.dagger.VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment;
import com.zenrivio.wifi.WiFiStateDispatcher;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one Provider per binding this component hands out, so nothing behind these fields is built
 * until get() is called. The class is final and implements AppComponents, so callers should depend
 * on the interface and never on these fields. Each key (type plus qualifier) may have only one
 * binding in a Dagger graph. A second field of an already used type needs a qualifier, or the
 * graph fails to build.
 */
@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {

    // Provide factory of sub components
    private Provider<FragmentModule_ContributeNewBreachesFragment.NewBreachesFragmentSubcomponent.Factory>
            newBreachesFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeAddressedBreachesFragment.AddressedBreachesFragmentSubcomponent.Factory>
            addressedBreachesFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeErrorSupportFragment.ErrorSupportFragmentSubcomponent.Factory>
            errorSupportFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributePostEulaServicesFragment.PostEulaServicesFragmentSubcomponent
            .Factory> postEulaServicesFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeEULAFragment.EULAFragmentSubcomponent.Factory> eulaFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeNoInternetFragment.NoInternetFragmentSubcomponent.Factory>
            noInternetFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeTrialExpiredFragment.TrialExpiredFragmentSubcomponent.Factory>
            trialExpiredFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>
            feedbackFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeFeedbackNegativeConfirmationFragment.FeedbackNegativeConfirmationFragmentSubcomponent.Factory>
            feedbackNegativeConfirmationFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeTroubleshootFragment.TroubleshootFragmentSubcomponent.Factory>
            troubleshootFragmentSubcomponentFactory;

    private Provider<FragmentModule_ContributeWhatsNewFragment.WhatsNewFragmentSubcomponent.Factory>
            whatsNewFragmentSubcomponentFactory;

    private Provider<FragmentModule_AppRatingReviewDialogFragment.AppRatingReviewDialogFragmentSubcomponent.Factory>
            appRatingReviewDialogFragmentSubcomponentFactory;

    private Provider<FragmentModule_AppRatingDialogFragment.AppRatingDialogFragmentSubcomponent.Factory>
            appRatingDialogFragmentSubcomponentFactory;

    private Provider<UserManagementFragmentModule_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Factory>
            myAccountFragmentSubcomponentFactory;

    private Provider<BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.Factory>
            purchaseCelebrationFragmentSubcomponentFactory;

    private Provider<BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.Factory>
            childSubscriptionExpiredFragmentSubcomponentFactory;

    /**
     * The field name follows the subcomponent, SubscriptionLegalFragmentSubcomponent, not the
     * module method ContributeSubscriptionDetailsFragment. Search by both names when tracing this
     * binding.
     */
    private Provider<BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.Factory>
            subscriptionLegalFragmentSubcomponentFactory;

    private Provider<BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.Factory>
            comparePlanFragmentSubcomponentFactory;

    /**
     * ViewModel bindings are held as Providers. Each get() may produce a new instance unless the
     * binding is scoped, so code that needs the same ViewModel across calls must keep the instance
     * it got, not call get() again.
     */
    private Provider<ErrorSupportViewModel> errorSupportViewModel;

    private Provider<PostEULAServicesViewModel> postEulaServicesViewModel;

    private Provider<EULAViewModel> eulaViewModel;

    private Provider<SupportViewModel> supportViewModel;

    private Provider<TrialExpiredViewModel> trialExpiredViewModel;

    private Provider<FeedBackViewModel> feedBackViewModel;

    private Provider<MyNotificationsViewModel> myNotificationsViewModel;


    /**
     * The type name is split across lines after the dot. Java allows whitespace there, and it is
     * the same nested Factory type as written on one line.
     */
    private Provider<VSMUiFragmentModule_ContributeVSMOnBoardingLandingFragment.
            VSMOnBoardingLandingFragmentSubcomponent.Factory> vsmOnBoardingLandingFragmentFactory;

    private Provider<VpnUiFragmentModule_ContributeCountrySelectionFragment
            .CountrySelectionSheetSubcomponent.Factory> countrySelectionSheetSubcomponentFactory;

    /**
     * Unlike the other VPN entries, this is a ViewModel provider and not a subcomponent factory.
     * It follows the same per-get() instance rule as the ViewModel fields above.
     */
    private Provider<VpnSystemPermissionViewModel> vpnSystemPermissionViewModel;

    // ------------------------- WIFI safe fragments ----------------------------------
    private Provider<WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.Factory>
            safeWifiLandingFragmentSubcomponentFactory;

    /**
     * The wifi fields end in FactoryProvider rather than SubcomponentFactory, but they hold the
     * same kind of value as the other subcomponent factory fields: a Provider of a subcomponent
     * Factory.
     */
    private Provider<WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.Factory>
            locationPermissionRequestFragmentFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiNotificationSettingScreen.WifiNotificationSettingSubcomponent.Factory>
            wifiNotificationSettingFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.Factory>
            wifiScanFragmentFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.Factory>
            wifiScanResultFragmentFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.Factory>
            wifiSettingFragmentFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.Factory>
            wifiScanStartInfoFragmentFactoryProvider;

    private Provider<WifiUIFragmentModule_ContributeWifiScanLearnMore.WiFiScanInfoFragmentSubcomponent.Factory>
            wiFiScanInfoFragmentSubcomponentFactory;

// ------------------------- CREDIT MONITORING SETTINGS  -----------------------------------

    private Provider<CreditMonitoringSetUpViewModel> creditMonitoringSetUpViewModel;

    private Provider<CMFragmentModule_ContributeCreditAlertTypesBottomSheet.CreditAlertTypesBottomSheetSubcomponent.Factory>
            creditAlertTypesBottomSheetSubcomponentFactory;

    private Provider<CreditMonitoringFaqViewModel> creditMonitoringFaqViewModel;

// ------------------------- CREDIT ALERTS FRAGMENT  -----------------------------------

    private Provider<CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.Factory>
            creditAlertsMainFragmentSubcomponentFactory;

    private Provider<CMFragmentModule_ContributeCreditAlertDetailFragment.CreditAlertDetailFragmentSubcomponent.Factory>
            creditAlertDetailFragmentSubcomponentFactory;

// ------------------------- CREDIT REPORT CONTRIBUTORS  -----------------------------------

    private Provider<CMFragmentModule_ContributeCreditReportFragment.CreditReportFragmentSubcomponent.Factory>
            creditReportFragmentSubcomponentFactory;

    private Provider<CMFragmentModule_ContributeCreditReportVerificationFragment.CreditReportVerificationFragmentSubcomponent.Factory>
            creditReportVerificationFragmentFactory;

    private Provider<CMFragmentModule_ContributeCreditReportViewPagerFragment.CreditReportViewPagerFragmentSubcomponent.Factory>
            creditReportViewPagerFragmentSubcomponentFactory;

    // --------------------- Credit Monitoring Set Up ------------------------------------------------
    private Provider<CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent.Factory> creditMonitoringSetUpInfoFragmentFactory;

    private Provider<CMFragmentModule_ContributeCreditMonitoringSettingsFragment.CreditMonitoringSettingsFragmentSubcomponent.Factory>
            creditMonitoringSettingsFragmentFactory;

    private Provider<CMFragmentModule_ContributeReportSummaryFaqFragment.
            ReportSummaryFaqFragmentSubcomponent.Factory> reportSummaryFaqFragmentFactory;

    private Provider<CMFragmentModule_ContributeCreditMonitoringLearnMoreBottomSheet.CreditMonitoringLearnMoreBottomSheetSubcomponent.
            Factory> creditMonitoringLearnMoreBottomSheetFactory;

    private Provider<CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent.Factory> reportAlertBottomSheetFactory;

    private Provider<DWSFragmentModule_ContributeRemoveItemBottomSheet.RemoveItemBottomSheetSubcomponent.Factory>
            removeItemBottomSheetSubcomponentFactory;

    private Provider<DWSFragmentModule_ContributeAddEmailBottomSheet.AddEmailBottomSheetSubcomponent.Factory>
            addEmailBottomSheetSubcomponentFactory;

    /**
     * Holds a Factory provider despite the field name lacking a Factory suffix, the same as the
     * next two fields. Calling get() yields the factory, not a subcomponent.
     */
    private Provider<DWSFragmentModule_ContributeResolvedBreachDetailsBottomSheet.ResolvedBreachDetailsBottomSheetSubcomponent.Factory>
            resolvedBreachDetailsBottomSheetSubcomponent;

    private Provider<DWSFragmentModule_ContributeStrongPasswordTipsBottomSheet.StrongPasswordTipsBottomSheetSubcomponent.Factory>
            strongPasswordTipsBottomSheetSubcomponent;

    private Provider<DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.Factory>
            basicUpgradeFragmentSubcomponent;

    private Provider<DWSFragmentModule_ContributeOnBoardingDWVerificationFragment.OnBoardingDWVerificationFragmentSubcomponent.Factory>
            onBoardingDWVerificationFragmentSubcomponentFactory;

    private Provider<DWSFragmentModule_ContributeOnBoardingMonitoredEmailFragment.OnBoardingMonitoredEmailFragmentSubcomponent.Factory>
            onBoardingMonitoredEmailFragmentSubcomponentFactory;

    private Provider<DWSFragmentModule_ContributeIdentityMoniterEmailsListFragment.IdentityMoniterEmailsListFragmentSubcomponent.Factory>
            identityMoniterEmailsListFragmentSubcomponentFactory;

    private Provider<DWSFragmentModule_ContributeDWSBreachesScanProgressFragment.DWSBreachesScanProgressFragmentSubcomponent.Factory>
            dwsBreachesScanProgressFragmentSubcomponentFactory;

    private Provider<DWSFragmentModule_ContributeDWSBreachCountProgressFragment.DWSBreachCountScanProgressFragmentSubcomponent.Factory>
            dwsBreachCountScanProgressFragmentSubcomponentFactory;

    /**
     * Belongs with the credit alert fragments though declared after the DWS entries. Declaration
     * order of these fields has no effect on injection.
     */
    private Provider<CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.Factory>
            newCreditAlertsFragmentSubcomponentFactory;

    /**
     * ProductSettings, FeatureManager and UserInfoProvider sit among fragment factories but are
     * plain service providers. Their get() returns the service itself, not a factory.
     */
    private Provider<ProductSettings> productSettings;

    private Provider<FeatureManager> featureManager;

    private Provider<UserInfoProvider> userInfoProvider;

    private Provider<DWSFragmentModule_ContributeIdentitySettingsFragment.IdentitySettingsFragmentSubcomponent.Factory>
            identitySettingsFragmentSubcomponentFactory;

    /**
     * The identity notification settings subcomponent is separate from the user management
     * MyAccountNotificationsSettings factory further down. The two screens get distinct
     * subcomponents.
     */
    private Provider<DWSFragmentModule_ContributeIdentityNotificationsSettings.IdentityProtectionNotificationsSettingsSubcomponent.Factory>
            identityProtectionNotificationsSettingsSubcomponentFactory;

    /**
     * The notification permission bottom sheet has its own subcomponent factory, so it can be
     * injected without any identity or user management subcomponent.
     */
    private Provider<NotificationFragmentModule_ContributeNotificationPermissionBottomScreen.NotificationsPermissionBottomSheetSubcomponent.Factory>
            notificationsPermissionBottomSheetFactory;

    // ------------------- User Management FRAGMENT  --------------------------
    private Provider<UserManagementFragmentModule_ContributeMyDevicesFragment.MyDevicesFragmentSubcomponent.Factory>
            myDevicesFragmentSubcomponentFactory;

    private Provider<UserManagementFragmentModule_ContributeAddDeviceFragment.AddDeviceFragmentSubcomponent.Factory>
            addDeviceFragmentFactory;

    private Provider<UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.Factory>
            verifyPhoneNumberOtpBottomSheetSubcomponentFactory;

    private Provider<UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.Factory>
            addPhoneNumberBottomSheetSubcomponentFactory;

    private Provider<UserManagementFragmentModule_ContributeMyAccountNotifications.MyAccountNotificationsSettingsSubcomponent.Factory>
            myAccountNotificationsSettingsFactory;

    private Provider<UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.Factory>
            removePhoneNumberBottomSheetFactory;

    private Provider<UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.Factory>
            confirmRemovePhoneNumberBottomSheetSubcomponentFactory;

    private Provider<UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.Factory>
            phoneNumberAddedSuccessBottomSheetFactory;

    /**
     * AuthOManager and AuthOStorage are separate bindings. Swapping one provider for the other is
     * a type error, not a silent change.
     */
    private Provider<AuthOManager> authOManager;

    private Provider<AuthOStorage> authOStorage;


    /**
     * A Provider of the token provider. Each get() goes through the binding's scope, so whether
     * callers share one token source depends on how the binding is scoped, not on this field.
     */
    private Provider<AccessTokenProvider> accessTokenProvider;

    /**
     * Fully qualified although VPNManager is also imported. Both spellings name the same
     * interface, so this field has the same key as a plain VPNManager binding.
     */
    private Provider<com.zenrivio.vpn_sdk.interfaces.VPNManager> vpnManager;

    private Provider<VpnConnectionRulesManager> vpnConnectionRulesManager;

    private Provider<WifiSecurityManager> wifiSecurityManager;

    private Provider<WiFiStateDispatcher> wiFiStateDispatcher;

    private Provider<VSMSDKConfig> vsmSdkConfig;

    private Provider<VpnDataManager> vpnDataManager;

    /**
     * Written fully qualified because the simple name ExternalDependencyProvider is already
     * imported from the vpn provider package. This field and the one below are two different types
     * that share a simple name, so neither must be swapped for the other when wiring modules.
     */
    private Provider<com.zenrivio.vsm.provider.ExternalDependencyProvider> vsmExternalDependencyProvider;

    /**
     * Uses the imported vpn ExternalDependencyProvider. The vsm one is the fully qualified field
     * just above.
     */
    private Provider<ExternalDependencyProvider> vpnExternalDependencyProvider;

    private Provider<FlowDecisionViewModel> flowDecisionViewModel;

    private Provider<OTPVerificationConfirmViewModel> otpVerificationConfirmViewModel;

    private Provider<OneTimePasscodeBottomSheetViewModel> oneTimePasscodeBottomSheetViewModel;

    private Provider<VerificationSuccessViewModel> verificationSuccessViewModel;

    private Provider<VerificationFailureViewModel> verificationFailureViewModel;

    private Provider<KBAVerificationViewModel> kbaVerificationViewModel;

    private Provider<CreditScoreFactorViewModel> creditScoreFactorViewModel;

    private Provider<SearchViewBottomSheetViewModel> searchViewBottomSheetViewModel;

    /**
     * Several state holders follow: module state, app local state and orchestration. Each is
     * reached only through its Provider, so a scoped binding gives shared state and an unscoped
     * one gives a fresh object per get().
     */
    private Provider<ModuleStateManager> moduleStateManager;

    private Provider<AppLocalStateManager> appLocalStateManager;

    private Provider<OrchestrationFactory> orchestrationFactory;

    /**
     * Typed to the concrete MMSSecureKeyStore, so the component exposes that class, and a
     * replacement binding must be of that type or a subclass.
     */
    private Provider<MMSSecureKeyStore> secureKeyStore;

    private Provider<CreditMonitoringInfoViewModel> creditMonitoringInfoViewModel;

    /**
     * Subscription and LedgerManager are plain service providers, not ViewModels or factories.
     */
    private Provider<Subscription> subscription;

    private Provider<LedgerManager> ledgerManager;

//---------------------------PDC Settings ViewModel start---------------------------------------
    private Provider<PDCSettingsViewModel> pdcSettingsViewModel;

    private Provider<PDCSettingDetailsViewModel> pdcSettingDetailsViewModel;
//---------------------------PDC Settings ViewModel end------------------------------------------


//---------------------------Start Credit Monitoring dagger provider--------------------------------------------------

    private Provider<ContactSupportBottomSheetViewModel> contactSupportBottomSheetViewModel;

//---------------------------------Start PDC Dagger Provider---------------------------------

    private Provider<PDCScanningViewModel> pdcScanningViewModel;

    /**
     * The PDC ViewModel providers follow the same per-get() rule as the other ViewModel fields.
     * Inside the start and stop markers this covers scanning, profile registration and FAQ.
     */
    private Provider<PDCProfileRegistrationViewModel> pdcProfileRegistrationViewModel;

    private Provider<PDCFrequentlyQuestionsViewModel> pdcFrequentlyQuestionsViewModel;
//---------------------------------Stop PDC Dagger Provider-------------------------------------

    private Provider<PDCDashboardListViewModel> pdcDashboardListViewModel;

    private Provider<NoDataBrokerSitesViewModel> noDataBrokerSitesViewModel;

    private Provider<PDCSeeAllBrokersListViewModel> pdcSeeAllBrokersListViewModel;

    private Provider<PDCRemoveFieldListViewModel> pdcRemoveFieldListViewModel;

    private Provider<PDCMonitorFieldListViewModel> pdcMonitorFieldListViewModel;

    private Provider<PDCMoreOptionsViewModel> pdcMoreOptionsViewModel;

//---------------------------PDC Search ViewModel start---------------------------------------
    private Provider<PdcSearchViewBottomSheetViewModel> pdcSearchViewBottomSheetViewModel;
//---------------------------PDC Search ViewModel end------------------------------------------

    private Provider<EulaTokenServiceImpl> eulaTokenServiceImpl;

    /**
     * Retrofit, OkHttpClient and Gson each have exactly one unqualified binding here. Any code
     * that asks for these types gets this binding, so changing its configuration affects every
     * consumer that injects the plain type.
     */
    private Provider<Retrofit> retrofit;

    private Provider<OkHttpClient> okHttpClient;

    private Provider<Gson> gson;

    private Provider<ResourceUtils> resourceUtils;

    /**
     * NameMappingJSONProvider comes from the activation package and is unrelated to the Gson
     * binding below. Each has its own key.
     */
    private Provider<NameMappingJSONProvider> nameMappingJSONProvider;

    /**
     * FilterPodApi is a VPN cloud service type with its own binding, separate from the Retrofit
     * provider. Getting one does not get the other.
     */
    private Provider<FilterPodApi> filterPodApi;

    /**
     * RefreshTokenInterceptor is its own binding, separate from the OkHttpClient field. Getting an
     * interceptor from here does not by itself attach it to any client.
     */
    private Provider<RefreshTokenInterceptor> refreshTokenInterceptor;

}
