/*
 * Retrofit declaration of the token request: a POST to a full URL supplied on each call, with
 * every header passed as one map.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.api

import com.minonia.android.network.annotations.Json
import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface for SSO client calls
 */
interface SilentSignOnApi {
    @Json
    @POST
    fun getTokens(@Url url: String, @HeaderMap headers : Map<String, String>) : Call<SsoAccessToken?>

    companion object {
        // AccountManager adds these two headers after the configured ones, carrying the customer's
        // token and id.
        const val HEADER_X_CUST_ACCESS_TOKEN = "X-Cust-Access-Token"
        const val HEADER_X_CUST_USER_ID = "X-Cust-User-Id"
    }
}
