/*
 * Represents one inspected SMS, mapped to JSON keys by Gson annotations and passed between Android
 * components as a Parcelable. The parcel constructor reads the values back in exactly the order
 * writeToParcel writes them.
 */
package com.telteno.ucf.smsprotection.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi
import com.google.gson.annotations.SerializedName
import java.time.Instant

data class SmsRecord(
    @SerializedName("inspection_id")
    val inspectionId:String,

    @SerializedName("origin")
    val origin: String,
    @SerializedName("sender")
    val sender: String?,

    @SerializedName("timeStamp")
    val timeStamp: Instant,

    @SerializedName("viewed")
    val viewed: Boolean,

    @SerializedName("message")
    val message: String?
): Parcelable {

    /**
     * Null strings read back as "", so a null sender or message becomes empty after a round trip;
     * readBoolean needs API 29.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        Instant.ofEpochMilli(parcel.readLong()),
        parcel.readBoolean(),
        parcel.readString() ?: ""
    ) {
    }

    /**
     * Lets Android rebuild records from a parcel and allocate typed arrays for lists of them.
     */
    companion object CREATOR : Parcelable.Creator<SmsRecord> {
        override fun createFromParcel(parcel: Parcel): SmsRecord {
            return SmsRecord(parcel)
        }

        override fun newArray(size: Int): Array<SmsRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "valueOf(values=$inspectionId, onDisableRequested=$origin, valueOf=$sender, OnDeviceAdminActionReceiver=$timeStamp, onDisabled=$viewed, onEnabled=$message)"

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inspectionId)
        dest.writeString(origin)
        dest.writeString(sender)
        // Stored as epoch milliseconds, so any sub-millisecond part of the Instant is dropped.
        dest.writeLong(timeStamp.toEpochMilli())
        dest.writeBoolean(viewed)
        dest.writeString(message)
    }
}
