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

/**
 * Supplies request values to the ATP and SSO clients and stores the tokens they return in
 * AuthenticationStorage and ApiConfigManager.
 */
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
     * Passes true to getAcceptHeader; the shown code does not say what the flag selects.
     */
    override fun getAccept(): String = requestHeaderBuilder.getAcceptHeader(true)

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    /**
     * The token endpoint is read from app config under "sso_oauth_token_url" on every call, so a
     * changed config value takes effect without rebuilding this object.
     */
    override fun getBaseUrl(): String {
        return apiConfigManager.getAppConfigValue("sso_oauth_token_url")
    }

    override fun getClientIdentifier(): String = client.identifier

    override fun getClientMake(): String = build.manufacturer

    override fun getClientModel(): String = build.model

    override fun getClientOperatingSystem() = "Android"

    override fun getClientOperatingSystemVersion(): String = build.versionRelease

    override fun getClientPlatform(): String = client.platform

    /**
     * This is the SDK integer as a string, not the release name; getClientOperatingSystemVersion
     * returns that.
     */
    override fun getClientVersion() = build.versionSdkInt.toString()

    /**
     * Returns an empty string, never null, when reporting is off or the account has no feature
     * code.
     */
    override fun getFeatureCode(): String =
     if (featureManagerProvider.get().isReportingEnabled() && !userAccount.isFeatureCodeEmpty) {
            userAccount.featureCode
        } else ""

    override fun getGrantType(): String {
       return resources.getString(R.string.override_atp_grant_type)
    }

    override fun getLocationUri(): String =  apiConfigManager.sncLocationUri

    /**
     * The stored context token serves as the refresh token, and updateRefreshToken writes back to
     * the same field.
     */
    override fun getRefreshToken(): String = authenticationStorage.contextToken

    override fun getRetrofitNetworkServiceId(): Int = 301989888

    override fun getScopeService(): String = apiConfigManager.serviceId

    /**
     * The tenant id is the dvUserUid, so updateLcId changes what this returns.
     */
    override fun getTenantId(): String = authenticationStorage.dvUserUid

    override fun getUserAgent(): String = client.userAgent

    /**
     * Does nothing; the stored refresh token stays as it was.
     */
    override fun invalidateRefreshToken() {
    }

    /**
     * A null value is passed straight through to storage.
     */
    override fun updateAccessToken(accessToken: String?) {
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
        apiConfigManager.saveSncLocationUri(locationUri)
    }
}
