package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A plan of the purchase catalog as offered on iOS: its features and store product ids.
 */
@Parcelize
data class IOS(
    @SerializedName("features")
    var features: List<Feature>,
    @SerializedName("plan")
    val plan: String,
    @SerializedName("feature_code")
    val featureCode: String?,
    @SerializedName("product_ids")
    val productIds: List<String>
) : Parcelable {

    override fun toString(): String {
        return "{plan : $plan, feature_code: $featureCode, product_ids: $productIds}"
    }
}
