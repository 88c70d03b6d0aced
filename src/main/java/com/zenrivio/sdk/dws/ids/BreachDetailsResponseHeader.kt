/*
 * A response header that also carries an optional page reference and can travel in a Parcel.
 * writeToParcel appends the page reference after the superclass fields, and the Parcel constructor
 * reads the three header fields first and the reference last, so both must keep that order.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable
import com.zenrivio.sdk.dws.ids.BreachDetailsService.PageReference

class BreachDetailsResponseHeader(code: Int,
                             message: String,
                             extra: String? = null,
                             val pageReference: PageReference? = null) : ResponseHeader(code, message, extra) {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(PageReference::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(pageReference, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BreachDetailsResponseHeader> {
        override fun createFromParcel(parcel: Parcel): BreachDetailsResponseHeader {
            return BreachDetailsResponseHeader(parcel)
        }

        override fun newArray(size: Int): Array<BreachDetailsResponseHeader?> {
            return arrayOfNulls(size)
        }
    }
}
