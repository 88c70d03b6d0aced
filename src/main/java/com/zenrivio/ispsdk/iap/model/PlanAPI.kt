/*
 * Fetches the catalog through BaseAPI's header, token and post sequence, and turns the JSON reply
 * into a PlanResponse.
 */
package com.zenrivio.ispsdk.iap.model

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONException
import org.json.JSONObject

class PlanAPI(context: Context, config: Config) : BaseAPI<PlanResponse>(context, config) {

    override fun getUrl(): String {
        return URLConfig.getUrl("INAPP_CATALOG")
    }

    @Throws(JSONException::class)
    override fun parseJsonObject(jsonObject: JSONObject): PlanResponse {
        // Serialises the reply back to text so the shared Gson, limited to @Expose fields, can map
        // it.
        return gson.fromJson(jsonObject.toString(), PlanResponse::class.java)
    }

}
