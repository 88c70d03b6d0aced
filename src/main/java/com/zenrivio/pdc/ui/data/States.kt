/*
 * Gson-mapped state entry with a display name and a sort name, made Parcelable through @Parcelize.
 */
package com.zenrivio.pdc.ui.data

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
