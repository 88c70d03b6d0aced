/*
 * Adapts a CSP token response into the SDK's AuthToken callback. Failures are logged and forwarded
 * unchanged, and a success passes on only the access token, leaving the ID and refresh tokens
 * null.
 */
package com.zenrivio.ispsdk.common.model

import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.csp.token.CSPAuthResponse
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback

internal class AccessTokenCallback(private val callback: Callback<AuthToken>) :
    Callback<CSPAuthResponse> {

    override fun onFailure(error: Error) {
        McLog.w(
            "CSPAccessTokenProvider", "Could not retrieve access token " +
                "${error.errorCode} - ${error.errorDescription}"
        )
        callback.onFailure(error)
    }

    override fun onSuccess(result: CSPAuthResponse) {
        callback.onSuccess(AuthToken(result.accessToken))
    }
}
