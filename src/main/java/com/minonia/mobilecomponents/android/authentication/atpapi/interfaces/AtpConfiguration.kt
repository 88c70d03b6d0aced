/*
 * Network configuration that supplies the inputs of a token request and takes back each field of
 * the token response through its update methods, including invalidating the stored refresh token.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

interface AtpConfiguration: ApiConfigurable {
    val tenantId: String

    val refreshToken: String

    val scopeService: String

    val grantType: String

    val featureCode: String

    val locationUri: String

    val retrofitNetworkServiceId: Int

    /**
     * Every update method takes a nullable value, so callers can pass response fields that are
     * missing.
     */
    fun updateRefreshToken(refreshToken: String?)

    fun updateAccessToken(accessToken: String?)

    fun updateExpiresIn(expiresIn: String?)

    fun updateLcId(lcid: String?)

    fun updateSncLocationUri(locationUri: String?)

    fun invalidateRefreshToken()
}
