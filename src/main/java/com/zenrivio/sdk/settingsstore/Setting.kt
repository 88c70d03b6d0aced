/*
 * A name and value string pair that can be passed in a Parcel; CREATOR rebuilds it by reading the
 * two strings in the same order writeToParcel writes them.
 */
package com.zenrivio.sdk.settingsstore

import android.os.Parcel
import android.os.Parcelable

data class Setting(
    val name: String,
    val value: String
) : Parcelable {
    /**
     * Fails with a NullPointerException if either string read from the parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Setting> {
        override fun createFromParcel(parcel: Parcel) = Setting(parcel)

        override fun newArray(size: Int): Array<Setting?> = arrayOfNulls(size)
    }
}
