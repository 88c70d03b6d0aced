/*
 * Holds shared string keys and analytics labels; several public values copy private backing
 * strings, and as plain vals rather than const they are read at runtime, not inlined at compile
 * time.
 */
package com.zenrivio.vzwmms.utils

object VZConstants {
    /**
     * Backing strings for the public aliases below; only the aliases are visible outside this
     * object.
     */
    private val onboardingRegistrationChain: String = "onboarding_registration_chain"
    private val checkEligibilityResponse: String = "check_eligibility_response"
    private val authTokenResponse: String = "auth_token_response"
    private val affId : String ="AFFID"
    private val phoneNumber : String ="PHONE_NUMBER"

    private val splashRegistrationChain: String = "splash_registration_chain"
    val ONBOARDING_REGISTRATION_CHAIN = onboardingRegistrationChain
    val SPLASH_REGISTRATION_CHAIN = splashRegistrationChain
    val AUTH_TOKEN_RESPONSE = authTokenResponse
    val CHECK_ELIGIBILITY_RESPONSE = checkEligibilityResponse
    val KEY_AFFID = affId
    val PHONE_NUMBER = phoneNumber

    const val WEB_VIEW_URL = "url"
    const val TOOLBAR_TITLE = "toolbar_title"

    //analytics subscription string
    private val vzBasicNonRegister = "VZ Basic Non Register"
    private val vzSecureAccountLevel = "VZ Secure Account Level"
    private val vzSecureLineLevel = "VZ Secure Line Level"
    private val vzProtectAccountLevel = "VZ Protect Account Level"
    private val vzProtectLineLevel = "VZ Protect Line Level"
    private val vzBasic = "VZ Basic"
    private val vzSecureLineLevelNewYork = "VZ Secure Line Level New York"
    private val vzSecureAccountLevelNewYork = "VZ Secure Account Level New York"
    private val vzProtectHomeFiveG = "VZ Protect Home - 5G"
    private val vzProtectHomeFios = "VZ Protect Home - Fios"

    //Analytics for WSA
    val VZ_LINE_LEVEL = vzSecureLineLevel
    val VZ_ACCOUNT_LEVEL = vzSecureAccountLevel
    /**
     * AnalyticsUtil returns this for inactive users and for any unrecognised level.
     */
    val VZ_BASIC_NON_REGISTER = vzBasicNonRegister
    val VZ_PROTECT_ACCOUNT_LEVEL = vzProtectAccountLevel
    val VZ_PROTECT_LINE_LEVEL = vzProtectLineLevel
    val VZ_BASIC = vzBasic
    val VZ_NY_ACCOUTN_LEVEL = vzSecureAccountLevelNewYork
    /**
     * AnalyticsUtil returns this for SECURE_SINGLE_LINE_NY.
     */
    val VZ_NY_LINE_LEVEL = vzSecureLineLevelNewYork
    val VZ_HOME_PROTECT_FIOS = vzProtectHomeFios
    /**
     * VZ_HOME_PROTECT resolves to the 5G label, which AnalyticsUtil returns for HOME_PROTECT; the
     * Fios label above is a separate value.
     */
    val VZ_HOME_PROTECT = vzProtectHomeFiveG

    /**
     * These three are package-qualified strings, unlike the plain snake_case keys above.
     */
    const val CHAT_MEESAGE_RECEIVED = "com.zenrivio.vzwmms.chat"
    const val OTP_VERIFY_DIALOG_DISMISSED ="com.zenrivio.vzwmms.otpverify"
    const val ANALYTICS_INITIALIZATION_COMPLETE = "com.zenrivio.vzwmms.analytics"

    const val SET_UP_WIZARD_POST_EULA_CHAIN = "set_up_wizard_post_eula_chain"
}
