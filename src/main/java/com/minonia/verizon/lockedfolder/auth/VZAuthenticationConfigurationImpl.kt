/*
 * Provides the values the authentication library needs by reading web-auth settings, app config
 * and client data. Each property is a getter, so values are fetched from their source on every
 * access rather than cached at construction.
 */
package com.minonia.verizon.lockedfolder.auth

import com.bridato.syncdrive.android.model.configuration.Client
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.authentication.api.AuthWebConfiguration
import com.minonia.vzauthentication.VZAuthenticationConfiguration
import javax.inject.Inject

class VZAuthenticationConfigurationImpl @Inject constructor(
    private val appConfigManager: AppConfigManager,
    private val authWebConfiguration: AuthWebConfiguration,
    private val client: Client
) : VZAuthenticationConfiguration {

    override val timeOutValue
        get() = authWebConfiguration.getTimeoutValue()

    override val responseUrl
        get() = authWebConfiguration.getResponseUrl()

    override val spUrl
        get() = authWebConfiguration.getSSOLoginURL()

    /**
     * Fixed values sent with every request, whatever the configuration.
     */
    override val clientVersion
        get() = "1"

    override val accept
        get() = "application/json"

    /**
     * Looked up by key on each access, so a changed app config takes effect without rebuilding
     * this object.
     */
    override val baseUrl
        get() = appConfigManager.getAppConfigValue("wsg_connection_url")

    override val userAgent: String
        get() = client.userAgent
}
