/*
 * Describes the OTP resend request for BaseAPI. It takes its endpoint from the "OTP_Resend" URL
 * config key, asks for a CSP auth token and maps the JSON reply into OTPResponse.
 */
package com.zenrivio.ispsdk.otp.model

import android.content.Context
import com.zenrivio.ispsdk.common.model.AuthTokenProviderType
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

internal class ResendOTPAPI constructor(context: Context, config: Config) :
    BaseAPI<OTPResponse>(context, config) {
    override fun getAuthTokenProviderType(): AuthTokenProviderType =
        AuthTokenProviderType.CSP_AUTH_TOKEN

    override fun getUrl(): String {
        return URLConfig.getUrl("OTP_Resend")
    }

    /**
     * Gson reads the JSON text, so any response field is mapped by name.
     */
    override fun parseJsonObject(jsonObject: JSONObject): OTPResponse {
        return gson.fromJson(jsonObject.toString(), OTPResponse::class.java)
    }
}
