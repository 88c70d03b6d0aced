/*
 * Each call builds a new CspSecurityContext from the current keys and client id. It asks that
 * context for tokens over the method, the body, the device date and the machine name and address,
 * and copies them into a fresh header map. Instances are obtained through the companion's
 * SingletonHolder, which wraps the private constructor.
 */
package com.solnovik.plugincsp

import android.content.Context
import com.solnovik.plugincsp.data.PluginProperties
import com.solnovik.plugincsp.providers.protocol.IConfigProvider
import com.solnovik.plugincsp.token.security.CspSecurityContext
import com.zenrivio.csptoken.utils.CommonUtils
import com.zenrivio.sdkfwc.CspConfig
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.SingletonHolder
import java.util.HashMap

/**
 * Makes the CSP security headers for an upload from the CSP app and shared keys of the license
 * configuration and the stored client id. Without keys no headers are made.
 */
class CspProviderImpl private constructor(private val context: Context) : IConfigProvider {

    override fun getSecurityTokens(appID: String, httpMethod: String, reqBody: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val appKey = CspConfig.getCspAppKey(context)
        val sharedKey = CspConfig.getCspSharedKey(context)
        if (appKey.isNullOrEmpty() || sharedKey.isNullOrEmpty()) {
            AnalyticsLogging.e(TAG, "CSP keys not available, no security tokens for $appID")
            return headers
        }
        // A missing client id is passed on as an empty string rather than stopping the call.
        val clientId = PluginProperties.getClientID(context) ?: ""
        val securityContext = CspSecurityContext(appKey, sharedKey, clientId, "V2", "1", 1000, 6)
        // Null tokens give the same empty map as missing keys, so callers see no headers and no
        // exception.
        val tokens = securityContext.getTokens(
            httpMethod, reqBody, CommonUtils.getDeviceDate(0L),
            CommonUtils.getMachineName(), CommonUtils.getMachineIp(), true
        ) ?: return headers
        // Tokens with a repeated key keep the last value.
        for (token in tokens) {
            headers[token.key] = token.value
        }
        return headers
    }

    companion object : SingletonHolder<CspProviderImpl, Context>(::CspProviderImpl) {
        private const val TAG = "CspProviderImpl"
    }
}
