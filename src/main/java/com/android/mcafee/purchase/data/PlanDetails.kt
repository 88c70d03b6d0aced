/*
 * Parcelable plan description parsed by Gson: plan name, feature list, licensed device count and
 * optional package info; only plan is read-only, the rest can be reassigned.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlanDetails(
    @SerializedName("plan")
    val plan: String,
    @SerializedName("features")
    var features: List<Feature>,
    @SerializedName("device_license_count")
    var deviceLicenseCount: Int,
    @SerializedName("package_info")
    var packageInfo: PackageInfo?
) : Parcelable
