package com.telteno.ucf.interfaces.antivirus

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A threat that a scan found: the threat's name and the file or package it sits in. */
@Parcelize
data class Infection(
    @SerializedName("name")
    val name: String,
    @SerializedName("path")
    val path: String
) : Parcelable {
    fun name(): String = name

    fun path(): String = path
}
