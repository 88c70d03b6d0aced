package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * @type Model
 * @file ListItemModel.kt
 * @description List Item Model
 */
open class ListItemModel() : DelegateModel() {
    /**
     * Constructor
     *
     * @param parcel the object from which properties are read
     */
    constructor(parcel: Parcel) : this()

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @param parcel the Parcel in which the object should be written
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the DelegateModel fields are written; this class adds none of its own.
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListItemModel> {
        /**
         * Each instance comes from the parcel constructor, so it carries default field values.
         */
        override fun createFromParcel(parcel: Parcel) = ListItemModel(parcel)

        override fun newArray(size: Int): Array<ListItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
