/*
 * Pairs two optional labels, one for the left slot and one for the right, in a parcelable model
 * that reports them as its children. Equality, hashing and parceling all handle the base data
 * first, then leftText before rightText.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class LeftRightLabelMoleculeModel : BaseModel, MoleculeContainer {

    var leftText: LabelAtomModel? = null
    var rightText: LabelAtomModel? = null

    @JvmOverloads
    constructor(
            leftText: LabelAtomModel? = null,
            rightText: LabelAtomModel? = null
    ) : super() {
        this.leftText = leftText
        this.rightText = rightText
    }

    // The base model's data is read first, then this model's fields.
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow writeToParcel's order, left then right, or the two labels would swap.
        // An entry written as null comes back as null.
        leftText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun getChildren(): List<BaseModel> {
        // Unset labels are skipped, so the list holds zero, one or two items with left before
        // right; with only rightText set, it has one item.
        val items: MutableList<BaseModel> = ArrayList()
        leftText?.let {
            items.add(it)
        }
        rightText?.let {
            items.add(it)
        }
        return items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never compares equal to an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LeftRightLabelMoleculeModel

        if (leftText != other.leftText) return false
        if (rightText != other.rightText) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares; with a base hash of 1 and both labels
        // null, the result is 31*31 = 961.
        var result = super.hashCode()
        result = 31 * result + (leftText?.hashCode() ?: 0)
        result = 31 * result + (rightText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order in step with the parcel constructor: base data first, then left, then
        // right.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftText, flags)
        parcel.writeParcelable(rightText, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static field that Parcel uses to rebuild this
     * model.
     */
    companion object CREATOR : Parcelable.Creator<LeftRightLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LeftRightLabelMoleculeModel {
            return LeftRightLabelMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LeftRightLabelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
