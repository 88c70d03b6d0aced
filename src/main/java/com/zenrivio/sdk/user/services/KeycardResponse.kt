/*
 * Holds the keycard URL parsed from JSON by Gson and makes it Parcelable so it can be passed
 * between Android components.
 */
package com.zenrivio.sdk.user.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KeycardResponse(
        @SerializedName("keycard_url") val keycardUrl: String
)  : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Exactly one string is written, and createFromParcel reads it back in the same order.
        dest.writeString(keycardUrl)
    }

    override fun describeContents(): Int = 0

    companion object {

      @JvmField
        val CREATOR = object : Parcelable.Creator<KeycardResponse> {
            // The !! throws if the parcel holds null where the URL should be.
            override fun createFromParcel(source: Parcel) = KeycardResponse(source.readString()!!)

            override fun newArray(size: Int): Array<KeycardResponse?> = arrayOfNulls(size)
        }
    }
}
