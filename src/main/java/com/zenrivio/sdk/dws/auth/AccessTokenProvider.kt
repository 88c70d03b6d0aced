/*
 * Supplies an access token and a refreshed one. getAccessToken may throw JSONException.
 */
package com.zenrivio.sdk.dws.auth

import org.json.JSONException

interface AccessTokenProvider {
    @Throws(JSONException::class)
    fun getAccessToken(): String
    fun refreshToken(): String
}
