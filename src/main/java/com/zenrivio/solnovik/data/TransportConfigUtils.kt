/*
 * Finds a named profile in the shared configuration and reads its transport settings. Each step
 * yields null when the profile data, the profile or its transport config is missing.
 */
package com.zenrivio.solnovik.data

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.data.profiles.ProfileData

/**
 * @hide
 */
internal object TransportConfigUtils {

    fun getProfileData(profileName: String) : ProfileData? {
        var profileData: ProfileData? = null

        AnalyticsContext.instance.jsonConfiguration.profile?.data?.let { data ->
            profileData =  data[profileName]
        }

        return profileData
    }

    fun getTransportConfigForProfile(profileName: String): HashMap<String, Any>? {

        var profileData: ProfileData? = getProfileData(profileName)

        var transportConfig: HashMap<String, Any>? = null
        profileData?.let {
            transportConfig = it.transport_config?.map
        }

        return transportConfig
    }

    /**
     * Non-string values are turned into text with toString, so an Int 30 becomes "30".
     */
    fun getTransportConfigItem(profileName: String, keyName: String): String? {
        // A missing profile or key yields the text "null"
        return getTransportConfigForProfile(profileName)?.get(keyName).toString()
    }
}
