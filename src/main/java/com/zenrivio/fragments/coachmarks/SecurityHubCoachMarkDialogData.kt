/*
 * Carries three optional integer bound arrays for the security hub coach mark through a Parcel, so
 * the dialog can receive them in its fragment arguments.
 */
package com.zenrivio.fragments.coachmarks

import android.os.Parcel
import android.os.Parcelable

class SecurityHubCoachMarkDialogData(val darkWebBounds: IntArray?,
                                     val threatsFoundBounds: IntArray?,
                                     val networkProtectBounds: IntArray?) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the arrays in a fixed order (dark web, threats found, then network protect), and any
     * reader must take them back in that same order; writeIntArray also records a null array.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(darkWebBounds)
        parcel.writeIntArray(threatsFoundBounds)
        parcel.writeIntArray(networkProtectBounds)
    }

    companion object CREATOR : Parcelable.Creator<CoachMarkDialogData> {
        override fun createFromParcel(parcel: Parcel): CoachMarkDialogData {
            return CoachMarkDialogData(parcel)
        }

        override fun newArray(size: Int): Array<CoachMarkDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
