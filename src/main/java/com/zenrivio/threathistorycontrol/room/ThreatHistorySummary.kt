/*
 * Immutable threat-history record that can travel in a Bundle or Intent through hand-written
 * Parcelable code. writeToParcel writes id, type, reference id and both timestamps, and
 * CREATOR.createFromParcel reads them back in that same order. Any field change must update both
 * sides together.
 */
package com.zenrivio.threathistorycontrol.room

import android.os.Parcel
import android.os.Parcelable

data class ThreatHistorySummary(val id: Int, val threatType: String,
                                val threatRefId: String,
                                val threatDetectedTimestamp: Long,
                                val threatResolvedTimestamp: Long): Parcelable {

    /**
     * Sets id to 0; the other four values pass through unchanged.
     */
    constructor(threatType: String, threatId: String,
                detectedTimestamp: Long,
                resolvedTimestamp: Long):
            this(0, threatType, threatId, detectedTimestamp, resolvedTimestamp)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(threatType)
        parcel.writeString(threatRefId)
        parcel.writeLong(threatDetectedTimestamp)
        parcel.writeLong(threatResolvedTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ThreatHistorySummary> {
        override fun createFromParcel(parcel: Parcel): ThreatHistorySummary {
            // Each !! throws if a string reads back as null. writeToParcel only writes the
            // non-null String properties, so a parcel it produced never triggers this.
            return ThreatHistorySummary(parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                    parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<ThreatHistorySummary?> {
            return arrayOfNulls(size)
        }
    }
}
