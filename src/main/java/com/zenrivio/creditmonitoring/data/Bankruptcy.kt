/*
 * Holds one bankruptcy record deserialized by Gson, where every JSON key begins with "@" and must
 * match exactly.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * Amounts and dates stay raw Strings with no parsing here, and unlike Alerts this class is not
 * Parcelable.
 */
data class Bankruptcy(

    @SerializedName("@courtNumber") val courtNumber: String,

    @SerializedName("@division") val division: String,

    @SerializedName("@assetAmount") val assetAmount: String,

    @SerializedName("@dateResolved") val dateResolved: String,

    @SerializedName("@exemptAmount") val exemptAmount: String,

    @SerializedName("@liabilityAmount") val liabilityAmount: String,

    @SerializedName("@trustee") val trustee: String,

    @SerializedName("@company") val company: String,

    @SerializedName("@thirdParty") val thirdParty: String
)
