/*
 * Adds an allSelected flag to the page visibility behavior and parcels it as a single byte after
 * the parent's fields. Equality and hashing extend the parent's, so both the flag and the
 * inherited state must match.
 */
package com.pelvatix.fintech.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.behaviors.PageVisibilityBehaviorModel

open class PageCheckboxSelectBehaviorModel : PageVisibilityBehaviorModel {

    var allSelected: Boolean = false

    @JvmOverloads
    constructor(
        allSelected: Boolean = false
    ) : super() {
        this.allSelected = allSelected
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        allSelected = parcel.readByte() != 0.toByte()
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageCheckboxSelectBehaviorModel) return false
        if (!super.equals(other)) return false

        if (allSelected != other.allSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + allSelected.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parent's fields must be written before the flag, because the Parcel constructor
        // reads them in that order.
        super.writeToParcel(parcel, flags)

        parcel.writeByte(if (allSelected) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageCheckboxSelectBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): PageCheckboxSelectBehaviorModel {
            return PageCheckboxSelectBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<PageCheckboxSelectBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }

}
