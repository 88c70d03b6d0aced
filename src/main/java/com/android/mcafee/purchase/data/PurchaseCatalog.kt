/*
 * Parcelable Gson model of a purchase catalog with an action and Android and iOS plan lists;
 * toString prints only the action, wrapped in braces.
 */
package com.android.mcafee.purchase.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PurchaseCatalog(
    @SerializedName("action")
    val action: Action,
    @SerializedName("android_plans")
    val androidDetails: List<Android>,
    @SerializedName("iOS")
    val iOSDetails: List<IOS>
) : Parcelable {
    override fun toString(): String {
        return "{$action}"
    }
}
