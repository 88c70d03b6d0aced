/*
 * Holds one breach record tied to an email and asset id and passes it between Android components
 * as a Parcelable. createFromParcel reads fields by position, so it must match the order in
 * writeToParcel. Reordering either side makes the fields misread.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.sdk.dws.ids.RemediationInfo

data class DWSBreach(
    val emailId: String,
    val assetPublicId: String,
    var breachInfo: BreachInfo,
    var remediationInfo: RemediationInfo?,
    val breachType: BreachType, // isEmail and isPlainPasswrod
    var isRemediate: Boolean
): Parcelable {

    companion object CREATOR : Parcelable.Creator<DWSBreach> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // breachInfo is forced non-null with !!, so a parcel with a null written there throws;
            // remediationInfo may come back null.
            DWSBreach(
                readString(),
                readString(),
                readParcelable(DWSBreach::class.java.classLoader)!!,
                readParcelable(DWSBreach::class.java.classLoader),
                BreachType.valueOf(readString()),
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DWSBreach?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(emailId)
        writeString(assetPublicId)
        writeParcelable(breachInfo, flags)
        writeParcelable(remediationInfo, flags)
        // The enum goes in by name and comes back through valueOf, which throws if the name no
        // longer exists.
        writeString(breachType.name)
        writeInt(if(isRemediate) 1 else 0)
    }

}
