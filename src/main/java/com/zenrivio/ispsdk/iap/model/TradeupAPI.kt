/*
 * Posts the request to the URL that URLConfig returns for INAPP_TRADEUP using BaseAPI's flow, adds
 * no security headers, and maps the JSON reply into a TradeupResponse.
 */
package com.zenrivio.ispsdk.iap.model

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONException
import org.json.JSONObject

class TradeupAPI(context: Context, config: Config) : BaseAPI<TradeupResponse>(context, config) {

    override fun getUrl(): String {
        return URLConfig.getUrl("INAPP_TRADEUP")
    }

    @Throws(JSONException::class)
    override fun parseJsonObject(jsonObject: JSONObject): TradeupResponse {
        return gson.fromJson(jsonObject.toString(), TradeupResponse::class.java)
    }

}
