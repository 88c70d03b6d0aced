/*
 * Posts the request to the URL that URLConfig returns for INAPP_UPSELL using BaseAPI's flow, adds
 * no security headers, and maps the JSON reply into an UpsellResponse.
 */
package com.zenrivio.ispsdk.iap.model

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONException
import org.json.JSONObject

class UpsellAPI(context: Context, config: Config) : BaseAPI<UpsellResponse>(context, config) {

    override fun getUrl(): String {
        return URLConfig.getUrl("INAPP_UPSELL")
    }

    @Throws(JSONException::class)
    override fun parseJsonObject(jsonObject: JSONObject): UpsellResponse {
        return gson.fromJson(jsonObject.toString(), UpsellResponse::class.java)
    }

}
