/*
 * Holds a name and sort name parsed from JSON; both default to null, so either key may be missing.
 */
package com.zenrivio.creditmonitoring.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class States(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("sort_name")
        var sortName: String? = null
) : Parcelable
