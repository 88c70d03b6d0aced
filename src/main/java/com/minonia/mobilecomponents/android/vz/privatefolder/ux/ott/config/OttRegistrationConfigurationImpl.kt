/*
 * Builds the OTT registration URL and response path in either an OAuth or a SAML form. OAuth is
 * used only when the app config value "oauth_enabled_for_ott_registration" equals "true", ignoring
 * case, and the feature manager flag is also on; both public methods repeat this check. The OAuth
 * base comes from VzOttRegistrationConfig first and falls back to app config. The SAML form is
 * assembled from the session connection URL and the config manager's paths.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.preferences.session.SessionManager
import com.minonia.android.util.Log
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

class OttRegistrationConfigurationImpl @Inject constructor(
    private val log: Log,
    private val featureManager: CloudAppFeatureManager,
    private val sessionManager: SessionManager,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val vzOttRegistrationConfig: VzOttRegistrationConfig,
) : OttRegistrationConfiguration {

    override fun getOttRegistrationUrl(userId: String): String {
        // May be null; appending a null String writes the text "null" into the URL.
        val ownerId = sessionManager.getString("phoneNumber", null)
        val urlStringBuilder: StringBuilder

        if (apiConfigManager.getAppConfigValue("oauth_enabled_for_ott_registration").equals("true", ignoreCase = true) &&
            featureManager.isOAuthEnabledForOttRegistration
        ) {
            log.d(
                LOG_TAG,
                "Ott OAuth registration is enabled, returning OAuth REGISTRATION URL : ${vzOttRegistrationConfig.getOttRegistrationUrl()}",
            )
            // Form is base + owner + "?lcid=" + userId; base B, owner 555, user u1 gives
            // "B555?lcid=u1". The !! throws if both sources are null.
            urlStringBuilder =
                createStringBuilder(
                    (vzOttRegistrationConfig.getOttRegistrationUrl() ?: apiConfigManager.getAppConfigValue(
                        "ott_oauth_registration_url",
                    ))!!,
                ).append(ownerId).append("?").append(
                    CLOUD_FOR_LIFE_API_REGISTRATION_LCID_PARAM,
                ).append(userId)
        } else {
            log.d(
                LOG_TAG,
                "Ott OAuth registration is disabled, returning SAML registration endpoint",
            )
            val basePathBuilder: String = sessionManager.getString(
                "wsg_connection_url",
                "",
            )
            // Base B, path P, owner 555, user u1 gives "BP/555/registration?lcid=u1"; a missing
            // connection URL defaults to "", leaving only the path.
            urlStringBuilder =
                createStringBuilder(basePathBuilder).append(apiConfigManager.getOttRegistrationUrlPath())
                    .append("/")
                    .append(ownerId).append(CLOUD_FOR_LIFE_API_REGISTRATION_SUFFIX).append("?").append(
                        CLOUD_FOR_LIFE_API_REGISTRATION_LCID_PARAM,
                    ).append(userId)
        }
        log.d(LOG_TAG, "Ott registration url is $urlStringBuilder")
        return urlStringBuilder.toString()
    }

    private fun createStringBuilder(str: String): StringBuilder = StringBuilder(str)

    override fun getOttResponseUrl(): String {
        val ottResponseUrl: String
        if (apiConfigManager.getAppConfigValue("oauth_enabled_for_ott_registration").equals("true", ignoreCase = true) &&
            featureManager.isOAuthEnabledForOttRegistration
        ) {
            log.d(
                LOG_TAG,
                "Ott OAuth registration is enabled, returning OAuth RESPONSE URL : ${vzOttRegistrationConfig.getOttRegistrationUrl()}",
            )
            // The registration override takes precedence over the response URL config; only its
            // path is returned.
            ottResponseUrl = getUrlPath(
                vzOttRegistrationConfig.getOttRegistrationUrl() ?: apiConfigManager.getAppConfigValue(
                    "ott_oauth_response_url",
                ),
            )
        } else {
            log.d(LOG_TAG, "Ott OAuth registration is disabled, returning SAML response url")
            // The configured path is returned as is; !! throws when none is configured.
            ottResponseUrl = apiConfigManager.getOttResponseUrlPath()!!
        }
        return ottResponseUrl
    }

    fun getUrlPath(url: String?): String {
        var ottResponseUrl = ""
        try {
            val oAuthUrl = URL(url)
            ottResponseUrl = oAuthUrl.path
        } catch (e: MalformedURLException) {
            log.e(LOG_TAG, "MalformedURLException ", e)
        }
        return ottResponseUrl
    }

    companion object {
        /**
         * Follows "?", making userId the lcid query value.
         */
        private const val CLOUD_FOR_LIFE_API_REGISTRATION_LCID_PARAM = "lcid="
        private const val CLOUD_FOR_LIFE_API_REGISTRATION_SUFFIX = "/registration"
        private const val LOG_TAG = "OttRegistrationConfigurationImpl"
    }
}
