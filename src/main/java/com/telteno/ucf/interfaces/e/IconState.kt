package com.telteno.ucf.interfaces.e

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One protection's state: turned on, and whether the user dismissed its icon. */
@Parcelize
data class IconState(
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
    @SerializedName("isIconDismissed") val isIconDismissed: Boolean = false,
) : Parcelable
