/*
 * A two-double position that Gson fills from the API and Android passes between components as a
 * Parcelable.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Geographic position of a country or region, as sent by the API.
 */
data class Location(
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("lon") var lon: Double = 0.0
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeDouble(lat)
        p.writeDouble(lon)
    }

    class Creator : Parcelable.Creator<Location> {
        /**
         * Arguments are evaluated left to right, so the first double read becomes lat, matching
         * the order in writeToParcel.
         */
        override fun createFromParcel(p: Parcel) = Location(p.readDouble(), p.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<Location?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Location.Creator()
    }
}
