/*
 * Holds breach details for one email and asset id and passes them between Android components as a
 * Parcelable. The parcel order puts remediationInfo before breachDetails, unlike DWSBreach.
 * createFromParcel must keep the same sequence as writeToParcel.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

import com.zenrivio.sdk.dws.ids.BreachDetails
import com.zenrivio.sdk.dws.ids.RemediationInfo

data class DWSBreachDetails(
    val emailId: String,
    val assetPublicId: String,
    var remediationInfo: RemediationInfo?,
    var breachDetails: BreachDetails,
    val breachType: BreachType, // isEmail and isPlainPasswrod
    var isRemediate: Boolean
): Parcelable {

    companion object CREATOR : Parcelable.Creator<DWSBreachDetails> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Only breachDetails is forced non-null with !!; a null remediationInfo reads back as
            // null.
            DWSBreachDetails(
                readString(),
                readString(),
                readParcelable(DWSBreachDetails::class.java.classLoader),
                readParcelable(DWSBreachDetails::class.java.classLoader)!!,
                BreachType.valueOf(readString()),
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DWSBreachDetails?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(emailId)
        writeString(assetPublicId)
        writeParcelable(remediationInfo, flags)
        writeParcelable(breachDetails, flags)
        writeString(breachType.name)
        // isRemediate is stored as 1 or 0 and read back as true for any nonzero int.
        writeInt(if(isRemediate) 1 else 0)
    }
}
