/*
 * Describes an exclusion rule mapped by Gson from JSON, with a required type, optional description
 * and expiry text, a grace period in days and an applied flag. It is flattened into a Parcel as
 * three strings followed by two ints.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PossibleExclusionRule(
    @SerializedName("type")
    val type: String,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("expiryTime")
    val expiryTime: String? = null,
    @SerializedName("graceDurationInDays")
    val graceDurationInDays: Int,
    @SerializedName("isApplied")
    val isApplied: Boolean
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(type)
      parcel.writeString(description)
      parcel.writeString(expiryTime)
      parcel.writeInt(graceDurationInDays)
      // The boolean is stored as an int: 1 for true, 0 for false.
      parcel.writeInt(if (isApplied) 1 else 0)
    }

    override fun describeContents(): Int {
      return 0
    }

    class Creator : Parcelable.Creator<PossibleExclusionRule> {
      override fun createFromParcel(parcel: Parcel): PossibleExclusionRule {
        // Reads the fields in write order. Only type is forced non-null, and any nonzero int
        // becomes true.
        return PossibleExclusionRule(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<PossibleExclusionRule?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PossibleExclusionRule> = Creator()
    }
}
