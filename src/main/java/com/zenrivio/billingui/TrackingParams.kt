/*
 * Tracking values that Gson maps to snake_case JSON keys; only appsFlyerId may be null.
 */
package com.zenrivio.billingui

import com.google.gson.annotations.SerializedName

data class TrackingParams(
    @SerializedName("currency")
    var currency: String,
    @SerializedName("price")
    var price: String,
    @SerializedName("apps_flyer_id")
    var appsFlyerId: String?,
    @SerializedName("advertiser_id")
    var advertiserId: String)
