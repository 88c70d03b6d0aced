/*
 * One plan entry read by Gson from the JSON keys "plan" and "product_ids".
 */
package com.zenrivio.billingui.data

import com.google.gson.annotations.SerializedName

data class Plan(
    @SerializedName("plan")
    var planName: String? = null,
    @SerializedName("product_ids")
    var productIds:ArrayList<String> = ArrayList()
)
