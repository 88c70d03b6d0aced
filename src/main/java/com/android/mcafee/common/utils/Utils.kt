/*
 * Reads error fields from JSON response text and looks up app identifiers. Both error parsers
 * catch every exception and return a fallback instead of throwing.
 */
package com.android.mcafee.common.utils

import android.content.Context
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.appsflyer.AppsFlyerLib
import org.json.JSONObject

object Utils {

    /**
     * Reads code and message from the top level of the response. Bad JSON or a missing key gives
     * null, and numbers are converted, so {"code":401,"message":"x"} gives ApiError("401", "x").
     */
    fun getApiError(response: String?, errorObjectKey: String = "error", errorCodeKey: String = "code", errorMsgKey: String = "message"): ApiError? {
        try {
            val responseObject = JSONObject(response)
            val error_code = responseObject.getString(errorCodeKey)
            val error_message = responseObject.getString(errorMsgKey)
            return ApiError(error_code, error_message)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Reads only the top-level "message" field, and any failure gives "".
     */
    fun getApiErrorMessage(response: String?, errorObjectKey: String = "error"): String {
        try {
            val responseObject = JSONObject(response)
            val error_message = responseObject.getString("message")
            return error_message
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Returns the app name from the product settings.
     */
    fun getAppName(productSettings: ProductSettings): String {
        return productSettings.getStringProductSetting(ProductConfig.APP_NAME)
    }

    /**
     * Delegates to the AppsFlyer singleton and passes its nullable result through.
     */
    fun getAppsFlyerId(context: Context): String? {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }
}
