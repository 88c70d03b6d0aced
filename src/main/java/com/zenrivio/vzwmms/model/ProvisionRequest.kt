/*
 * Turns provisioning request fields into JSON: Gson serializes them under the @SerializedName
 * keys, and the result is reparsed into an org.json JSONObject.
 */
package com.zenrivio.vzwmms.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

/**
 * purchase_price is text here, whereas CatalogItem stores prices as Double.
 */
data class ProvisionRequest(
    @SerializedName("ITEM_ID")
    var item_id: String? = null,
    @SerializedName("ITEM_NAME")
    var item_name: String? = null,
    @SerializedName("PPP_ID")
    var ppp_id: String? = null,
    @SerializedName("PURCHASE_PRICE")
    var purchase_price: String? = null,
    @SerializedName("CONTENT_ID")
    var content_id: String? = null,
    @SerializedName("DEVICE_ID")
    var device_id: String? = null,
    @SerializedName("PLATFORM")
    var platform: String? = null,
    @SerializedName("PHONE_NUMBER")
    var phone_number: String? = null,
    @SerializedName("AFFID")
    var affid: String? = null,
    @SerializedName("LOCALE")
    var locale: String? = null,
    @SerializedName("CSP_CLIENT_ID")
    var cspClientId: String? = null
) {
    /**
     * Default Gson omits null properties, so unset fields are missing from the object rather than
     * JSON null.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject(Gson().toJson(this))
    }
}
