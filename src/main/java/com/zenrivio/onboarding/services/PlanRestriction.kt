/*
 * Carries a name/value string pair that Gson maps from the JSON fields "name" and "value". It is
 * parcelled as two strings, written and read in that order.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlanRestriction (
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(name)
      parcel.writeString(value)
    }

    override fun describeContents(): Int {
      return 0
    }

    class Creator : Parcelable.Creator<PlanRestriction> {
      override fun createFromParcel(parcel: Parcel): PlanRestriction {
        // The read order must mirror writeToParcel: name first, then value. Neither string may
        // come back null here.
        return PlanRestriction(parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<PlanRestriction?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PlanRestriction> = Creator()
    }
}
