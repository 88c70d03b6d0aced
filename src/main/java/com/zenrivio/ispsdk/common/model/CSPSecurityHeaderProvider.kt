/*
 * Produces CSP security headers for an SDK request. getSecurityHeader fills a CSP request builder
 * from the request's Config with the product keys, the security version and an optional date
 * format, and uses the serialised request itself as the body. It then asks CSPUtility for tokens
 * asynchronously. Each returned token becomes one header entry, and the callback receives either
 * that map or an error with code 10003.
 */
package com.zenrivio.ispsdk.common.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.core.result.SecurityTokensResult
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.csp.token.CSPUtility
import com.zenrivio.ispsdk.csp.token.CspRequestBuilder
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.model.Request
import org.json.JSONObject
import java.util.Arrays

/**
 * Class to provide CSP security headers.
 *
 */
class CSPSecurityHeaderProvider : SecurityHeaderProvider {
    val gson: Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer())
        .create()

    @Suppress("SpellCheckingInspection")
    private val httpMethod = "POST"

    override fun getSecurityHeader(context: Context, request: Request, callback: Callback<Map<String, String>>) {
        val config: Config = request.config

        val builder = CspRequestBuilder().getRequestBuilder()
        builder.setAppKey(config.getProductCspAppKey())
                .setSharedKey(config.getProductCspSharedKey())
                .setSecurityVersion(config.getCspSecurityVersion())
                .setBody(gson.toJson(request))
                .setMethod(httpMethod)
        val cspDateFormat = config.getCspDateFormat()
        // The date format is set only when Config supplies one; otherwise the builder is left as
        // it is.
        if (cspDateFormat != null){
            builder.setDateFormat(cspDateFormat)
        }

        CSPUtility.getToken(context, builder.toJsonString()) { result: SecurityTokensResult? ->
                    val status = result?.status
                    if (result != null && status != null && status.isSuccess) {
                        val tokens = result.tokens
                        McLog.d("CSPSecurityHeaderProvider", "getHeader csp token returned :" + Arrays.toString(tokens))

                        val securityHeaders = HashMap<String, String>()
                        // A successful result with no tokens still succeeds, with an empty header
                        // map. If two tokens share a key, the later one overwrites the earlier.
                        if (tokens != null) {
                            McLog.d("CSPSecurityHeaderProvider", "setHeader token length :" + tokens.size)
                            for (st in tokens) {
                                McLog.d("CSPSecurityHeaderProvider", "${st.key}=<redacted>")
                                securityHeaders[st.key] = st.value
                            }
                        }
                        McLog.d("CSP Security headers: ", "${securityHeaders.keys}")
                        callback.onSuccess(securityHeaders)
                    } else {
                        // A null result, a missing status and an unsuccessful status all end here.
                        // The description reads "null" when no error info exists.
                        callback.onFailure(
                            Error(
                                10003,
                                "Error in getting CSP security token : ${result?.errorInfo?.errorDescription}"
                            )
                        )
                    }
                }
    }
}
