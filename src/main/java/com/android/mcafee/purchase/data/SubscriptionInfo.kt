/*
 * Parcelable Gson model carrying only the device license count read from the device_license_count
 * JSON field.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubscriptionInfo(
    @SerializedName("device_license_count")
    val device_license_count: Int
) : Parcelable {
    override fun toString(): String {
        return "SubscriptionInfo(device_license_count=$device_license_count)"
    }
}
