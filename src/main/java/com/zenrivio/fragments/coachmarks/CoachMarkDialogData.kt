/*
 * Holds nine optional integer arrays of margin values and carries them through a Parcel so they
 * can travel in a fragment's argument Bundle. The parcel constructor reads the arrays back in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 */
package com.zenrivio.fragments.coachmarks

import android.os.Parcel
import android.os.Parcelable

class CoachMarkDialogData @JvmOverloads constructor(
        val snpDownMargins: IntArray?,
        val vpnDownMargins: IntArray?,
        val idtpUpMargins: IntArray?,
        val reportUpMargins: IntArray?,
        val settingsMargins: IntArray?,
        val darkWebMargins: IntArray?,
        val threatsMargins: IntArray?,
        val networkMargins: IntArray?,
        val securityAdvisorMargins: IntArray? = null) : Parcelable {

    /**
     * Reads by position, so its order must match writeToParcel field for field; swapping two lines
     * in either place would hand each array to the wrong property. A null array written there
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray(),
            parcel.createIntArray()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(snpDownMargins)
        parcel.writeIntArray(vpnDownMargins)
        parcel.writeIntArray(idtpUpMargins)
        parcel.writeIntArray(reportUpMargins)
        parcel.writeIntArray(settingsMargins)
        parcel.writeIntArray(darkWebMargins)
        parcel.writeIntArray(threatsMargins)
        parcel.writeIntArray(networkMargins)
        parcel.writeIntArray(securityAdvisorMargins)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CoachMarkDialogDataCreator : Parcelable.Creator<CoachMarkDialogData> {
        override fun createFromParcel(parcel: Parcel): CoachMarkDialogData {
            return CoachMarkDialogData(parcel)
        }

        override fun newArray(size: Int): Array<CoachMarkDialogData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = CoachMarkDialogDataCreator()
    }
}
