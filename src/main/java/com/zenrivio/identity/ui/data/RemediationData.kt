/*
 * Wraps a list of Remediation entries so it can travel in a Parcel. The list size is written
 * first, then each entry through Remediation's own writer, and the entries are read back in that
 * same order.
 */
package com.zenrivio.identity.ui.data

import android.os.Parcel
import android.os.Parcelable

data class RemediationData(
    val remediationList: ArrayList<Remediation>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many entries
        // follow, so both sides must stay in step.
        out.writeInt(remediationList.size)
        remediationList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemediationData> = object : Parcelable.Creator<RemediationData> {
            // Reads the entry count followed by each entry, in the order writeToParcel wrote them
            override fun createFromParcel(parcel: Parcel): RemediationData {
                val size = parcel.readInt()
                val list = ArrayList<Remediation>(size)
                for (i in 0 until size) {
                    list.add(Remediation.CREATOR.createFromParcel(parcel))
                }
                return RemediationData(list)
            }

            override fun newArray(size: Int): Array<RemediationData?> = arrayOfNulls(size)
        }
    }

}
