/*
 * Holds five optional strings that can travel through an Android Parcel. The companion Parceler
 * writes them in field order, and create() rebuilds the bundle through the private Parcel
 * constructor, which reads them back in that same order. A null field comes back as null.
 */
package com.telteno.ucf.interfaces.b

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class StringBundle private constructor(
    val first: String?,
    val second: String?,
    val third: String?,
    val fourth: String?,
    val fifth: String?
): Parcelable {
    /**
     * These readString calls must stay in the same order as the writes in the companion, or values
     * end up in the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun toString(): String =
        "values(onDisableRequested=$first, OnDeviceAdminActionReceiver=$second, values=$third, onEnabled=$fourth, valueOf=$fifth)"

    // Reads and writes the five strings in declaration order.
    companion object : Parceler<StringBundle> {
        override fun StringBundle.write(parcel: Parcel, flags: Int) {
            parcel.writeString(first)
            parcel.writeString(second)
            parcel.writeString(third)
            parcel.writeString(fourth)
            parcel.writeString(fifth)
        }

        override fun create(parcel: Parcel): StringBundle = StringBundle(parcel)
    }
}
