/*
 * Runs a CSP security-token request with a caller-supplied JSON body and relays the outcome to an
 * optional IResultCallback. doAction hands the body to CoreAPI and attaches the caller's callback
 * to the returned result; CSPTask then sets itself as that result's callback. onTaskFinished
 * passes the final result to the caller's callback, or null when connecting or issuing the request
 * failed.
 */
package com.zenrivio.ispsdk.csp.token

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.core.CoreAPI
import com.zenrivio.csp.core.result.SecurityTokensResult

class CSPGetTokenTask(
        context: Context, jsonStr: String?, aCallback: IResultCallback<*>?
) : CSPTask<SecurityTokensResult>(context) {

    private val tag = "CSPGetTokenTask"
    private var jsonBody: String? = null
    private val resultCallback: IResultCallback<SecurityTokensResult>?

    init {
        jsonBody = jsonStr
        resultCallback = aCallback as IResultCallback<SecurityTokensResult>?
    }

    override fun doAction(client: CspApiClient?): SecurityTokensResult {
        val secTokenResult = CoreAPI.SERVICES.getTokens(client, jsonBody) as SecurityTokensResult
        secTokenResult.setResultCallback(resultCallback)
        return secTokenResult
    }

    override fun onTaskFinished(result: SecurityTokensResult?) {
            McLog.d(tag, "onTaskFinished() = " + (result != null && result.getStatus().isSuccess()))
            // With no callback, the outcome is only logged.
            resultCallback?.let {
                resultCallback.onResult(result)
            }
    }
}
