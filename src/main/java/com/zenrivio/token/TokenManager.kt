package com.zenrivio.token

import android.content.Context

import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.CredentialTokenCallback

/**
 * The token is delivered asynchronously through callbacks, except for the access token, which is
 * returned directly.
 */
interface TokenManager {

    /**
     * sdk clients should use this method to get credential token.
     * The credential token is delivered through the callback.
     * */
    fun getCCToken(
        context: Context,
        callback: CredentialTokenCallback<CredentialTokenResponse>
    )

    /**
     * This method gets the access token.
     * @return token
     * */
    fun getAccessToken(): String

    /**
     * This method gets vpn token
     * */
    fun getVPNToken(context: Context, callback: Callback<CredentialTokenResponse>)

    /**
     * Name under which this manager is registered.
     */
    companion object{
        const val NAME: String = "mfe:Token"
    }
}
