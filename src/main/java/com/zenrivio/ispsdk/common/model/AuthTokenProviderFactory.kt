/*
 * Maps each AuthTokenProviderType to an object whose getAuthToken either fetches a CSP auth token,
 * reads the stored OTP-verified token, or asks Auth0Manager for credentials; each answers through
 * the caller's callback.
 */
package com.zenrivio.ispsdk.common.model

import android.content.Context
import com.zenrivio.ispsdk.common.auth0.Auth0Manager
import com.zenrivio.ispsdk.common.storage.SecureStorage
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.csp.token.CSPAuthAPI
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.model.Request

/**
 * Gives the token provider for a provider type; null for NONE.
 */
class AuthTokenProviderFactory(private val config: Config, private val context: Context) {

    fun getAuthTokenProvider(type: AuthTokenProviderType, request: Request): AuthTokenProvider? {
        // The when covers every enum value, so a new provider type won't compile until it gets a
        // branch here.
        return when (type) {
            AuthTokenProviderType.NONE -> null
            AuthTokenProviderType.CSP_AUTH_TOKEN -> object : AuthTokenProvider {
                override fun getAuthToken(callback: Callback<AuthToken>) {
                    // Each token request runs a new CSPAuthAPI call on a Request built from the
                    // config, wrapped in AccessTokenCallback.
                    CSPAuthAPI(context, config).execute(Request(config), AccessTokenCallback(callback))
                }
            }
            AuthTokenProviderType.CSP_OTP_VERIFIED_TOKEN -> object : AuthTokenProvider {
                override fun getAuthToken(callback: Callback<AuthToken>) {
                    // Saved by the OTP verify call.
                    val token = SecureStorage(context).getToken()
                    // Storage is read on every call, so a token saved later is picked up; null or
                    // empty fails with code 10005.
                    if (token.isNullOrEmpty()) {
                        callback.onFailure(Error(10005, "No OTP verified token"))
                    } else {
                        callback.onSuccess(AuthToken(token))
                    }
                }
            }
            AuthTokenProviderType.AUTH0_OTP_VERIFIED_TOKEN -> object : AuthTokenProvider {
                override fun getAuthToken(callback: Callback<AuthToken>) {
                    Auth0Manager().getCredentials(context, callback)
                }
            }
        }
    }
}
