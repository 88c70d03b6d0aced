/*
 * Callback for the browser flows: success carries tokens, failure an Id3Error code.
 */
package com.minonia.android

import net.openid.appauth.TokenResponse

interface Id3Listener {

    /**
     * The token may be null, as in logoutUser's success.
     */
    fun onSuccess(tokenResponse: TokenResponse? = null)

    fun onError(@Id3Error id3Error: Int)
}
