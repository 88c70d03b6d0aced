/*
 * Holds one country's code, dial code and name; Gson maps the JSON keys shown, and @Parcelize lets
 * it travel in bundles.
 */
package com.android.mcafee.identity.utils

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountryListDTOItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("dial_code")
    val dial_code: String,
    @SerializedName("name")
    val name: String
) : Parcelable
