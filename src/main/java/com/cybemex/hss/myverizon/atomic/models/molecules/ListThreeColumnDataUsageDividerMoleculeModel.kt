/*
 * Models one data usage divider row with three optional label atoms in a left, center and right
 * column, so it can be passed between Android components as a Parcelable. writeToParcel stores the
 * base fields and then the labels, and the parcel constructor reads them back in the same
 * sequence. That shared order is the rule any new field must follow on both sides. equals and
 * hashCode cover the same three labels on top of the base state, which keeps them consistent with
 * each other. getChildren hands the set labels to code that traverses containers.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Molecule ListThreeColumnDataUsageDividerMolecule for data usage
 * A row with 3 columns: Left Label, Center Label, Right Label.
 */
open class ListThreeColumnDataUsageDividerMoleculeModel : BaseModel, MoleculeContainer {
    var leftLabel: LabelAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        centerLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null
    ) : super() {
        this.leftLabel = leftLabel
        this.centerLabel = centerLabel
        this.rightLabel = rightLabel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getChildren(): List<BaseModel> {
            val children = arrayListOf<BaseModel>()
            leftLabel?.let { children.add(it) }
            centerLabel?.let { children.add(it) }
            rightLabel?.let { children.add(it) }
            return children
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike an exact class comparison, the is check lets an instance of a subclass go on to
        // the field comparisons.
        if (other !is ListThreeColumnDataUsageDividerMoleculeModel) return false
        if (!super.equals(other)) return false

        if (leftLabel != other.leftLabel) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in by multiplying by 31, and a null label adds 0. If the base hash
        // were 1 and all labels null, the result would be 31 * 31 * 31 = 29791.
        var result = super.hashCode()
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (centerLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Base fields go first, then left, center, right, matching the parcel constructor. Changing
     * the order on only one side would put labels in the wrong columns when the object is read
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(centerLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListThreeColumnDataUsageDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnDataUsageDividerMoleculeModel {
            return ListThreeColumnDataUsageDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnDataUsageDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
