/*
 * Wraps an optional list of step atoms and hands them out as generic child models through
 * getChildren. Parcelling writes the base fields before the steps, and the Parcel constructor
 * reads them in the same order, so both sides must change together. Equality and hashing both add
 * the steps to the base class's values.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.StepAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class OrderTrackerMoleculeModel : BaseModel, MoleculeContainer {

    var steps: List<StepAtomModel>? = null

    @JvmOverloads
    constructor(
        steps: List<StepAtomModel>? = null
    ) : super() {
        this.steps = steps
    }

    constructor(parcel: Parcel) : super(parcel) {
        val tempSteps: MutableList<StepAtomModel> = mutableListOf()
        // The steps are read into a new mutable list, so the field is non-null after unparcelling
        // even if null was written.
        parcel.readList(tempSteps, StepAtomModel::class.java.classLoader)
        this.steps = tempSteps
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike a class-equality check, this is-check lets a subclass instance compare equal when
        // the base fields and the steps match.
        if (other !is OrderTrackerMoleculeModel) return false
        if (!super.equals(other)) return false

        if (steps != other.steps) return false

        return true
    }

    /**
     * Copies the steps into a new list typed as the base model, so callers get a detached list,
     * and an empty one when steps is null.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        steps?.let { children.addAll(it) }
        return children
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (steps?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(steps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderTrackerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): OrderTrackerMoleculeModel {
            return OrderTrackerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderTrackerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
