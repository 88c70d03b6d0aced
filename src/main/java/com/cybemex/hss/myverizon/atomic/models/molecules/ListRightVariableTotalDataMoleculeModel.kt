/*
 * Models a list row made of two labels and a line atom, each of them optional. getChildren exposes
 * the three children in the order left, right, bar. equals and hashCode combine the base fields
 * with all three children. A Parcel carries them, and writeToParcel and the parcel constructor
 * share one order: base fields, leftLabel, rightLabel, bar.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListRightVariableTotalDataMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * leftLabel and rightLabel have the same type, so in the parcel only their position tells them
     * apart; swapping the write or read order would quietly exchange the two labels.
     */
    var leftLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null
    var bar: LineAtomModel? = null

    /**
     * Omitted arguments stay null, and Java callers get overloads for zero to three arguments.
     */
    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null,
        bar: LineAtomModel? = null
    ) : super() {
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
        this.bar = bar
    }

    // Base fields come first in the parcel, matching writeToParcel.
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bar = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    /**
     * Skips null children but keeps the order left, right, bar; a model with none of them set
     * returns an empty list.
     */
    override fun getChildren(): List<BaseModel> = arrayListOf<BaseModel>().apply {
        if (leftLabel != null) add(leftLabel!!)
        if (rightLabel != null) add(rightLabel!!)
        if (bar != null) add(bar!!)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableTotalDataMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (rightLabel != other.rightLabel) return false
        if (bar != other.bar) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31, counting null as 0; a base hash of 0,
     * leftLabel 1, rightLabel null and bar 2 give 1, then 31, then 31*31+2 = 963.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (bar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(bar, flags)
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListRightVariableTotalDataMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableTotalDataMoleculeModel {
            return ListRightVariableTotalDataMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableTotalDataMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
