/*
 * Defines the onboarding configuration key names, each produced by passing a literal through
 * a_2.d. values() gathers them so OnboardingLicenseProcessor can report its key set.
 */
package com.zenrivio.sdkfwc

import org.apache.html.dom.a_2

internal object OnboardingConfigKeys {

    /**
     * OnboardingConfig looks values up by these results, so they must match the keys under which
     * the storage holds its entries.
     */
    val AFF_ID = a_2.d("aff_id")
    val DEFAULT_CHANNEL_CLIENT_CODE = a_2.d("default_channel_client_code")
    val AUTH_TOKEN_URL = a_2.d("auth_token_url")
    val EINSTINE_BASE_URL = a_2.d("einstine_base_url")
    val ONBOARD_BASE_URL = a_2.d("onboarding_base_url")
    val DEVICE_ENROLL_ENDPOINT = a_2.d("device_enroll_endpoint")
    val DEVICE_UPDATE_ENDPOINT = a_2.d("device_update_endpoint")
    val PLAN_CATALOG_ENDPOINT = a_2.d("plan_catalog_endpoint")
    val PLAN_ENTITLEMENT_ENDPOINT = a_2.d("entitlement_endpoint")
    val BASIC_PLAN_FEATURES = a_2.d("basic_plan_features")
    val AGENT_SOURCE = a_2.d("agent_source")
    val CULTURE_CODE = a_2.d("culture_code")
    val PARTNER_API_ID = a_2.d("onboarding_partner_api_id")
    val APP_CONFIG_ENDPOINT = a_2.d("app_config_endpoint")

    /**
     * Returns a new array of all 14 keys on each call. The order differs from the declaration
     * order, with DEVICE_ENROLL_ENDPOINT placed after BASIC_PLAN_FEATURES.
     */
    fun values(): Array<String> = arrayOf(AFF_ID,
            DEFAULT_CHANNEL_CLIENT_CODE,
            AUTH_TOKEN_URL,
            EINSTINE_BASE_URL,
            ONBOARD_BASE_URL,
            DEVICE_UPDATE_ENDPOINT,
            PLAN_CATALOG_ENDPOINT,
            PLAN_ENTITLEMENT_ENDPOINT,
            BASIC_PLAN_FEATURES,
            DEVICE_ENROLL_ENDPOINT,
            AGENT_SOURCE,
            CULTURE_CODE,
            PARTNER_API_ID,
            APP_CONFIG_ENDPOINT)
}
