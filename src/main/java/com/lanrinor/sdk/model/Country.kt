/*
 * Holds a country that can be connected to, with Gson names for JSON and a hand-written Parcelable
 * form. It passes its name, ISO code and id up to Connectable. It can also be built from a
 * CountryInternal, which turns lat and lon into a Location and leaves dnsName empty. writeToParcel
 * and Creator must keep the same field order.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("country_iso")
    override var connectableIso: String = "",
    @SerializedName("id")
    override var connectableId: Int = 0,
    @SerializedName("code")
    var countryCode: Int = 0,
    @SerializedName("region_name")
    override var connectableName: String = "",
    @SerializedName("dns_prefix")
    var dnsName: String = "",
    @SerializedName("location")
    var loc: Location? = null,
    var listOfRegions: List<Region> = listOf(),
) : Connectable(connectableName, connectableIso, connectableId) {
    /**
     * dnsName is passed as "" because CountryInternal has no such field.
     */
    constructor(countryInternal: CountryInternal) : this(
        countryInternal.iso,
        countryInternal.id,
        countryInternal.code,
        countryInternal.name,
        "",
        Location(countryInternal.lat, countryInternal.lon),
        countryInternal.listOfRegions,
    )

    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, f: Int) = p.run {
        writeString(connectableIso)
        writeInt(connectableId)
        writeInt(countryCode)
        writeString(connectableName)
        writeString(dnsName)
        // Writes 1 if a Location follows and 0 if not, so the reader knows whether to read one.
        writeInt(if (loc == null) 0 else 1)
        loc?.writeToParcel(p, f)
        // The count goes first so the reader knows how many Region entries to read.
        writeInt(listOfRegions.size)
        listOfRegions.forEach { it.writeToParcel(p, f) }
    }

    class Creator : Parcelable.Creator<Country> {
        /**
         * Reads in the same order as writeToParcel. The !! calls throw if a string was null, which
         * cannot happen here because the writer only writes non-null String fields.
         */
        override fun createFromParcel(p: Parcel) = Country(p.readString()!!, p.readInt(), p.readInt(), p.readString()!!, p.readString()!!, if (p.readInt() == 0) null else Location.CREATOR.createFromParcel(p), mutableListOf<Region>().apply { repeat(p.readInt()) { add(Region.CREATOR.createFromParcel(p)) } })
        override fun newArray(size: Int) = arrayOfNulls<Country?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Country.Creator()
    }
}
