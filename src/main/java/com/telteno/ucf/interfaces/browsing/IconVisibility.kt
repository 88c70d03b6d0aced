/*
 * Describes whether an icon is shown and whether it is temporarily hidden, for Gson and parcel
 * transport.
 */
package com.telteno.ucf.interfaces.browsing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconVisibility(
    @SerializedName("showIcon")
    val showIcon: Boolean = true,
    @SerializedName("temporarilyHidden")
    val temporarilyHidden: Boolean = false
) : Parcelable {
    override fun toString() = "setCallback(valueOf=$showIcon, onEnabled=$temporarilyHidden)"
}
