/*
 * Wraps the auth0 SDK: the account, API client and credentials manager are built lazily on first
 * use, and the credentials manager persists through AuthOStorage. Browser login saves the returned
 * credentials and marks auth0 sign-in in AppStateManager before notifying the caller. Logout
 * clears the credentials only after the browser session ends successfully. Renewal reads the
 * refresh token from AppStateManager, optionally adds custom claims, and keeps the old refresh
 * token when the server returns none.
 */
package com.zenrivio.oauth.auth0

import android.app.Activity
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Signs the user in and out through the auth0 browser login and keeps the auth0 credentials in
 * the app's settings (through [AuthOStorage]).
 */
@Singleton
class AuthOManager @Inject constructor(
    private val configManager: ConfigManager,
    authOStorage: AuthOStorage,
    private val userInfoProvider: UserInfoProvider,
    private val appStateManager: AppStateManager
) {
    companion object {
        private const val TAG = "AuthOManager"
        /**
         * Config keys read through ConfigManager. A missing client id, domain or audience yields
         * an empty string, and a missing scheme yields "https".
         */
        private const val KEY_CLIENT_ID = "AUTH0_CLIENT_ID"
        private const val KEY_DOMAIN = "AUTH0_DOMAIN"
        private const val KEY_SCHEME = "AUTH0_SCHEME"
        private const val KEY_AUDIENCE = "AUTH0_AUDIENCE"
        /**
         * offline_access asks auth0 for a refresh token, which renewAuthToken needs.
         */
        private const val SCOPE = "openid profile email offline_access"
        private const val PARAM_CUSTOM_CLAIMS = "custom_claims"
        private const val PARAM_UI_LOCALES = "ui_locales"
    }

    /**
     * Evaluated once on first access, so the client id and domain are read a single time, and
     * later config changes do not affect this account.
     */
    private val account: Auth0 by lazy {
        Auth0(configManager.getString(KEY_CLIENT_ID, ""), configManager.getString(KEY_DOMAIN, ""))
    }

    private val apiClient: AuthenticationAPIClient by lazy { AuthenticationAPIClient(account) }

    /**
     * Shares apiClient with renewAuthToken and writes credentials through authOStorage, the
     * constructor parameter captured by this lazy block.
     */
    private val credentialsManager: CredentialsManager by lazy { CredentialsManager(apiClient, authOStorage) }

    /**
     * Unlike the account, the scheme is read from config on every login or logout call.
     */
    private fun scheme(): String = configManager.getString(KEY_SCHEME, "https")

    /** Opens the auth0 login page with the extra parameters; the credentials are stored on success. */
    fun loginWithBrowser(
        activity: Activity,
        params: Map<String, String>,
        callback: Callback<Credentials, AuthenticationException>
    ) {
        // Copying the caller's map leaves it unchanged. A ui_locales entry the caller supplies is
        // overwritten by the user's culture.
        val parameters = HashMap<String, Any>(params)
        parameters[PARAM_UI_LOCALES] = userInfoProvider.getCulture()
        val builder = WebAuthProvider.login(account)
            .withScheme(scheme())
            .withScope(SCOPE)
            .withParameters(parameters)
        // The audience is optional: an empty config value leaves it off the login request.
        val audience = configManager.getString(KEY_AUDIENCE, "")
        if (audience.isNotEmpty()) {
            builder.withAudience(audience)
        }
        builder.start(activity, object : Callback<Credentials, AuthenticationException> {
            override fun onFailure(error: AuthenticationException) {
                McLog.d(TAG, "login failed: ${error.getCode()}")
                callback.onFailure(error)
            }

            override fun onSuccess(result: Credentials) {
                // Saving happens before the caller's callback runs, so code in that callback finds
                // the new credentials already stored.
                credentialsManager.saveCredentials(result)
                appStateManager.setAuthenticationThroughAuth0(true)
                callback.onSuccess(result)
            }
        })
    }

    /** Ends the auth0 browser session and forgets the stored credentials. */
    fun logout(activity: Activity, callback: Callback<Void?, AuthenticationException>) {
        WebAuthProvider.logout(account)
            .withScheme(scheme())
            .start(activity, object : Callback<Void?, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    callback.onFailure(error)
                }

                override fun onSuccess(result: Void?) {
                    // Credentials are cleared only on successful logout. On failure they stay
                    // stored, and the caller just gets the error.
                    clearCredentials()
                    callback.onSuccess(result)
                }
            })
    }

    /** Renews the tokens with the refresh token, sending the custom claims; stores the result. */
    fun renewAuthToken(claims: String, callback: Callback<Credentials, AuthenticationException>) {
        // The refresh token comes from AppStateManager under "com.auth0.refresh_token", not from
        // credentialsManager.
        val refreshToken = credentialsManagerRefreshToken()
        // Without a refresh token the callback fails at once with a0.invalid_refresh_token, and no
        // request is sent.
        if (refreshToken.isNullOrEmpty()) {
            callback.onFailure(AuthenticationException("a0.invalid_refresh_token", "No refresh token"))
            return
        }
        val request = apiClient.renewAuth(refreshToken)
        // Empty claims are left out instead of being sent as an empty custom_claims parameter.
        if (claims.isNotEmpty()) {
            request.addParameter(PARAM_CUSTOM_CLAIMS, claims)
        }
        request.start(object : Callback<Credentials, AuthenticationException> {
            override fun onFailure(error: AuthenticationException) {
                callback.onFailure(error)
            }

            override fun onSuccess(result: Credentials) {
                // A renewal may return no new refresh token; the old one stays valid then.
                val credentials = if (result.refreshToken.isNullOrEmpty()) {
                    // For example, a result with refreshToken null is saved with the token that
                    // was sent in this request, and every other field comes from the result.
                    Credentials(result.idToken, result.accessToken, result.type, refreshToken,
                        result.expiresAt, result.scope)
                } else result
                // The caller receives the same merged credentials that were saved.
                credentialsManager.saveCredentials(credentials)
                callback.onSuccess(credentials)
            }
        })
    }

    /** The stored credentials, renewed first when they have expired. */
    suspend fun getAccessTokenSync(): Credentials? = credentialsManager.awaitCredentials()

    /**
     * Also called by logout after the browser session ends successfully.
     */
    fun clearCredentials() {
        credentialsManager.clearCredentials()
    }

    /**
     * An empty stored value becomes null, so renewAuthToken's isNullOrEmpty check treats absent
     * and empty alike.
     */
    private fun credentialsManagerRefreshToken(): String? =
        appStateManager.getString("com.auth0.refresh_token", "").ifEmpty { null }
}
