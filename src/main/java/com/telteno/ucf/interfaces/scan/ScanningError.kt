package com.telteno.ucf.interfaces.scan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Why a file could not be scanned: the scanner's error code and its text. */
@Parcelize
data class ScanningError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
) : Parcelable
