/*
 * Carries a response code, a message and an optional trace id, and implements Parcelable by hand
 * so it can be passed through a Parcel. The fields are written in the order code, message, trace
 * id.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

open class ResponseHeader (val responseCode:Int,val message:String ,val  traceId:String? =null):Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null message becomes an empty
     * string, while traceId stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        (parcel.readString() ?: ""),
        parcel.readString()
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(responseCode)
        parcel.writeString(message)
        parcel.writeString(traceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it; it rebuilds each instance through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ResponseHeader> {
        override fun createFromParcel(parcel: Parcel): ResponseHeader {
            return ResponseHeader(parcel)
        }

        override fun newArray(size: Int): Array<ResponseHeader?> {
            return arrayOfNulls(size)
        }
    }
}
