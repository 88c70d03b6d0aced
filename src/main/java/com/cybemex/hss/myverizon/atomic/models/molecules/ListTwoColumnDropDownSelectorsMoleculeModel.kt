/*
 * Models a two-column row that holds an optional left drop-down and an optional right drop-down,
 * and passes form registration and unregistration on to whichever of them is set. The parcel
 * constructor reads in the same order that writeToParcel writes: base-class state first, then the
 * left drop-down, then the right. getChildren lists only the drop-downs that are present, while
 * getFields always returns both slots, nulls included. equals and hashCode both start from the
 * base-class result and then fold in the two drop-downs, which keeps them consistent with each
 * other.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnDropDownSelectorsMoleculeModel : BaseModel, FormFieldContainer, MoleculeContainer {

    var leftDropDown: DropDownAtomModel? = null
    var rightDropDown: DropDownAtomModel? = null

    @JvmOverloads
    constructor(
            leftDropDown: DropDownAtomModel? = null,
            rightDropDown: DropDownAtomModel? = null) : super() {
        this.leftDropDown = leftDropDown
        this.rightDropDown = rightDropDown
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This must mirror writeToParcel, which writes left before right; reordering either side
        // would swap the columns on restore.
        leftDropDown = parcel.readParcelable(DropDownAtomModel::class.java.classLoader)
        rightDropDown = parcel.readParcelable(DropDownAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class state also takes part in equality, so two rows with equal drop-downs can
        // still be unequal.
        if (!super.equals(other)) return false

        other as ListTwoColumnDropDownSelectorsMoleculeModel

        if (leftDropDown != other.leftDropDown) return false
        if (rightDropDown != other.rightDropDown) return false

        return true
    }

    override fun getChildren(): MutableList<BaseModel> {
        arrayListOf<BaseModel>().let {
            // Null drop-downs are skipped, so the list has zero to two entries; with only the
            // right one set it is just [right].
            leftDropDown?.let { model -> it.add(model) }
            rightDropDown?.let { model -> it.add(model) }
            return it
        }
    }

    override fun getFields(): ArrayList<FormField?> {
        // Unlike getChildren, this always has two entries with nulls kept, so index 0 stays the
        // left column and index 1 the right.
        return arrayListOf(leftDropDown, rightDropDown)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null drop-down adds 0; with both null the result is 31 * 31 * the base hash.
        result = 31 * result + (leftDropDown?.hashCode() ?: 0)
        result = 31 * result + (rightDropDown?.hashCode() ?: 0)
        return result
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Null sides are skipped, and unregisterField skips the same ones, so registering and
        // unregistering stay paired.
        leftDropDown?.registerField(formValidator)
        rightDropDown?.registerField(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        leftDropDown?.unregisterField(formValidator)
        rightDropDown?.unregisterField(formValidator)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftDropDown, flags)
        parcel.writeParcelable(rightDropDown, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListTwoColumnDropDownSelectorsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnDropDownSelectorsMoleculeModel {
            return ListTwoColumnDropDownSelectorsMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnDropDownSelectorsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
