package com.zenrivio.dws.einstein.data.breachhistory

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenrivio.dws.einstein.data.Flags
import kotlinx.android.parcel.Parcelize

/** A breach of the account's breach history, completed with its asset's value and label. */
@Parcelize
data class BreachInfo(
    @SerializedName("breach_id") var breachId: String = "",
    @SerializedName("breach_ref_id") var breachRefId: String = "",
    @SerializedName("asset_public_id") var assetPublicId: String = "",
    @SerializedName("asset_type") var assetType: String = "",
    @SerializedName("asset_value") var assetValue: String = "",
    @SerializedName("asset_name") var assetName: String = "",
    @SerializedName("asset_label") var assetLabel: String = "",
    @SerializedName("is_masked") var isMasked: Boolean = false,
    @SerializedName("title") var title: String = "",
    @SerializedName("site") var site: String = "",
    @SerializedName("severity") var severity: Int = 0,
    @SerializedName("confidence") var confidence: Int = 0,
    @SerializedName("breach_date") var breachDate: String = "",
    @SerializedName("public_date") var publicDate: String = "",
    @SerializedName("breach_addressed_date") var breachAddressedDate: String = "",
    @SerializedName("breach_source_id") var breachSourceId: String = "",
    @SerializedName("password_type") var passwordType: String = "",
    @SerializedName("password_available") var passwordAvailable: Boolean = false,
    @SerializedName("password") var password: String? = null,
    @SerializedName("remediation_status") var remediationStatus: Int = 0,
    @SerializedName("flags") var flags: Flags? = null
) : Parcelable
