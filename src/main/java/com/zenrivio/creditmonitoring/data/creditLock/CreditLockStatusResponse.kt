/*
 * Holds the status and code strings Gson reads from a credit-lock status reply.
 */
package com.zenrivio.creditmonitoring.data.creditLock

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreditLockStatusResponse(
    @SerializedName("status") val status: String,
    @SerializedName("code") val code: String
) : Parcelable
