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

    override fun getTimeOutValue() = authWebConfiguration.getTimeoutValue()

    override fun getResponseUrl() = authWebConfiguration.getResponseUrl()

    override fun getSpUrl() = authWebConfiguration.getSSOLoginURL()

    /**
     * Client version and Accept header are fixed values, not read from configuration.
     */
    override fun getClientVersion() = "1"

    override fun getAccept() = "application/json"

    /**
     * The base URL comes from the "wsg_connection_url" app config entry.
     */
    override fun getBaseUrl() = appConfigManager.getAppConfigValue("wsg_connection_url")

    override fun getUserAgent(): String = client.userAgent
}
