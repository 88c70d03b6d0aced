/*
 * Describes the entitlement request for BaseAPI. Its URL comes from the "MFUJ_Entitlement" config
 * key, and Gson maps the reply into EntitlementResponse. The auth token type is left to BaseAPI.
 */
package com.zenrivio.ispsdk.userenablement.model

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

internal class EntitlementAPI(
    context: Context,
    config: Config
) : BaseAPI<EntitlementResponse>(context, config) {

    override fun getUrl(): String = URLConfig.getUrl("MFUJ_Entitlement")

    override fun parseJsonObject(jsonObject: JSONObject): EntitlementResponse {
        return gson.fromJson(jsonObject.toString(), EntitlementResponse::class.java)
    }
}
