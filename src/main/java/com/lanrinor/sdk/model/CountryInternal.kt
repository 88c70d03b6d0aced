/*
 * Holds raw country data with coordinates as two Doubles, read from JSON through its Gson names.
 * It also has a Parcelable form. Country can be built from it, which turns lat and lon into a
 * Location. The write and read sides must keep the same field order.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryInternal(
    @SerializedName("iso")
    var iso: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("lat")
    var lat: Double = 0.0,
    @SerializedName("lon")
    var lon: Double = 0.0,
    var listOfRegions: List<Region> = listOf(),
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, f: Int) = p.run {
        writeString(iso)
        writeInt(id)
        writeInt(code)
        writeString(name)
        writeDouble(lat)
        writeDouble(lon)
        // A count comes before the regions, so an empty list writes only 0.
        writeInt(listOfRegions.size)
        listOfRegions.forEach { it.writeToParcel(p, f) }
    }

    class Creator : Parcelable.Creator<CountryInternal> {
        /**
         * Reads fields in exactly the order they were written. Changing one side without the other
         * corrupts every later field.
         */
        override fun createFromParcel(p: Parcel) = CountryInternal(
            p.readString()!!,
            p.readInt(),
            p.readInt(),
            p.readString()!!,
            p.readDouble(),
            p.readDouble(),
            mutableListOf<Region>().apply { repeat(p.readInt()) { add(Region.CREATOR.createFromParcel(p)) } },
        )
        override fun newArray(size: Int) = arrayOfNulls<CountryInternal?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryInternal> = CountryInternal.Creator()
    }
}
