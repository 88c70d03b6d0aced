/*
 * Adapts an Auth0 callback to the SDK's own Callback. A success result passes straight through,
 * while any AuthenticationException becomes an SDK Error.
 */
package com.zenrivio.ispsdk.otp.auth0

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.zenrivio.ispsdk.exception.Error

internal class OtpSendCallback constructor(
    private val callback: com.zenrivio.ispsdk.model.Callback<Void>
) : Callback<Void?, AuthenticationException> {
    override fun onFailure(error: AuthenticationException) {
        // The message keeps only the exception's code and description, and both are reported under
        // one fixed error number.
        val errorMsg =
            "Auth0 Authentication Exception :  code: ${error.getCode()}  description: ${error.getDescription()}"
        callback.onFailure(Error(10006, errorMsg))
    }

    override fun onSuccess(result: Void?) {
        callback.onSuccess(result)
    }
}
