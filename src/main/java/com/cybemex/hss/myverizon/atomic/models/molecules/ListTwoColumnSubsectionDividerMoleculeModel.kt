/*
 * Models a subsection divider row with an optional label on each side. getChildren, equals,
 * hashCode and parceling all handle the left label before the right. The parcel constructor
 * depends on writeToParcel having written base-class state first, then the left label, then the
 * right.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnSubsectionDividerMoleculeModel : BaseModel, MoleculeContainer {

    var leftLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
            leftLabel: LabelAtomModel? = null,
            rightLabel: LabelAtomModel? = null) : super() {
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Left is read before right to match writeToParcel; reading them in the other order would
        // swap the labels.
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListTwoColumnSubsectionDividerMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun getChildren(): MutableList<BaseModel> {
        arrayListOf<BaseModel>().let {
            leftLabel?.let { model -> it.add(model) }
            // Only labels that are present are added, so a divider with just a right label yields
            // a one-entry list.
            rightLabel?.let { model -> it.add(model) }
            return it
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With leftLabel null and rightLabel hashing to h, the result is 31 * (31 * base + 0) + h.
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the base first keeps the layout in step with super(parcel) in the parcel
        // constructor, which reads base state before the labels.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListTwoColumnSubsectionDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnSubsectionDividerMoleculeModel {
            return ListTwoColumnSubsectionDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnSubsectionDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
