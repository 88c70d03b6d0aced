/*
 * Reads and stores Auth0 credentials on the device for the SDK. Each call builds a fresh
 * SecureCredentialsManager over one fixed SharedPreferences file, so saveCredentials and
 * getCredentials share the same stored tokens across instances. getCredentials hands the stored
 * tokens back through the SDK Callback as an AuthToken and maps any storage error to error code
 * 10005.
 */
package com.zenrivio.ispsdk.common.auth0

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.common.model.AuthToken
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback

/**
 * Class to handle storage of ID / Access / Refresh tokens in local app.
 */
class Auth0Manager {

    /**
     * Builds a new Auth0 client on every access. The client id is the extra_info additional
     * parameter of the AUTH0_DOMAIN entry, and the domain is that entry's URL.
     */
    val authApiClient: AuthenticationAPIClient
        get() {
            val clientId : String = URLConfig.getAdditionalParam("AUTH0_DOMAIN", "extra_info") as String
            val domain : String = URLConfig.getUrl("AUTH0_DOMAIN")
            return AuthenticationAPIClient(Auth0(clientId, domain))
        }

    private fun createCredentialsManager(context: Context) =
        SecureCredentialsManager(context,
                authApiClient,
            SharedPreferencesStorage(context, "com.zenrivio.ispsdk.auth0.authentication.storage"))


    fun getCredentials(
        context: Context,
        callback: Callback<AuthToken>
    ) {
        val secureCredentialsManager = createCredentialsManager(context)
        secureCredentialsManager.getCredentials(object :
                com.auth0.android.callback.Callback<Credentials, CredentialsManagerException> {
            override fun onFailure(error: CredentialsManagerException) {
                McLog.d("Auth0Manager", "failed to get token ${error.message}")
                // Storage failures reach the caller as code 10005 with the library's message,
                // which can be null.
                callback.onFailure(Error(10005, error.message))
            }

            override fun onSuccess(result: Credentials) {
                val token = AuthToken(result.accessToken, result.idToken, result.refreshToken)
                callback.onSuccess(token)
            }
        })

    }

    fun saveCredentials(context: Context, credentials: Credentials) {
        createCredentialsManager(context).saveCredentials(credentials)
    }
}
