/*
 * An action model for adding or removing molecules of a list. It carries an index, the adapter
 * position of a drop-down row and two DelegateModel lists across Parcel round trips. The Ints go
 * through writeValue, so null is kept. The lists go through writeTypedList and
 * createTypedArrayList with DelegateModel.CREATOR. Reads follow writes in the same order after the
 * base ActionModel data, so adding a field means changing both sides.
 */
package com.pelvatix.fintech.atomic.models.actions

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Adds or removes the molecule at index of the list that runs the action.
 */
open class FTAddRemoveMoleculeActionModel : ActionModel {
    var index: Int? = null
    /** Adapter position of the drop-down row whose selection changed. */
    var dropDownListItemPosition: Int? = null
    var itemsToAdd: MutableList<DelegateModel>? = null
    var itemsToRemove: MutableList<DelegateModel>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        index = parcel.readValue(Int::class.java.classLoader) as? Int
        dropDownListItemPosition = parcel.readValue(Int::class.java.classLoader) as? Int
        // createTypedArrayList returns null for a list written as null, and a fresh ArrayList
        // otherwise.
        itemsToAdd = parcel.createTypedArrayList(DelegateModel.CREATOR)
        itemsToRemove = parcel.createTypedArrayList(DelegateModel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(index)
        parcel.writeValue(dropDownListItemPosition)
        parcel.writeTypedList(itemsToAdd)
        parcel.writeTypedList(itemsToRemove)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTAddRemoveMoleculeActionModel
        if (index != other.index) return false
        if (dropDownListItemPosition != other.dropDownListItemPosition) return false
        // Lists compare element by element using each DelegateModel's equals. A null list equals
        // only another null list.
        if (itemsToAdd != other.itemsToAdd) return false
        if (itemsToRemove != other.itemsToRemove) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + dropDownListItemPosition.hashCode()
        // A list's hashCode combines its elements' hashes in order. A null list adds 0.
        result = 31 * result + itemsToAdd.hashCode()
        result = 31 * result + itemsToRemove.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTAddRemoveMoleculeActionModel> {
        override fun createFromParcel(parcel: Parcel): FTAddRemoveMoleculeActionModel = FTAddRemoveMoleculeActionModel(parcel)
        override fun newArray(size: Int): Array<FTAddRemoveMoleculeActionModel?> = arrayOfNulls(size)
    }
}
