package com.zenrivio.ispsdk.otp.model

import android.content.Context
import com.zenrivio.ispsdk.common.model.AuthTokenProviderType
import com.zenrivio.ispsdk.common.storage.SecureStorage
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

internal class VerifyOTPAPI constructor(context: Context, config: Config) :
    BaseAPI<OTPResponse>(context, config) {
    override fun getAuthTokenProviderType(): AuthTokenProviderType =
        AuthTokenProviderType.CSP_AUTH_TOKEN

    override fun getUrl(): String {
        return URLConfig.getUrl("OTP_Verify")
    }

    /**
     * API Response Parser which parses json into an OTPResponse. This also
     * saves the access token, if present, into encrypted storage
     *
     * @param jsonObject
     * @return OTPResponse parsed from the json
     */
    override fun parseJsonObject(jsonObject: JSONObject): OTPResponse {
        // Parsing goes through the JSON string so gson maps fields by name.
        val responseObject = gson.fromJson(jsonObject.toString(), OTPResponse::class.java)
        // Storage is written only when the response carries an access token, so a response without
        // one leaves any stored token untouched.
        responseObject.accessToken?.let {
            val secureStorage = SecureStorage(context)
            // Saved before returning, so later calls can read the token as soon as parsing
            // finishes.
            secureStorage.saveToken(it)
        }
        return responseObject
    }

}
