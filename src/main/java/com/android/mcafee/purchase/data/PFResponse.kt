/*
 * Parcelable response model read by Gson, combining the feature list, subscription info and
 * optional package info; every field is var and can be reassigned after parsing.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.android.mcafee.features.FeaturesData
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PFResponse(
    @SerializedName("features")
    var features: List<FeaturesData>,
    @SerializedName("subscription_info")
    var subscriptionInfo: SubscriptionInfo,
    @SerializedName("package_info")
    var packageInfo: PackageInfo?
) : Parcelable
