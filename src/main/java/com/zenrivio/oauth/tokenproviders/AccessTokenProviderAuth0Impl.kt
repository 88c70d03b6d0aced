/*
 * Supplies OAuth access tokens through the Auth0 manager. token() lets one caller in at a time and
 * blocks on getAccessToken(). That method runs a one-shot flow that fetches credentials
 * synchronously and retries credential-manager failures. When the device is offline it keeps the
 * stored token; other failures publish a logout event. refreshToken() can add custom claims and
 * blocks while the Auth0 manager renews the token with them.
 */
package com.zenrivio.oauth.tokenproviders

import android.app.Application
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AccessTokenProviderAuth0Impl(
    private val application: Application,
    val mAppStateManager: AppStateManager,
    val customClaimsManager: Auth0CustomClaimsManager,
    val mAuthOManager: AuthOManager,
    val settings: ProductSettings
) : AccessTokenProvider {
    companion object {
        val TAG = AccessTokenProviderAuth0Impl::class.java.name
    }

    /**
     * Monitor for token(), so only one thread at a time runs the blocking fetch.
     */
    private val lock = Any()

    suspend fun getAccessToken(): String? {
        val commonPhoneUtils = CommonPhoneUtils()
        // Starts as the stored token, so if the flow fails and catch absorbs the error, nothing is
        // collected and this value is returned.
        var accessToken: String? = mAppStateManager.accessToken
        var isInternetFailure = false
        getAccessTokenFlow()
            .retry(3) {
                when {
                    // Connectivity is checked first, so even a credential error is not retried
                    // offline; the flag then stops catch from logging the user out.
                    !commonPhoneUtils.isConnectedToInternet(application) -> {
                        McLog.d(TAG, "Internet Failure")
                        isInternetFailure = true
                        false
                    }
                    it !is CredentialsManagerException -> {
                        McLog.d(TAG, "Unknown Exception $it")
                        isInternetFailure = false
                        false
                    }
                    else -> {
                        delay(2000)
                        McLog.d(TAG, "Credential Exception $it")
                        isInternetFailure = false
                        true
                    }
                }
            }
            .catch {
                McLog.d(TAG, "In catch block $isInternetFailure")
                if (!isInternetFailure) {
                    it.printStackTrace()
                    McLog.d(
                        "logout",
                        "AccessTokenProviderAuth0Impl ${Unit} \n ${it.localizedMessage} \n${it.message}" +
                                " \n ${it.cause}"
                    )
                    LogoutEvent(application, LogoutTrigger.TOKEN).publish()
                }
            }
            .collect {
                McLog.d(TAG, "In collect block $isInternetFailure")
                // An emitted value replaces the starting token even when it is null.
                accessToken = if (isInternetFailure) mAppStateManager.accessToken else it
            }
        McLog.d(TAG, "AccessToken returned ${if (accessToken.isNullOrEmpty()) "empty" else "non-empty"}")
        return accessToken
    }

    /**
     * A cold flow, so each retry calls getAccessTokenSync again; missing credentials emit null.
     */
    fun getAccessTokenFlow(): Flow<String?> = flow<String?> {
        val credentials = mAuthOManager.getAccessTokenSync()
        emit(credentials?.accessToken)
    }

    override fun refreshToken(resolveProvisionTransition: Boolean): String? {
        // Without a provision transition the result is an empty string, not null.
        return if (resolveProvisionTransition) {
            refreshTokenAuth0()
        } else {
            ""
        }
    }

    fun refreshTokenAuth0(): String? {
        var customClaimsStr = ""
        // Claims are generated only when the product setting is on; otherwise renewal gets an
        // empty claims string.
        if (settings.getBooleanProductSetting(ProductConfig.ADD_CUSTOM_CLAIMS)) {
            customClaimsStr = customClaimsManager.generateCustomClaimsSync() ?: ""
        }
        var accessToken: String? = ""
        // Any exception, including a failed renewal, leaves the empty string as the result.
        try {
            runBlocking {
                accessToken = updateCustomClaims(customClaimsStr)
            }
        } catch (e: Exception) {
        }
        return accessToken
    }

    override fun token(refreshToken: Boolean): String? {
        var token: String? = null
        synchronized(lock) {
            // runBlocking holds the calling thread, and the lock, until the whole retry sequence
            // finishes.
            runBlocking {
                token = getAccessToken()
            }
        }
        return token
    }

    suspend fun updateCustomClaims(
        claims: String
    ): String? {
        // Bridges the callback-based renewal into a suspend call. On failure it resumes with a
        // plain Exception, which drops the AuthenticationException details.
        val credential = suspendCoroutine<Credentials> { continuation ->
            runBlocking {
                mAuthOManager.renewAuthToken(claims,
                    object : Callback<Credentials, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            continuation.resumeWithException(Exception())
                        }

                        override fun onSuccess(result: Credentials) {
                            continuation.resume(result)
                        }
                    })
            }
        }

        return credential.accessToken
    }
}
