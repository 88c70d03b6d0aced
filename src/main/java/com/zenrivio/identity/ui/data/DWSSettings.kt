/*
 * Holds notification settings for one email and passes them as a Parcelable. The defaults give an
 * empty email, both channels off, and isSyncPending true, so a fresh instance counts as unsynced.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

data class DWSSettings(
    var email: String = "",
    var emailEnabled: Boolean = false,
    var pushEnabled: Boolean = false,
    var applicationType: String = "",
    var isSyncPending: Boolean = true
):Parcelable {

    companion object CREATOR : Parcelable.Creator<DWSSettings> {
        /**
         * Reads the five fields in the order writeToParcel writes them. String, int, int, string,
         * int must stay aligned.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            DWSSettings(
                readString(),
                readInt() != 0,
                readInt() != 0,
                readString(),
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DWSSettings?>(size)
    }

    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0; reading treats any nonzero as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(email)
        writeInt(if(emailEnabled) 1 else 0)
        writeInt(if(pushEnabled) 1 else 0)
        writeString(applicationType)
        writeInt(if(isSyncPending) 1 else 0)
    }

}
