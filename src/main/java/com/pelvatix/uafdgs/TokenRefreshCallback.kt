/*
 * Turns the SDK's Boolean callback for a token refresh into a GenericCompletion, logging success
 * or failure to the logger API first.
 */
package com.pelvatix.uafdgs

import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.utils.Utils

class TokenRefreshCallback(
    token: String,
    private val completion: (GenericCompletion) -> Unit,
) : Callback<Boolean> {

    override fun onSuccess(result: Boolean) {
        Utils.logToLoggerApi("info", "10004", "DGS-refreshToken success")
        completion(GenericCompletion.success(result))
    }

    override fun onFailure(error: Error) {
        Utils.logToLoggerApi("error", "10003", "DGS-refreshToken failure")
        // The SDK Error is passed on unchanged inside the completion.
        completion(GenericCompletion.error(error))
    }

}
