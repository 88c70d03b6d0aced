/*
 * Carries purchase details that Gson maps to the upper-case JSON keys named in each annotation,
 * with TrackingParams nested inside.
 */
package com.zenrivio.billingui

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null and has no default value.
 */
data class SubmitParamData (
    @SerializedName("PRODUCT_ID")
    var productId: String,
    @SerializedName("ORDER_ID")
    var orderId: String,
    @SerializedName("PURCHASE_TOKEN")
    var purchaseToken: String,
    @SerializedName("SOURCE")
    var source: String,
    @SerializedName("PACKAGE_IDENTIFER")
    var packageIdentifier: String,
    @SerializedName("TRACKING_PARAMS")
    var trackingParams: TrackingParams
)
