/*
 * Holds a key/value string pair that Gson maps from the JSON fields "key" and "value". It travels
 * through an Android Parcel by writing both strings in field order and reading them back in that
 * same order.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartnerData(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(key)
          parcel.writeString(value)
        }

        override fun describeContents(): Int {
          return 0
        }

        class Creator : Parcelable.Creator<PartnerData> {
          override fun createFromParcel(parcel: Parcel): PartnerData {
            // Reads key first, then value, mirroring writeToParcel. A null string from the parcel
            // makes !! throw here.
            return PartnerData(parcel.readString()!!, parcel.readString()!!)
          }

          override fun newArray(size: Int): Array<PartnerData?> {
            return arrayOfNulls(size)
          }
        }

        companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<PartnerData> = Creator()
    }
}
