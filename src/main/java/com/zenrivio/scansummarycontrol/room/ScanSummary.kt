/*
 * Carries one scan's completion time, completion text and threat count, and lets it pass between
 * Android components as a Parcelable.
 */
package com.zenrivio.scansummarycontrol.room

import android.os.Parcel
import android.os.Parcelable

data class ScanSummary (
        val scanCompletedTime: Long, val scanCompleted: String, val threatCount: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(scanCompletedTime)
        out.writeString(scanCompleted)
        out.writeString(threatCount)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ScanSummary> = object: Parcelable.Creator<ScanSummary> {


            // Reads fields in the same order writeToParcel writes them. A null string in the
            // parcel makes the !! operator throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = ScanSummary(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ScanSummary?> = arrayOfNulls(size)

        }
    }
}
