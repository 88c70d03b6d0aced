/*
 * Holds one name and value string pair that Gson fills from JSON and that is parcelled as two
 * strings, name then value. Product writes and reads these inline within its own restriction list.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Restriction (
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Restriction> = object : Parcelable.Creator<Restriction> {
            override fun createFromParcel(parcel: Parcel): Restriction {
                // The argument order must match writeToParcel, and a null string read here throws.
                return Restriction(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Restriction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(value)
        }
    }
}
