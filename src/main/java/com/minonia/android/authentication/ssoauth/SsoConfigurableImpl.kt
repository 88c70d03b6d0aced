/*
 * Adapts the app's configuration, device build data, client identity and stored credentials into
 * the values an SSO/ATP token client asks for, and writes back the token data it returns. Every
 * property is a computed getter, so each read fetches the current value from its source rather
 * than a copy taken at construction. The update methods store what they receive into the same
 * fields that some getters read: refreshToken and tenantId read authenticationStorage.contextToken
 * and dvUserUid, which updateRefreshToken and updateLcId write.
 */
package com.minonia.android.authentication.ssoauth

import android.content.res.Resources
import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Provider

class SsoConfigurableImpl @Inject constructor(
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val apiConfigManager: ApiConfigManager,
    private val userAccount: UserAccount,
    private val client: Client,
    private val authenticationStorage: AuthenticationStorage,
    private val build: Build,
    private val resources: Resources
) : AtpConfiguration, SsoConfigurable {

    /**
     * Builds the Accept header through the shared header builder, passing true as its flag.
     */
    override val accept: String get() = requestHeaderBuilder.getAcceptHeader(true)

    override val applicationIdentifier: String get() = apiConfigManager.applicationIdentifier

    override val baseUrl: String get() {
        // The token endpoint is looked up by the "sso_oauth_token_url" key in the app
        // configuration on every access.
        return apiConfigManager.getAppConfigValue("sso_oauth_token_url")
    }

    override val clientIdentifier: String get() = client.identifier

    override val clientMake: String get() = build.manufacturer

    override val clientModel: String get() = build.model

    override val clientOperatingSystem get() = "Android"

    override val clientOperatingSystemVersion: String get() = build.versionRelease

    override val clientPlatform: String get() = client.platform

    /**
     * The version sent is the numeric SDK level turned into text, unlike
     * clientOperatingSystemVersion, which is the release string.
     */
    override val clientVersion get() = build.versionSdkInt.toString()

    /**
     * Yields the account's feature code only when reporting is enabled and the stored code is not
     * empty; otherwise it yields an empty string. The FeatureManager is obtained from the Provider
     * on each read, not injected directly.
     */
    override val featureCode: String get() =
     if (featureManagerProvider.get().isReportingEnabled() && !userAccount.isFeatureCodeEmpty) {
            userAccount.featureCode
        } else ""

    override val grantType: String get() {
       // The grant type comes from a string resource.
       return resources.getString(R.string.override_atp_grant_type)
    }

    override val locationUri: String get() =  apiConfigManager.sncLocationUri

    override val refreshToken: String get() = authenticationStorage.contextToken

    override val retrofitNetworkServiceId: Int get() = 301989888

    override val scopeService: String get() = apiConfigManager.serviceId

    /**
     * Reads dvUserUid, the same storage field that updateLcId writes.
     */
    override val tenantId: String get() = authenticationStorage.dvUserUid

    override val userAgent: String get() = client.userAgent

    override fun invalidateRefreshToken() {
    }

    override fun updateAccessToken(accessToken: String?) {
        // The received value, null included, is stored unchanged as the short-lived token.
        authenticationStorage.shortLivedToken = accessToken
    }

    override fun updateExpiresIn(expiresIn: String?) {
        authenticationStorage.expirationTime = expiresIn
    }

    override fun updateLcId(lcid: String?) {
        authenticationStorage.dvUserUid = lcid
    }

    override fun updateRefreshToken(refreshToken: String?) {
        authenticationStorage.contextToken = refreshToken
    }

    override fun updateSncLocationUri(locationUri: String?) {
        // Persisted through the config manager; the locationUri getter reads
        // apiConfigManager.sncLocationUri.
        apiConfigManager.saveSncLocationUri(locationUri)
    }
}
