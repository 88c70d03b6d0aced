/*
 * Reads onboarding settings such as endpoints, IDs and feature lists out of the storage named
 * "onboarding.license.config". Each getter resolves the storage through StorageManagerDelegate and
 * then looks up one key from OnboardingConfigKeys. No values are cached, so every call goes back
 * to the storage.
 */
package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

/**
 * The name passed to the superclass matches STORAGE_NAME, so both refer to the same storage.
 */
internal object OnboardingConfig : PpConfigurationStorage("onboarding.license.config") {

    private const val STORAGE_NAME = "onboarding.license.config"

    /**
     * Throws ClassCastException if the delegate returns any storage type other than
     * InMemoryConfigurationStorage.
     */
    private fun getConfigValue(context: Context, configKey: String): String {
        return (getStorage(context) as InMemoryConfigurationStorage).getConfigValue(configKey)
    }

    fun getAppConfigEndPoint(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.APP_CONFIG_ENDPOINT)
    }

    /**
     * A new StorageManagerDelegate is built on each call, and a null context throws at the !!.
     */
    fun getStorage(context: Context?): Storage {
        return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME)
    }

    fun getAffId(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.AFF_ID)
    }

    fun getDefaultChannelCode(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.DEFAULT_CHANNEL_CLIENT_CODE)
    }

    fun getEinstineBaseUrl(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.EINSTINE_BASE_URL)
    }

    fun getDeviceEnrollEndpoint(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.DEVICE_ENROLL_ENDPOINT)
    }

    fun getDeviceUpdateEndpoint(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.DEVICE_UPDATE_ENDPOINT)
    }

    fun getOnboardBaseUrl(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.ONBOARD_BASE_URL)
    }

    fun getEntitlementEndpoint(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.PLAN_ENTITLEMENT_ENDPOINT)
    }

    fun getPlanCatalogEndpoint(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.PLAN_CATALOG_ENDPOINT)
    }

    /**
     * The value is split on commas only, with no trimming. For example, "a, b" gives ["a", " b"],
     * and an empty value gives a list with one empty string.
     */
    fun getBasicPlanFeatures(context: Context): ArrayList<String> {
        val features = getConfigValue(context, OnboardingConfigKeys.BASIC_PLAN_FEATURES)
        val featureList = ArrayList(features.split(","))
        return  featureList
    }

    fun getAgentSource(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.AGENT_SOURCE)
    }

    fun getPartnerApiId(context: Context): String {
        return getConfigValue(context, OnboardingConfigKeys.PARTNER_API_ID)
    }
}
