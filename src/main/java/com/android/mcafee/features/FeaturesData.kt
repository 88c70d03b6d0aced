/*
 * Carries one feature entry parsed by Gson from JSON and passed between Android components as a
 * Parcelable. Only name is non-null, and status is filled from either the "status" or the "enable"
 * key.
 */
package com.android.mcafee.features

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class FeaturesData(

    @SerializedName("name")
    val name: String,
    @SerializedName("category")
    val category: String?,
    @SerializedName("status", alternate = ["enable"])
    val status: String?,
    @SerializedName("requires_authentication")
    val requires_authentication: Boolean? = null,
    @SerializedName("supported_sub_status")
    val supported_sub_status: String? = null,
    @SerializedName("supported_ar_flags")
    val supported_ar_flags: String? = null,
    @SerializedName("limit")
    val limit: String? = null,
    @SerializedName("displaylimit")
    val displayLimit: String? = null,
    @SerializedName("enroll")
    val enroll: String? = null,
    @SerializedName("refresh_days")
    val refreshDays: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("visible")
    val visible: Boolean? = true

) : Parcelable
