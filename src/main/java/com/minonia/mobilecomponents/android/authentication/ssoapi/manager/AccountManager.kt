/*
 * Performs silent sign-on for a customer: authenticate builds a header map from the
 * SsoConfigurable, adds the customer id and access token, and enqueues a POST to the configured
 * base URL. No result is returned to the caller; the callback from getAccessTokenCallback forwards
 * it to the injected SsoCallback. A successful response with a body delivers the token model, any
 * other response delivers an SsoException with the HTTP code, and a transport failure delivers the
 * raw Throwable.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.manager

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.FEATURE_CODE_HEADER
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_ACCEPT
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_APPLICATION_IDENTIFIER
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_IDENTIFIER
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_MAKE
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_MODEL
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_OS
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_OS_VERSION
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_PLATFORM
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_CLIENT_VERSION
import com.minonia.mobilecomponents.android.authentication.ssoapi.Constants.HEADER_UA
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import com.minonia.mobilecomponents.android.authentication.ssoapi.exception.SsoException
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken
import com.minonia.mockable.android.text.TextUtils

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Internal class to implement SSO authentication of a customer
 */
@Singleton
class AccountManager @Inject constructor(
    private val log: Log,
    private val silentSignOnApi: Provider<SilentSignOnApi>,
    private val textUtils: TextUtils,
    private val ssoCallback: SsoCallback
) {

    /**
     * Add the header key-value pair only if the header value is not empty
     */
    private fun addToHeaderList(headers: HashMap<String, String>, headerKey: String, headerValue: String) {
        // Empty values are skipped, so the key is left out of the request instead of being sent as
        // a blank header.
        if (!textUtils.isEmpty(headerValue)) {
            headers[headerKey] = headerValue
        }
    }

    /**
     * Build the header list for the SSO request
     */
    private fun buildSsoRequestHeaders(ssoConfigurable: SsoConfigurable): MutableMap<String, String> {
        // A fresh map is made per call, so headers never carry over between requests, and all keys
        // are distinct, so no value overwrites another.
        val headers = HashMap<String, String>()

        addToHeaderList(headers, HEADER_CLIENT_MAKE, ssoConfigurable.clientMake)
        addToHeaderList(headers, HEADER_CLIENT_MODEL, ssoConfigurable.clientModel)
        // accept, the identifiers, the platform and the user agent come from ApiConfigurable; the
        // other values come from SsoConfigurable's own fields.
        addToHeaderList(headers, HEADER_ACCEPT, ssoConfigurable.accept)
        addToHeaderList(headers, HEADER_CLIENT_OS, ssoConfigurable.clientOperatingSystem)
        addToHeaderList(headers, HEADER_CLIENT_OS_VERSION, ssoConfigurable.clientOperatingSystemVersion)
        addToHeaderList(headers, HEADER_CLIENT_VERSION, ssoConfigurable.clientVersion)
        addToHeaderList(headers, HEADER_APPLICATION_IDENTIFIER, ssoConfigurable.applicationIdentifier)
        addToHeaderList(headers, HEADER_CLIENT_IDENTIFIER, ssoConfigurable.clientIdentifier)
        addToHeaderList(headers, HEADER_CLIENT_PLATFORM, ssoConfigurable.clientPlatform)
        addToHeaderList(headers, HEADER_UA, ssoConfigurable.userAgent)
        addToHeaderList(headers, FEATURE_CODE_HEADER, ssoConfigurable.featureCode)

        // This runs before authenticate adds the customer id and token, so neither value appears
        // in this log line.
        log.d(LOG_TAG, "buildSsoRequestHeaders :${headers}")
        return headers
    }
    /**
     * API to make the call to the service
     */
    internal fun authenticate(
        customerUserId: String,
        customerAccessToken: String,
        ssoConfigurable: SsoConfigurable
    ) {
        val headers: MutableMap<String, String> = buildSsoRequestHeaders(ssoConfigurable)
        // Set unconditionally, unlike the configured headers, so an empty id or token is still
        // sent; their keys differ from every configured key, so nothing is replaced.
        headers[SilentSignOnApi.HEADER_X_CUST_USER_ID] = customerUserId
        headers[SilentSignOnApi.HEADER_X_CUST_ACCESS_TOKEN] = customerAccessToken

        // baseUrl goes in as @Url, so it must be the full endpoint; enqueue returns immediately
        // and the callback below runs when a response or failure arrives.
        silentSignOnApi.get().getTokens(ssoConfigurable.baseUrl, headers).enqueue(getAccessTokenCallback())
    }

    /**
     * Callback for REST API to obtain the SsoAccessToken.
     */
    fun getAccessTokenCallback(): Callback<SsoAccessToken?> =
        object : Callback<SsoAccessToken?> {

            override fun onResponse(call: Call<SsoAccessToken?>, response: Response<SsoAccessToken?>) {
                // Both checks are needed: a 2xx reply with no body, such as a 204, falls to the
                // else branch and fails as SsoException(204).
                if (response.isSuccessful && response.body() != null) {
                    // The body holds the access and refresh tokens, so it is not logged
                    log.json(
                        LOG_TAG,
                        "getAccessTokenCallback().onResponse(), result is success"
                    )
                    ssoCallback.notifyAuthenticationSucceeded(response.body())
                } else {
                    // Only the status code and message are logged here; the error body is never
                    // read.
                    log.e(
                        LOG_TAG,
                        "ERROR in getAccessTokenCallback().onResponse(), result is not success: %d:%s ",
                        response.code(),
                        response.message()
                    )
                    // The code is the HTTP status, so a 401 reply becomes SsoException(401).
                    val ssoException = SsoException(response.code())
                    ssoCallback.notifyAuthenticationFailed(ssoException)
                }
            }

            // Reached when no HTTP response exists, such as on connection or conversion errors.
            override fun onFailure(call: Call<SsoAccessToken?>, throwable: Throwable) {
                log.e(LOG_TAG, "getAccessTokenCallback().onFailure()", throwable)
                // The throwable is passed on unwrapped, so clients can tell it apart from an
                // SsoException by its type.
                ssoCallback.notifyAuthenticationFailed(throwable)
            }
        }

    companion object {
        /**
         * Tag used for every log line this class writes.
         */
        private const val LOG_TAG = "AccountManager"
    }
}
