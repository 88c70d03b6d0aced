/*
 * Describes a region that Gson builds from JSON keys such as country_iso and region_name, and can
 * be flattened into an Android Parcel. writeToParcel and Creator.createFromParcel must use the
 * same field order: ISO, id, name, DNS prefix, tier, then a flag and an optional location.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("country_iso") override var connectableIso: String = "",
    @SerializedName("id") override var connectableId: Int = 0,
    @SerializedName("region_name") override var connectableName: String = "",
    @SerializedName("dns_prefix") var dnsPrefix: String = "",
    @SerializedName("tier") var tier: Int = 0,
    @SerializedName("location") var loc: Location? = null
) : Connectable(connectableName, connectableIso, connectableId) {
    /**
     * Write order is a contract with createFromParcel. Adding or reordering a field needs the same
     * change there, or every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectableIso)
        parcel.writeInt(connectableId)
        parcel.writeString(connectableName)
        parcel.writeString(dnsPrefix)
        parcel.writeInt(tier)

        // A leading flag tells whether a location follows
        loc?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            // Reads follow writeToParcel's order. The !! means a null string in the parcel throws
            // NullPointerException instead of producing a Region.
            val region = Region(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            // Flag 0 means no location was written. Any other value hands the following bytes to
            // Location's own creator.
            region.loc = if (parcel.readInt() == 0) {
                null
            } else {
                Location.CREATOR.createFromParcel(parcel)
            }

            return region
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = Creator()
    }
}
