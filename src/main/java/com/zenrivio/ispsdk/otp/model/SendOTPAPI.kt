/*
 * Describes the OTP send request for BaseAPI. It takes its endpoint from the "OTP_Send" URL config
 * key, asks for a CSP auth token and maps the reply into OTPResponse.
 */
package com.zenrivio.ispsdk.otp.model

import android.content.Context
import com.zenrivio.ispsdk.common.model.AuthTokenProviderType
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

internal class SendOTPAPI  constructor(context: Context, config: Config) :
    BaseAPI<OTPResponse>(context, config) {
    override fun getAuthTokenProviderType(): AuthTokenProviderType =
        AuthTokenProviderType.CSP_AUTH_TOKEN

    override fun getUrl(): String {
        return URLConfig.getUrl("OTP_Send")
    }

    /**
     * The JSON object is turned back into a string so that Gson can parse it.
     */
    override fun parseJsonObject(jsonObject: JSONObject): OTPResponse {
        return gson.fromJson(jsonObject.toString(), OTPResponse::class.java)
    }
}
