/*
 * Adds a single auto-scan flag, true by default, to IdSecureActionModel and carries it through a
 * Parcel as one byte written after the base class's data. The parcel constructor, equals and
 * hashCode each defer to the base class before handling the flag.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

class DSWifiAutoScanActionModel : IdSecureActionModel {

    var isAutoScanOff: Boolean = true

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Any nonzero byte reads back as true, while writeToParcel only ever writes 1 or 0.
        isAutoScanOff = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<DSWifiAutoScanActionModel> {
        override fun createFromParcel(parcel: Parcel): DSWifiAutoScanActionModel {
            return DSWifiAutoScanActionModel(parcel)
        }

        override fun newArray(size: Int): Array<DSWifiAutoScanActionModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DSWifiAutoScanActionModel) return false
        if (!super.equals(other)) return false

        if (isAutoScanOff != other.isAutoScanOff) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A Boolean hashes to 1231 when true and 1237 when false, so a base hash of 2 with the
        // flag on gives 31*2+1231 = 1293.
        result = 31 * result + isAutoScanOff.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isAutoScanOff) 1 else 0)
    }
}
