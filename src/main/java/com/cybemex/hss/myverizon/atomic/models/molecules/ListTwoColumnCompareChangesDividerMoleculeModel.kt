/*
 * Holds the optional label and line for each column of a two-column divider row, and supports
 * comparing, hashing, listing children and passing through a Parcel. The Parcel constructor must
 * read the four parts in the order writeToParcel writes them, after the base state, or fields
 * would get each other's data. getChildren, equals and hashCode all walk the same four fields, so
 * a new part must be added to each of them.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnCompareChangesDividerMoleculeModel : BaseModel, MoleculeContainer
{
    var leftLabel: LabelAtomModel? = null
    var leftLine: LineAtomModel? = null
    var rightLabel: LabelAtomModel? = null
    var rightLine: LineAtomModel? = null

    // @JvmOverloads gives Java callers shorter constructors, down to one with no arguments, and
    // each leaves the omitted parts null.
    @JvmOverloads
    constructor(
            leftLabel: LabelAtomModel? = null,
            leftLine: LineAtomModel? = null,
            rightLabel: LabelAtomModel? = null,
            rightLine: LineAtomModel? = null) : super() {
        this.leftLabel = leftLabel
        this.leftLine = leftLine
        this.rightLabel = rightLabel
        this.rightLine = rightLine
    }

    // The base model reads its own state from the parcel first
    constructor(parcel: Parcel) : super(parcel) {
        // Each part is read with its own class's loader, and a part written as null comes back
        // null.
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        leftLine = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLine = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass is never equal to
        // an instance of this class, even with equal fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListTwoColumnCompareChangesDividerMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (leftLine != other.leftLine) return false
        if (rightLabel != other.rightLabel) return false
        if (rightLine != other.rightLine) return false

        return true
    }

    // Returns the parts that are set in the order left label, left line, right label, right line,
    // skipping nulls, so a model with all four null gives an empty list.
    override fun getChildren(): List<BaseModel> {
        val list = mutableListOf<BaseModel>()

        leftLabel?.let {
            list.add(it)
        }

        leftLine?.let {
            list.add(it)
        }

        rightLabel?.let {
            list.add(it)
        }

        rightLine?.let {
            list.add(it)
        }

        return list
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null part adds 0, so with all four null the result is the base hash times 31^4, which
        // is 923521.
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (leftLine?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    // This write order is the layout that the Parcel constructor reads back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(leftLine, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(rightLine, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListTwoColumnCompareChangesDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnCompareChangesDividerMoleculeModel {
            return ListTwoColumnCompareChangesDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListTwoColumnCompareChangesDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
