/*
 * Wraps a single optional margins array and moves it through a Parcel, writing and reading that
 * one array so CREATOR can rebuild an instance.
 */
package com.zenrivio.fragments.coachmarks

import android.os.Parcel
import android.os.Parcelable

class SecurityAdvisorCoachMarkDialogData(val margins: IntArray?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createIntArray()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(margins)

    }

    override fun describeContents(): Int {
        return 0
    }

    class SecurityAdvisorCoachMarkDataCreator : Parcelable.Creator<SecurityAdvisorCoachMarkDialogData> {
        override fun createFromParcel(parcel: Parcel): SecurityAdvisorCoachMarkDialogData {
            return SecurityAdvisorCoachMarkDialogData(parcel)
        }

        override fun newArray(size: Int): Array<SecurityAdvisorCoachMarkDialogData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = SecurityAdvisorCoachMarkDataCreator()
    }
}
