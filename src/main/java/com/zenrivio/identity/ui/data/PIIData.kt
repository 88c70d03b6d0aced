/*
 * Holds a value string plus position, format, label and mask, and passes them as a Parcelable.
 * Outside code can read only value, whose setter is private. The other fields travel through the
 * parcel with their defaults.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

class PIIData : Parcelable{
    var value: String? = ""
        private set
    private var position = -1
    private var format: String? = "plaintext"
    private var label: String? = ""
    private var mask: String? = "********"

    /**
     * Reads the five fields in the exact order writeToParcel writes them; any change on one side
     * must be mirrored.
     */
    protected constructor(parcel: Parcel) {
        value = parcel.readString()
        position = parcel.readInt()
        format = parcel.readString()
        label = parcel.readString()
        mask = parcel.readString()
    }

    /**
     * Sets only value; format, label and mask keep their initializer defaults, and position stays
     * -1.
     */
    constructor(value: String?) {
        this.value = value
        this.position = -1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(value)
            writeInt(position)
            writeString(format)
            writeString(label)
            writeString(mask)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<com.zenrivio.identity.ui.data.PIIData> = object : Parcelable.Creator<com.zenrivio.identity.ui.data.PIIData>{
            override fun createFromParcel(parcel: Parcel): com.zenrivio.identity.ui.data.PIIData {
                return com.zenrivio.identity.ui.data.PIIData(parcel)
            }

            override fun newArray(size: Int): Array<com.zenrivio.identity.ui.data.PIIData?> {
                // Returns an array of the requested size filled with nulls.
                return Array(size){null}
            }

        }
    }
}
