/*
 * Describes the CSP auth request for the BaseAPI machinery: its URL is URLConfig's CSP_Auth entry,
 * and its JSON reply becomes a CSPAuthResponse through the inherited gson.
 */
package com.zenrivio.ispsdk.csp.token

import android.content.Context
import com.zenrivio.ispsdk.common.model.AuthTokenProviderType
import com.zenrivio.ispsdk.common.model.CSPSecurityHeaderProvider
import com.zenrivio.ispsdk.common.model.SecurityHeaderProvider
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

class CSPAuthAPI(context: Context, config: Config) : BaseAPI<CSPAuthResponse>(context, config) {
    /**
     * No auth token is attached; request headers come from the CSPSecurityHeaderProvider returned
     * below.
     */
    override fun getAuthTokenProviderType() = AuthTokenProviderType.NONE

    override fun getSecurityHeaderProvider(): SecurityHeaderProvider? {
        return CSPSecurityHeaderProvider()
    }

    override fun getUrl(): String {
        return URLConfig.getUrl("CSP_Auth")
    }

    override fun parseJsonObject(jsonObject: JSONObject): CSPAuthResponse {
        return gson.fromJson(jsonObject.toString(), CSPAuthResponse::class.java)
    }
}
