/*
 * An action model that names a section and a row index of a grouped section list, plus an optional
 * row model, carried across Parcel round trips. section and index are boxed Ints written with
 * writeValue, so null survives the trip. molecule is written as a Parcelable and read with
 * SectionItemModel's class loader. The read order mirrors the write order, after the base
 * ActionModel data.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Adds molecule to, or removes the row at index from, section of a grouped section list.
 */
open class FTAddRemoveListItemActionModel : ActionModel {
    var section: Int? = null
    var index: Int? = null
    var molecule: SectionItemModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns the value with the type tag that writeValue stored. The as? Int cast
        // turns anything else into null instead of throwing.
        section = parcel.readValue(Int::class.java.classLoader) as? Int
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        // A null molecule written by writeParcelable reads back as null.
        molecule = parcel.readParcelable(SectionItemModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(section)
        parcel.writeValue(index)
        parcel.writeParcelable(molecule, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTAddRemoveListItemActionModel
        if (section != other.section) return false
        if (index != other.index) return false
        if (molecule != other.molecule) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + index.hashCode()
        // A null molecule contributes 0. Otherwise SectionItemModel's own hashCode is mixed in.
        result = 31 * result + molecule.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTAddRemoveListItemActionModel> {
        override fun createFromParcel(parcel: Parcel): FTAddRemoveListItemActionModel = FTAddRemoveListItemActionModel(parcel)
        override fun newArray(size: Int): Array<FTAddRemoveListItemActionModel?> = arrayOfNulls(size)
    }
}
