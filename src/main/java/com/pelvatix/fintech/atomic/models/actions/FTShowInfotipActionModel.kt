/*
 * Wraps an optional BaseModel molecule for an action. After the parent's data, the molecule is
 * written to the Parcel as a single Parcelable and read back the same way. Equality needs the same
 * type, the parent's equality and equal molecules. The hash adds the molecule's hash to 31 times
 * the parent's hash.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTShowInfotipActionModel : ActionModel {
    var molecule: BaseModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        molecule =
                parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTShowInfotipActionModel) return false
        // A matching molecule is not enough on its own; the parent's fields must also compare
        // equal.
        if (!super.equals(other)) return false
        if (molecule != other.molecule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, a parent hash of 3 and a molecule hash of 7 give 31 * 3 + 7 = 100.
        result = 31 * result + (molecule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTShowInfotipActionModel> {
        override fun createFromParcel(parcel: Parcel): FTShowInfotipActionModel {
            return FTShowInfotipActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FTShowInfotipActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
