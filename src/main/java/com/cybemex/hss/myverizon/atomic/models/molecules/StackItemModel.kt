/*
 * A Parcelable model that adds no fields to DelegateModel and relies on the superclass for what
 * gets written. The CREATOR rebuilds instances through the parcel constructor, which reads nothing
 * back.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

open class StackItemModel : DelegateModel {

    constructor() : super()

    // Reads nothing from the parcel; the instance is built with defaults.
    constructor(parcel: Parcel) : this()

    /**
     * Appends nothing after the DelegateModel data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StackItemModel> {
        override fun createFromParcel(parcel: Parcel): StackItemModel {
            return StackItemModel(parcel)
        }

        override fun newArray(size: Int): Array<StackItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
