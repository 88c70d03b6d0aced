package com.zenrivio.ispsdk.userenablement.model

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.URLConfig
import com.zenrivio.ispsdk.model.BaseAPI
import org.json.JSONObject

/**
 * Like the entitlement call, it keeps the default auth token provider type.
 */
internal class ProvisioningAPI(context: Context, config: Config) :
    BaseAPI<ProvisioningResponse>(context, config) {

    override fun getUrl(): String = URLConfig.getUrl("MFUJ_Provision")

    override fun parseJsonObject(jsonObject: JSONObject): ProvisioningResponse {
        return gson.fromJson(jsonObject.toString(), ProvisioningResponse::class.java)
    }
}
