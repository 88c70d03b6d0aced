/*
 * Supplies the authentication web layer with its response URL, login URL, timeout and application
 * identifier, picking OAuth or SAML settings on each call. Both URL methods choose OAuth only when
 * the app config value "oauth_enabled" equals "true", ignoring case, and the feature manager flag
 * is also set. In OAuth mode they read the verizon oAuth config first and fall back to app config
 * keys. The response URL is reduced to its path by getUrlPath, while the login URL is returned
 * whole.
 */
package com.minonia.verizon.lockedfolder.auth.config

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.preferences.session.SessionManager
import com.minonia.android.util.Log
import com.minonia.authentication.api.AuthWebConfiguration
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurable

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

class AuthWebConfigurationImpl @Inject constructor(
    private val vzSncConfigConfigurable: VzSncConfigConfigurable,
    private val log: Log,
    private val featureManager: CloudAppFeatureManager,
    private val sessionManager: SessionManager,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val appConfigManager: AppConfigManager
) : AuthWebConfiguration {

    override fun getResponseUrl(): String {
            val result: String
            // A null "oauth_enabled" value compares as not equal, so it selects SAML just as a
            // "false" value would.
            if (appConfigManager.getAppConfigValue("oauth_enabled").equals("true", ignoreCase = true) && featureManager.isOAuthEnabled) {
                log.d(LOG_TAG, "OAuth is enabled, returning OAuth response url")
                result = getUrlPath(vzSncConfigConfigurable.verizon?.oAuth?.responseUrl
                    ?: appConfigManager.getAppConfigValue("oauth_response_url"))
            } else {
                log.d(LOG_TAG, "OAuth is disabled, returning SAML response url")
                // The SAML branch returns the stored path unchanged, and the !! throws if it is
                // null.
                result = apiConfigManager.samlResponseUrlPath!!
            }
            return result
        }

    override fun getSSOLoginURL(): String {
            val stringBuilder: String
            // This is the same two-part test as getResponseUrl, so the login and response URLs
            // always come from the same mode.
            if (appConfigManager.getAppConfigValue("oauth_enabled").equals("true", ignoreCase = true) && featureManager.isOAuthEnabled) {
                log.d(LOG_TAG, "OAuth is enabled, returning OAuth login endpoint")
                stringBuilder = vzSncConfigConfigurable.verizon?.oAuth?.loginUrl
                    ?: appConfigManager.getAppConfigValue("oauth_login_url")!!
            } else {
                log.d(LOG_TAG, "OAuth is disabled, returning SAML login endpoint")
                // The two strings are joined with no separator, so the slash between base URL and
                // path must come from one of them.
                stringBuilder = sessionManager.getString("wsg_connection_url", null) +
                    apiConfigManager.samlLoginUrlPath
            }
            return stringBuilder
        }

    override fun getTimeoutValue(): Long {
            val tmpValue: Long
            // This test differs from the URL methods: it ignores "oauth_enabled" and needs the
            // verizon config to exist, with no app config fallback.
            if (featureManager.isOAuthEnabled && vzSncConfigConfigurable.verizon != null) {
                log.d(LOG_TAG, "OAuth is enabled, returning OAuth timeoutValue")
                tmpValue = vzSncConfigConfigurable.verizon!!.oAuth.timeoutValue
            } else {
                log.d(LOG_TAG, "OAuth is disabled, returning SAML timeoutValue")
                tmpValue = apiConfigManager.samlTimeoutValue
            }
            return tmpValue
        }

    override fun getApplicationIdentifier(): String = ""

    /**
     * A malformed URL is logged and yields "" instead of throwing.
     */
    fun getUrlPath(url: String?): String {
        val tmpValue: String = try {
            URL(url).path
        } catch (e: MalformedURLException) {
            log.e(LOG_TAG, "MalformedURLException ", e)
            ""
        }

        return tmpValue
    }

    companion object {
        private val LOG_TAG = "AuthWebConfigurationImpl"
    }
}
