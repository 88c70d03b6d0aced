/*
 * Names each app screen as an enum entry that holds a URI string under BASE_OF_URI and the
 * NavigationConstraints that go with it. Callers turn an entry into a Uri through uri or the
 * getUri overloads, which can add path arguments separated by slashes. getNavigationUrl goes the
 * other way: it maps an incoming URI string back to its entry by a case-insensitive prefix match
 * in declaration order. Because the match is by prefix, a URI built with arguments still resolves
 * to the entry that built it. The entries hold no mutable state, and every Uri is parsed fresh on
 * each call.
 */
package com.android.mcafee.framework

import android.net.Uri

/**
 * The scheme and root that every entry's URI string starts with. It stands outside the enum
 * because enum entries cannot read their own companion object while they are being built.
 */
const val BASE_OF_URI = "mfe-pps:///"

/**
 * uriString is private, so callers reach its text only through toString and the Uri builders.
 * constraints is public and is NavigationConstraints() for each entry that passes only a string;
 * entries that name clearBackStack or addToBackStack override only those arguments.
 */
enum class NavigationUri(
    private val uriString: String,
    val constraints: NavigationConstraints = NavigationConstraints(),
) {
    /**
     * Declaration order matters. getNavigationUrl scans entries in this order and returns the
     * first one that matches, so moving an entry, or adding one whose string is a prefix of
     * another's, can change which entry a string resolves to.
     */
    VPN_INFO("${BASE_OF_URI}vpnInfoFragment"),
    EDIT_APP_INFO_FRAGMENT("${BASE_OF_URI}editAppFiltersFragment"),
    URI_SEND_OTP("${BASE_OF_URI}sendOTPScreen"),
    URI_DASHBOARD("${BASE_OF_URI}dashboard"),
    /**
     * The named argument sets clearBackStack to false and leaves every other constructor argument
     * of NavigationConstraints at its default.
     */
    URI_SERVICES("${BASE_OF_URI}services", NavigationConstraints(clearBackStack = false)),
    URI_SETTINGS("${BASE_OF_URI}settings"),
    URI_ONBOARD_EDUCATION("${BASE_OF_URI}onBoardingEducation", NavigationConstraints(clearBackStack = false)),
    URI_POST_EULA_SERVICES("${BASE_OF_URI}PostEulaServicesScreen", NavigationConstraints(clearBackStack = false)),
    URI_ONBOARD_WELCOME("${BASE_OF_URI}onBoardingWelcome", NavigationConstraints(clearBackStack = false)),
    URI_ONBOARD_POST_REGISTRATION_SETUP("${BASE_OF_URI}postRegistrationSetUp", NavigationConstraints(clearBackStack = false)),
    URI_IDENTITY_BREACH("${BASE_OF_URI}identityBreach"),
    URI_ONBOARDING_LEARN("${BASE_OF_URI}onBoardingLearn", NavigationConstraints(clearBackStack = false)),
    URI_ADD_DEVICE("${BASE_OF_URI}addDeviceFlow"),
    URI_ONBOARDING_EMAIL("${BASE_OF_URI}onBoardingEmail"),
    URI_PROTECTION_SCORE_CELEBRATION_BOTTOMSHEET("${BASE_OF_URI}protectionScoreCelebrationBottomSheet"),
    URI_DWS_SCAN_PROGRESS("${BASE_OF_URI}dwsScanProgress"),
    URI_DWS_SCAN_SUCCESS_WITH_THREAT("${BASE_OF_URI}dwsScanSuccessWithThreat"),
    URI_DWS_SCAN_SUCCESS_WITHOUT_THREAT("${BASE_OF_URI}dwsScanSuccessWithoutThreat"),
    URI_DWS_ACCOUNT_SUCCESS("${BASE_OF_URI}dwsAccountSuccess"),
    URI_DWS_NOTIFICATION_PERMISSION_SETUP("${BASE_OF_URI}dwsNotificationPermissionSetupScreen"),
    /**
     * This string is a case-insensitive prefix of the strings of the two entries that follow it,
     * so getNavigationUrl returns this entry for their URIs as well.
     */
    URI_DWS_LEARN_INFO("${BASE_OF_URI}dwsLearnInfo"),
    URI_DWS_LEARN_INFO_SETTING("${BASE_OF_URI}dwsLearnInfoSetting"),
    URI_DWS_LEARN_INFO_SUBS("${BASE_OF_URI}dwsLearnInfoSubs"),
    URI_DWS_Add_ASSET("${BASE_OF_URI}dwsAddAsset"),
    URI_DWS_FEATURE_INTRO("${BASE_OF_URI}dwsFeatureIntro"),
    VPN_SETUP_SCREEN("${BASE_OF_URI}vpSetup"),
    VPN_SETUP_LANDING_SCREEN("${BASE_OF_URI}vpnSetupLandingScreen"),
    VPN_CONDITION_CHECK("${BASE_OF_URI}vpnConditionCheck"),
    VPN_OPEN_WIFI_SETUP_SCREEN("${BASE_OF_URI}vpnOpenWifiSetup"),
    VPN_OVERVIEW_SCREEN("${BASE_OF_URI}vpnOverViewScreen"),
    VPN_DISCONNECT_WIFI_SCREEN("${BASE_OF_URI}suggestDisconnectScreen"),
    REMEDIATION_SUCCESS_SCREEN("${BASE_OF_URI}remediationSuccess"),
    REMEDIATION_SUCCESS_SURVEY_SCREEN("${BASE_OF_URI}remediationSuccessSurvey"),
    VPN_DISCONNECT_WIFI_SUCCESS_SCREEN("${BASE_OF_URI}disconnectSuccessScreen"),
    VPN_SETTING_SCREEN("${BASE_OF_URI}vpnSettingScreen"),
    URI_LOCATION_PERMISSION_SETUP("${BASE_OF_URI}locationPermissionSetup"),
    URI_LOCATION_PERMISSION_DEVICE_SETTINGS_SETUP("${BASE_OF_URI}locationPermissionDeviceSettingsSetup"),
    URI_DWS_EMAIL_OTP_VERIFICATION_SCREEN("${BASE_OF_URI}dwsEmailOTPVerification"),
    DWS_BREACH_COUNT_SCAN_PROGRESS("${BASE_OF_URI}dwsBreachCountScanProgress"),
    URI_NOTIFICATION_ACTION("${BASE_OF_URI}notificationAction"),
    IDENTITY_SETTINGS_SCREEN("${BASE_OF_URI}identity_settings"),
    IDENTITY_EMAIL_SETTINGS_SCREEN("${BASE_OF_URI}identity_email_list"),
    IDENTITY_NOTIFICATION_SETTINGS("${BASE_OF_URI}identity_notification_settings"),
    MY_ACCOUNT_NOTIFICATION_SETTINGS("${BASE_OF_URI}myAccount_notification_settings"),
    SECURE_VPN_NOTIFICATION_SETTINGS("${BASE_OF_URI}secureVPN_notification_settings"),
    NOTIFICATION_PERMISSIONS_BOTTOM_SHEET("${BASE_OF_URI}notification_permission_bottom_sheet"),
    MY_NOTIFICATIONS_SETTINGS("${BASE_OF_URI}myNotificationsSettingsFragment"),
    URI_MY_ACCOUNT_SCREEN("${BASE_OF_URI}my_account"),
    URI_MY_DEVICES_SCREEN("${BASE_OF_URI}my_devices"),
    /**
     * Sets both addToBackStack and clearBackStack to false, the same pair used by the no-internet,
     * error, trial-expired, EULA, pre-splash and dialog entries.
     */
    URI_SUPPORT_SCREEN("${BASE_OF_URI}support", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    URI_NO_INTERNET("${BASE_OF_URI}noInternet", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    ERROR_SUPPORT("${BASE_OF_URI}error_support", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    URI_ADD_EMAIL_SCREEN("${BASE_OF_URI}addEmailScreen"),
    URI_ADD_PHONE_NUMBER_SCREEN("${BASE_OF_URI}addPhoneNumberBottomSheet"),
    URI_VERIFY_PHONE_NUMBER_SCREEN("${BASE_OF_URI}verifyPhoneNumberBottomSheet"),
    VPN_LEARN_MORE_SCREEN("${BASE_OF_URI}vpn_learn_more"),
    LOCATION_PERMISSION_REQUEST_SCREEN("${BASE_OF_URI}locationPermissionRequestScreen"),
    LOCATION_PERMISSION_RESULT_SCREEN("${BASE_OF_URI}LocationPermissionResultScreen"),
    URI_TRIAL_EXPIRED_SCREEN("${BASE_OF_URI}trialExpiredScreen", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    SB_LANDING_SCREEN("${BASE_OF_URI}sb_landing_screen"),
    URI_SB_PERMISSION_SCREEN("${BASE_OF_URI}sb_permission_screen"),
    URI_FILTER_PRESET_SCREEN("${BASE_OF_URI}filterPresetFragment"),
    URI_VSM_ONBOARDING_LANDING_SCREEN("${BASE_OF_URI}vsmOnboardingLandingScreen"),
    URI_ONBOARDING_SCAN_LANDING_SCREEN("${BASE_OF_URI}OnBoardSuccessScreen"),
    URI_VSM_MAIN_SCAN_SCREEN("${BASE_OF_URI}vsmMainScanScreen", NavigationConstraints(clearBackStack = false)),
    URI_VSM_LEARN_MORE_INFO_SCREEN("${BASE_OF_URI}vsmLearnMoreInfoScreen"),
    URI_VSM_INAPP_LANDING_SCREEN("${BASE_OF_URI}vsmInAppLandingFragment"),
    URI_VSM_THREAT_LIST_FRAGMENT("${BASE_OF_URI}vsmThreatListFragment"),
    URI_SUBSCRIPTION_EXPIRED_SCREEN("${BASE_OF_URI}subscriptionExpireScreen"),
    URI_SUBSCRIPTION_LEGAL_SCREEN("${BASE_OF_URI}subscriptionLegalScreen"),
    URI_PLAN_DETAIL_SCREEN("${BASE_OF_URI}planDetailsScreen"),
    URI_COMPARE_PLAN_SCREEN("${BASE_OF_URI}comparePlanScreen"),
    URI_LAUNCH_PURCHASE("${BASE_OF_URI}launchPurchase"),
    URI_STORAGE_PERMISSION_SETUP_FRAGMENT("${BASE_OF_URI}storagePermissionSetupFragment"),
    URI_VSM_SETTING_FRAGMENT("${BASE_OF_URI}vsmSettingFragment"),
    URI_LOCATION_PERMISSION_SCREEN("${BASE_OF_URI}onboardLocationScreen"),
    URI_MAIN_ONBOARD_SCAN_SCREEN("${BASE_OF_URI}OnboardingScanLandingScreen"),
    WIFI_LANDING_SCREEN("${BASE_OF_URI}safe_wifi_landing_screen"),
    WIFI_SCAN_START_SCREEN("${BASE_OF_URI}safe_wifi_scan_start_screen"),
    WIFI_SCAN_NO_INTERNET("${BASE_OF_URI}safe_wifi_scan_no_internet"),
    WIFI_DISCONNECT_SUCCESS("${BASE_OF_URI}wifiDisconnectSuccessScreen"),
    WIFI_SUGGEST_DISCONNECT("${BASE_OF_URI}suggestDisconnectWifiScreen"),
    WIFI_SCAN_RESULT_SCREEN("${BASE_OF_URI}safe_wifi_scan_result_screen"),
    WIFI_NOTIFICATION_SETTING_SCREEN("${BASE_OF_URI}wifi_notification_setting_fragment"),
    URI_WIFI_SETTING_FRAGMENT("${BASE_OF_URI}safe_wifi_setting_screen"),
    TRUST_WIFI_ADD_FRAGMENT("${BASE_OF_URI}trustedWifiAddToScreen"),
    URI_THREAT_LIST_SCREEN("${BASE_OF_URI}OnboardingThreatListScreen"),
    URI_EULA_SCREEN("${BASE_OF_URI}eulaScreen", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    WHATS_NEW_SCREEN("${BASE_OF_URI}whatsNewScreen", NavigationConstraints(clearBackStack = false)),
    ONBOARDING_SUBSCRIPTION_INTRO_SCREEN("${BASE_OF_URI}onBoardingSubscriptionIntroScreen", NavigationConstraints(clearBackStack = false)),
    ACTIVATION_SCREEN("${BASE_OF_URI}activationScreen", NavigationConstraints(clearBackStack = false)),
    ACTIVATION_SCREEN_AUTH0("${BASE_OF_URI}activationScreenAuth0", NavigationConstraints(clearBackStack = false)),
    URI_APP_RATING("${BASE_OF_URI}app_rating", NavigationConstraints(clearBackStack = false)),
    URI_SAFE_BROWSING_RISK_INFO_SCREEN("${BASE_OF_URI}safeBrowsingRiskInfo"),
    URI_IDENTITY_SETTING_DETAILS("${BASE_OF_URI}identitySettingDetailsFragment"),
    URI_LICENSE_CELEBRATION_SCREEN("${BASE_OF_URI}licenseVerifiedCelebration"),
    URI_LICENSE_CHECK("${BASE_OF_URI}licenseCheck"),
    EXPLORE_NEW_FEATURES("${BASE_OF_URI}exploreNewFeatures"),
    PARENTAL_CONTROL("${BASE_OF_URI}parentalControl"),
    PARENTAL_CONTROLS_INFO("${BASE_OF_URI}parentalControlsInfo"),
    PHONE_NUMBER_VERIFICATION_PRIMER("${BASE_OF_URI}phoneNumberVerificationPrimer", NavigationConstraints(clearBackStack = false)),
    CREATE_ACCOUNT_PRIMER("${BASE_OF_URI}createAccountPrimer", NavigationConstraints(clearBackStack = false)),
    PSCORE_EDU_BOTTOMSHEET("${BASE_OF_URI}PScoreEducationBottomSheet"),
    PROTECTION_SCORE_INFO("${BASE_OF_URI}protectionScoreInfoFragment"),
    IDPS_PLUS_INFO_BOTTOM_SHEET("${BASE_OF_URI}idpsPlusInfoBottomSheet"),
    CREDIT_FREEZE_LEARN_MORE_BOTTOM_SHEET("${BASE_OF_URI}creditFreezeLearnMoreBottomSheet"),
    IDENTITY_CREDIT_FREEZES_FRAGMENT("${BASE_OF_URI}identityCreditFreezesFragment"),
    ONBOARDING_SUBSCRIPTION_INTRO_EX1_SCREEN("${BASE_OF_URI}onBoardingSubscriptionIntroEx1Screen", NavigationConstraints(clearBackStack = false)),
    URI_BOTTOMSHEET_WITH_CAROUSEL_VIEW("${BASE_OF_URI}bottomSheetCarouselView"),
    CREDIT_MONITORING_SETUP("${BASE_OF_URI}creditMonitoringSetUp"),
    CREDIT_SCORE_OVERVIEW("${BASE_OF_URI}CreditMonitorLock"),
    CREDIT_MONITORING_VERIFICATION_FAILURE("${BASE_OF_URI}creditMonitoringVerificationFailure"),
    CREDIT_MONITOR_DECISION_FRAGMENT("${BASE_OF_URI}flowDecisionFragment"),
    CREDIT_MONITORING_VERIFICATION_SUCCESS("${BASE_OF_URI}creditMonitoringVerificationSuccess"),
    CREDIT_MONITORING_CONTACT_SUPPORT("${BASE_OF_URI}creditMonitoringContactSupport"),
    CREDIT_ALERT_LIST("${BASE_OF_URI}CreditMonitorAlerts"),
    CREDIT_MONITORING_SETTINGS("${BASE_OF_URI}creditMonitoringSettings"),
    URI_SAFE_FAMILY_SETUP("${BASE_OF_URI}safeFamilySetUpScreen"),
    URI_ACCESSIBILITY("${BASE_OF_URI}accessibilityInfoFragment"),
    URI_CHILD_FILTERING_LIST("${BASE_OF_URI}FilteringListFragment"),
    URI_MAIN_SCAN_FRAGMENT("${BASE_OF_URI}mainScanFragment"),
    /**
     * Has the same string as WIFI_SUGGEST_DISCONNECT, so both build identical URIs.
     * getNavigationUrl returns the earlier entry, WIFI_SUGGEST_DISCONNECT, for any string that
     * matches either one.
     */
    URI_DISCONNECT_WIFI("${BASE_OF_URI}suggestDisconnectWifiScreen"),
    CHILD_SUBSCRIPTION_EXPIRE_SCREEN("${BASE_OF_URI}childSubscriptionExpireScreen"),
    PDC_QUICK_TOUR_INFO_BOTTOM_SHEET("${BASE_OF_URI}pdcQuickTourInfoBottomSheet"),
    PDC_DASHBOARD_LIST_FRAGMENT("${BASE_OF_URI}pdcDashboardListFragment"),
    PDC_FREQUENTLY_QUESTIONS_FRAGMENT("${BASE_OF_URI}pdcFrequentlyQuestionsFragment"),
    PDC_MORE_OPTIONS_BOTTOM_SHEET("${BASE_OF_URI}pdcMoreOptionsBottomSheet"),
    PDC_NO_DATA_BROKERS_SITES_FRAGMENT("${BASE_OF_URI}noDataBrokerSitesFragment"),
    PDC_SCANNING_FRAGMENT("${BASE_OF_URI}pdcScanningFragment"),
    PDC_URI_SETTING("${BASE_OF_URI}pdcSettingsFragment"),
    PDC_URI_SETTING_DETAILS("${BASE_OF_URI}pdcSettingDetailsFragment"),
    PDC_URI_SETTING_DETAILS_MORE_OPTIONS("${BASE_OF_URI}pdcProfileDetailsMoreOptionsBottomSheet"),
    PDC_URI_ADD_EDIT_NAME_SCREEN("${BASE_OF_URI}pdcAddOrEditNameBottomSheet"),
    PDC_URI_EDIT_DOB_SCREEN("${BASE_OF_URI}pdcEditDOBBottomSheet"),
    PDC_URI_ADD_EDIT_EMAIL_SCREEN("${BASE_OF_URI}pdcAddOrEditEmailBottomSheet"),
    PDC_URI_ADD_EDIT_PHONE_NUMBER_SCREEN("${BASE_OF_URI}pdcAddOrEditPhoneNumberBottomSheet"),
    PDC_URI_ADD_EDIT_LOCATION_SCREEN("${BASE_OF_URI}pdcAddOrEditLocationBottomSheet"),
    PDC_URI_REMOVE_ITEM_SCREEN("${BASE_OF_URI}pdcPDCRemoveItemBottomSheet"),
    IDENTITY_RESTORATION_DETAIL_SCREEN("${BASE_OF_URI}identityRestorationInsuranceFragment"),
    SUBSCRIPTION_DETAILS_LIST("${BASE_OF_URI}subscriptionDetailsFragment"),
    DEVICE_LOCATION_BOTTOM_SHEET("${BASE_OF_URI}deviceLocationEnableBottomSheet"),
    /**
     * creditMonitoringSetUp, the string of CREDIT_MONITORING_SETUP declared above, is a prefix of
     * this string, so lookup of this URI returns that earlier entry.
     */
    CREDIT_MONITORING_SETUP_INFO("${BASE_OF_URI}creditMonitoringSetUpInfo"),
    WI_FI_SCAN_INFO_FRAGMENT("${BASE_OF_URI}wifi_scan_learn_more"),
    DEVICE_ADMIN_INFO("${BASE_OF_URI}deviceAdminInfoFragment"),
    CREDIT_MONITORING_LEARN_MORE_QUICK_TOUR("${BASE_OF_URI}CreditMonitoringLearnMoreBottomSheet"),
    CREDIT_REPORTING_DASHBOARD("${BASE_OF_URI}creditReportViewPagerFragment"),
    NOTIFICATION_PERMISSION_FRAGMENT("${BASE_OF_URI}notificationPermissionFragment"),
    VPN_NOTIFICATION_SETTINGS_FRAGMENT("${BASE_OF_URI}VpnNotificationSettingFragment"),
    SAFE_WIFI_SCAN_SCREEN("${BASE_OF_URI}safe_wifi_scan_screen"),
    STORAGE_PERMISSION_CELEBRATION_FRAGMENT("${BASE_OF_URI}storagePermissionCelebrationFragment"),
    TROUBLESHOOT_FRAGMENT("${BASE_OF_URI}troubleshootFragment"),
    VZ_PHONE_PERMISSION_SCREEN("${BASE_OF_URI}VZPhonePermissionScreen", NavigationConstraints(clearBackStack = false)),
    VZ_ONBOARDING_REGISTRATION("${BASE_OF_URI}VZOnBoardingRegistrationScreen", NavigationConstraints(clearBackStack = false)),
    VZ_URI_POST_EULA_SERVICES("${BASE_OF_URI}VZPostEulaServicesScreen", NavigationConstraints(clearBackStack = false)),
    CATALOG_SCREEN("${BASE_OF_URI}catalogScreen", NavigationConstraints(clearBackStack = false)),
    VZ_POST_REGISTRATION_SCREEN("${BASE_OF_URI}VZPostRegistrationScreen", NavigationConstraints(clearBackStack = false)),
    POST_CATALOG_SUCCESS_SCREEN("${BASE_OF_URI}postCatalogSuccessScreen", NavigationConstraints(clearBackStack = false)),
    SECURITY_ADVISOR_CHAT_SCREEN("${BASE_OF_URI}securityAdvisorChatFragment", NavigationConstraints(clearBackStack = false)),
    KNOWLEDGE_PORTAL_SCREEN("${BASE_OF_URI}knowledgePortalDelegateFragment", NavigationConstraints(clearBackStack = false)),
    URI_LAUNCH_PRE_SPLASH_SCREEN("${BASE_OF_URI}launch_pre_splash_screen", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    OTP_VERIFICATION_DIALOG("${BASE_OF_URI}otpVerificationBottomSheet", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    OTP_VERIFICATION_CANCEL_DIALOG("${BASE_OF_URI}verifyOtpCancelDialog", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    DWM_BASIC_SCAN_UPGRADE_DIALOG("${BASE_OF_URI}basicUpgradeDialog", NavigationConstraints(addToBackStack = false, clearBackStack = false)),
    /**
     * The last entry passes no constraints, so it gets the default NavigationConstraints().
     */
    SUBSCRIPTION_EXPIRY_SCREEN("${BASE_OF_URI}VZSubscriptionExpiryScreen")
/**
 * The semicolon ends the entry list. Kotlin requires it before an enum body can declare a
 * companion object, properties or functions.
 */
;
    companion object
    {
        // Holds the same text as the scheme at the start of BASE_OF_URI.
        const val AUTHORITY = "mfe-pps"
        fun getNavigationUrl(urlToFind : String) : NavigationUri?
        {
            // values() builds a new array on each call. The scan is linear, so a string that
            // matches nothing is checked against every entry before null is returned.
            values().forEach {
                if (urlToFind.startsWith(prefix = it.uriString, ignoreCase = true))
                {
                    return it
                }
            }
            // Reached only when no entry's string is a prefix of the input, so callers must handle
            // null, for example for a different scheme.
            return null
        }
    }

    val uri: Uri
        @JvmName("uriValue") get() = Uri.parse(uriString)

    /** The screen's Uri with no arguments, the same as [uri]. */
    fun getUri(): Uri = uri

    override fun toString(): String {
        return uriString
    }

    fun getUri(arguments : String) : Uri{
        return Uri.parse("$uriString/$arguments")
    }
    fun getUri(arguments : Boolean) : Uri{
        return Uri.parse("$uriString/$arguments")
    }
    fun getUri(arguments : Array<String>) : Uri{
        return Uri.parse("$uriString/${arguments.joinToString(separator = "/")}")
    }

    /** The screen's Uri with two path arguments, as [getUri] with an array of both. */
    fun getUri(first: String, second: String): Uri = getUri(arrayOf(first, second))
}
