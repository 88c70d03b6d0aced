package com.android.mcafee.servicediscovery

import com.android.mcafee.providers.ConfigManager

/**
 * Keeps the discovered service URLs in the app's config store, keyed by service name, so they
 * outlive the process and override the URLs of the build config.
 */
class ServiceDiscoveryImpl(private val mConfigManager: ConfigManager) : ServiceDiscovery {

    override fun addService(url: Urls) {
        mConfigManager.setString(url.name, url.url)
    }
}
