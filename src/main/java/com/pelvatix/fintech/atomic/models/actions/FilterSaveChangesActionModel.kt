/*
 * Adds one flag to the inherited action data and writes it to the parcel after the parent's
 * fields, reading it back in the same order. Equality and hashing also include the parent's state,
 * so two instances match only when both the parent fields and the flag match.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FilterSaveChangesActionModel : ActionModel {
    var appSessionOnly:Boolean=false

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        appSessionOnly = (parcel.readByte() != 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
       dest.writeByte(if (appSessionOnly) 1 else 0)
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so with a parent hash of 0 the
        // result is 1231 or 1237.
        result = 31 * result + appSessionOnly.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSaveChangesActionModel) return false
        if (!super.equals(other)) return false

        if (appSessionOnly != other.appSessionOnly) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<FilterSaveChangesActionModel> {
        override fun createFromParcel(parcel: Parcel): FilterSaveChangesActionModel {
            return FilterSaveChangesActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FilterSaveChangesActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
