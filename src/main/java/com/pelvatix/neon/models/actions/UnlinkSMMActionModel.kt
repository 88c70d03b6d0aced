/*
 * Adds a single platform string to IdSecureActionModel and carries it through an Android Parcel,
 * with equality and hashing that extend the superclass versions.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class UnlinkSMMActionModel : IdSecureActionModel {
    var platform: String? = null

    /**
     * The superclass reads its own part of the Parcel first, then platform is read, the same order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : super(parcel) {
        platform = parcel.readString()
    }

    @JvmOverloads
    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(platform)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnlinkSMMActionModel) return false
        if (!super.equals(other)) return false

        if (platform != other.platform) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null platform contributes 0, so the hash is then 31 times the superclass hash.
        result = 31 * result + (platform?.hashCode() ?: 0)
        return result
    }

    /**
     * Commons Lang reflection lists the non-static, non-transient fields, inherited ones included,
     * without naming them here.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<UnlinkSMMActionModel> {
        override fun createFromParcel(parcel: Parcel): UnlinkSMMActionModel {
            return UnlinkSMMActionModel(parcel)
        }

        override fun newArray(size: Int): Array<UnlinkSMMActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
