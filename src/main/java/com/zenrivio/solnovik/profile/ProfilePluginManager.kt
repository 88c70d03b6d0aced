/*
 * One shared manager maps transport names to plugin class names and creates IProfile plugins by
 * reflection when first asked for them. It caches each created plugin under its transport name.
 * initialize walks the configured profiles, gets each profile's transport plugin through
 * getProfilePlugin and hands it a copy of that transport's global settings. The name, email and
 * install-status setters and unitialize only reach plugins that are already cached. Before
 * anything has been created they do nothing.
 */
package com.zenrivio.solnovik.profile

import androidx.annotation.VisibleForTesting

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.profile.protocol.IProfile

class ProfilePluginManager private constructor() {
    private val TAG = "ProfilePluginManager"

    /**
     * Only plugins that were created successfully are stored, so an unknown or failing transport
     * is tried again on every call.
     */
    private val mapProfiles = HashMap<String, IProfile>()
    /**
     * Each class must implement IProfile and have an accessible no-argument constructor, because
     * getPluginClass builds it with newInstance and casts it.
     */
    private val profileMapping = hashMapOf("csp" to "com.solnovik.plugincsp.CSPSinkPlugin",
            "csp.raw" to "com.solnovik.plugincsp.CSPRawSinkPlugin",
            "csp.json" to "com.solnovik.plugincsp.CSPJsonSinkPlugin",
            "messaging" to "com.solnovik.pluginmessaging.MessagingSDKSinkPlugin",
            "kong" to "com.solnovik.pluginkong.KONGSinkPlugin")

    object Holder {
        val INSTANCE = ProfilePluginManager()
    }

    companion object {
        /**
         * The lazy delegate hands out the Holder's single instance, so every caller shares one
         * cache.
         */
        val instance: ProfilePluginManager by lazy { Holder.INSTANCE }
    }

    @VisibleForTesting
    internal fun getPluginClass(profileClassName: String): IProfile {
        // A missing class, a failed construction or a failed cast all throw here, and
        // getProfilePlugin catches them as Exception.
        return Class.forName(profileClassName).newInstance() as IProfile
    }
    fun getProfilePlugin(plugin: String): IProfile? {

        //check if the plugin is present in the map. Don't instantiate it again
        var profile: IProfile? = null
        // A second request for "csp" returns the object cached by the first call without using
        // reflection again.
        if (mapProfiles.containsKey(plugin)) {
            profile = mapProfiles[plugin]
            return profile
        }

        try {
            val className = profileMapping[plugin]
            if (className == null) {
                AnalyticsLogging.e(TAG, "Profile $plugin mapping class name not found")
                return null
            }

            profile = getPluginClass(className)
            mapProfiles[plugin] = profile
        } catch (ex: Exception) {
            AnalyticsLogging.e(TAG, ex.message.toString())
            AnalyticsLogging.e(TAG, "Unable to find the sink plugin. Is $plugin dependency added in gradle?")
        }

        return profile
    }

    fun initialize(): Boolean {
        AnalyticsLogging.d(TAG, "plugin manager init")
        var isPluginAvailable = false
        val profileData = AnalyticsContext.instance.jsonConfiguration.profile.data

        if (profileData != null && profileData.isNotEmpty()) {
            for((key, value) in profileData) {
                val transport = value.transport
                val profilePlugin = getProfilePlugin(transport)

                AnalyticsLogging.d(TAG, "Plugin is $profilePlugin")
                if (null != profilePlugin) {
                    // When the global profiles map is absent, the plugin is still created and
                    // cached, but initPlugin is skipped.
                    if (AnalyticsContext.instance.jsonConfiguration.globalConfig.data.profiles == null) {
                        continue
                    }
                    val profileConfig = HashMap<String, Any>()
                    // If the transport has no entry in the global profiles, the plugin gets an
                    // empty map.
                    AnalyticsContext.instance.jsonConfiguration.globalConfig.data.profiles?.get(transport)?.let { profileConfig.putAll(it) }
                    //call init of the profileplugin
                    try {
                        profilePlugin.initPlugin(profileConfig)
                        AnalyticsLogging.d(TAG, "$profilePlugin init is complete")
                    } catch (ex: InitializationException) {
                        AnalyticsLogging.e(TAG, "failed to initialize $profilePlugin, exception = ${ex.message}")
                    }
                }
            }
            // True whenever at least one plugin is cached, including plugins whose setup was
            // skipped or failed. For example, two profiles that both use "kong" share one cache
            // entry, and initPlugin runs twice on it.
            isPluginAvailable =  mapProfiles.size > 0
        } else {
          AnalyticsLogging.d(TAG, "profile data is empty")
        }
        return isPluginAvailable
    }

    fun setAppInstallStatus(appInstallStatus: String) {
        for((key, value) in mapProfiles) {
            AnalyticsLogging.d(TAG, "setting status to profile $key")
            value.setAppInstallStatus(appInstallStatus)
        }
    }

    fun setFirstName(firstName: String) {
        for((key, value) in mapProfiles) {
            AnalyticsLogging.d(TAG, "setting firstName to profile $key")
            value.setFirstName(firstName)
        }
    }

    fun setLastName(lastName: String) {
        for((key, value) in mapProfiles) {
            AnalyticsLogging.d(TAG, "setting lastName to profile $key")
            value.setLastName(lastName)
        }
    }

    fun setUserEmailId(emailId: String) {
        for((key, value) in mapProfiles) {
            AnalyticsLogging.d(TAG, "setting email id to profile $key")
            value.setEmailId(emailId)
        }
    }

    /**
     * Each cached plugin is uninitialized but stays in the map, so a later getProfilePlugin
     * returns the same object.
     */
    fun unitialize() {
        for((key, value) in mapProfiles) {
            AnalyticsLogging.d(TAG, "Uninitializing the profile $key")
            value.uninitialize()
        }
    }

}
