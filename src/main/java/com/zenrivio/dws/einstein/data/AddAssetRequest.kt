/*
 * Body shared by requestOTPForAddAsset and addAsset on POST /identity/v2/assets. SerializedName
 * maps each property to a snake_case JSON key, and Parcelize makes it a Parcelable so it can be
 * passed between Android components.
 */
package com.zenrivio.dws.einstein.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only type, value and label must be given; locale, otp, transactionId and flow default to null.
 */
@Parcelize
data class AddAssetRequest(
    @SerializedName("asset_type")
    val type: String,
    @SerializedName("asset_value")
    val value: Value,
    @SerializedName("label")
    val label: String?,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("transaction_id")
    val transactionId: String? = null,
    @SerializedName("flow")
    val flow: String? = null
) : Parcelable
