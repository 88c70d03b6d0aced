/*
 * Gson-filled, parcelable triple of client code, code and name, each read from the JSON key of the
 * same name.
 */
package com.zenrivio.onboarding.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package(

    @SerializedName("clientCode")
    val clientCode: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String
) : Parcelable
