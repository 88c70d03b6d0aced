/*
 * Parcelable plan record mapped from JSON by Gson, holding its features, plan name, optional
 * feature code and product ids.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Android(
    @SerializedName("features")
    var features: List<Feature>,
    @SerializedName("plan")
    val plan: String,
    @SerializedName("feature_code")
    val featureCode: String?,
    @SerializedName("product_ids")
    val productIds: List<String>

) : Parcelable {

    /**
     * Leaves out features, so logs show only plan, code and ids.
     */
    override fun toString(): String {
        return "{plan : $plan, feature_code: $featureCode, product_ids: $productIds}"
    }
}
