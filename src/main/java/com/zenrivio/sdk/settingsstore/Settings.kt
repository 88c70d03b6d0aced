/*
 * Wraps a list of Setting so it can be passed in a Parcel: writeToParcel writes the count and then
 * each item, and the constructor reads them back in that order.
 */
package com.zenrivio.sdk.settingsstore

import android.os.Parcel
import android.os.Parcelable

data class Settings(val settings: List<Setting>) : Parcelable {
    // Reads the count written by writeToParcel, then each setting in turn
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Setting.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(settings.size)
            // Each item gets flags of 0, which Setting's writeToParcel does not read anyway.
            settings.forEach { it.writeToParcel(this, 0) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel) = Settings(parcel)

        override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
    }
}
