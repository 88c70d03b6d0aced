/*
 * Holds a flag that tells a select-all action-handler behavior whether to start as selected,
 * defaulting to true. writeToParcel stores the flag as one byte after the superclass data, and the
 * Parcel constructor that CREATOR calls reads it back from the same position. equals and hashCode
 * combine the superclass result with the flag.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines the SelectAll action handler behavior that will contain parameter data.
 *
 * @property isSelected True to load as selected.
 */
class SelectAllActionHandlerBehaviorModel : ActionHandlerBehaviorModel {

    var isSelected: Boolean = true

    @JvmOverloads
    constructor(isSelect: Boolean = true) : super() {
        isSelected = isSelect
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Any nonzero byte means selected, matching the 1 or 0 written in writeToParcel.
        isSelected = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<SelectAllActionHandlerBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): SelectAllActionHandlerBehaviorModel {
            return SelectAllActionHandlerBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectAllActionHandlerBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SelectAllActionHandlerBehaviorModel)
            return false
        if (!super.equals(other))
            return false

        if (isSelected != other.isSelected)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, with a superclass hash of 5 and isSelected true, the result is 31*5 + 1231
        // = 1386, since a true Boolean hashes to 1231.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
