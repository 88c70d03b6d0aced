/*
 * Records one remediation entry for a breach and asset, with an attribute, an int status and a
 * remediated time string, and passes it as a Parcelable.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

data class Remediation(
    var breachRefId: String,
    var assetPublicId: String,
    var attribute: String,
    var status: Int,
    var remediatedTime: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Remediation> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The read order string, string, string, int, string must match writeToParcel exactly,
            // or the values land in the wrong fields.
            Remediation(
                readString(),
                readString(),
                readString(),
                readInt(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Remediation?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(breachRefId)
        writeString(assetPublicId)
        writeString(attribute)
        writeInt(status)
        writeString(remediatedTime)
    }

}
