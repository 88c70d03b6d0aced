/*
 * Adds a platform string and a reLink flag to IdSecureActionModel and round-trips them through an
 * Android Parcel after the superclass data. The write path and the read path share the order
 * platform, then reLink. equals and hashCode cover those same two fields on top of the superclass
 * result.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

class OpenSMMActionModel : IdSecureActionModel {

    var platform : String? = null
    var reLink : Boolean = false

    @JvmOverloads
    constructor() : super()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeString(platform)
            // The flag travels as one byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            writeByte(if (reLink) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenSMMActionModel) return false
        if (!super.equals(other)) return false

        if (platform != other.platform) return false
        if (reLink != other.reLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (platform?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping reLink always
        // changes the result by 6.
        result = 31 * result + reLink.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    constructor(parcel: Parcel) : super(parcel) {
        platform = parcel.readString()
        // A string written as null is read back as null, so an unset platform survives the round
        // trip.
        reLink = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<OpenSMMActionModel> {
        override fun createFromParcel(parcel: Parcel): OpenSMMActionModel {
            return OpenSMMActionModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenSMMActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
