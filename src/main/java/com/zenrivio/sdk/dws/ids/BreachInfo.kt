/*
 * Models one breach record as a Parcelable: fourteen string fields, two ints and two flags,
 * defaulting to empty, zero or false. The Parcel constructor reads them in the same order
 * writeToParcel writes them, and CREATOR wraps that constructor, so adding a field means adding it
 * at the same spot in both.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

class BreachInfo() : Parcelable {

    var assetPublicId: String = ""
    var title: String = ""
    var site: String = ""
    var type: String = ""
    var numRecords: String = ""
    var breachPublishDate: String = ""
    var acquisitionDate: String = ""
    var breachDate: String = ""
    var publicDate: String = ""
    var mediaUrls: String = ""
    var assets: String = ""
    var passwordType: String = ""
    var sourceId: String = ""
    var breachRefId: String = ""
    var confidence: Int = 0
    var severity: Int = 0
    var comboListFlagAvailable: Boolean = false
    var passwordAvailable: Boolean = false

    /**
     * Starts from the defaults, then overwrites each field from the parcel; a null string in the
     * parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        assetPublicId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        site = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        numRecords = parcel.readString() ?: ""
        breachPublishDate = parcel.readString() ?: ""
        acquisitionDate = parcel.readString() ?: ""
        breachDate = parcel.readString() ?: ""
        publicDate = parcel.readString() ?: ""
        mediaUrls = parcel.readString() ?: ""
        assets = parcel.readString() ?: ""
        passwordType = parcel.readString() ?: ""
        sourceId = parcel.readString() ?: ""
        breachRefId = parcel.readString() ?: ""
        // The two ints follow the fourteen strings; reading them earlier would shift every later
        // value.
        confidence = parcel.readInt()
        severity = parcel.readInt()
        // Booleans travel as single bytes: any nonzero byte reads as true, matching the 1 or 0
        // written below.
        comboListFlagAvailable = parcel.readByte() != 0.toByte()
        passwordAvailable = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(assetPublicId)
            writeString(title)
            writeString(site)
            writeString(type)
            writeString(numRecords)
            writeString(breachPublishDate)
            writeString(acquisitionDate)
            writeString(breachDate)
            writeString(publicDate)
            writeString(mediaUrls)
            writeString(assets)
            writeString(passwordType)
            writeString(sourceId)
            writeString(breachRefId)
            writeInt(confidence)
            writeInt(severity)
            writeByte(if (comboListFlagAvailable) 1 else 0)
            writeByte(if (passwordAvailable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator the platform uses to rebuild instances and arrays; newArray returns nulls for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<BreachInfo> {
        override fun createFromParcel(parcel: Parcel): BreachInfo {
            return BreachInfo(parcel)
        }

        override fun newArray(size: Int): Array<BreachInfo?> {
            return arrayOfNulls(size)
        }
    }

}
