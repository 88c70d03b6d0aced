/*
 * Gson model for one SKU feature entry: its name, expiry date string and limit.
 */
package com.android.mcafee.activation.pd.cloudservice

import com.google.gson.annotations.SerializedName

data class FeaturesSku(

    @SerializedName("name")
    var name: String,

    @SerializedName("exp_date")
    var expDate: String,

    @SerializedName("limit")
    var limit: Int,
)
