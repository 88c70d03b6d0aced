/*
 * Models a row of three optional label atoms (left, center, right) that acts as a molecule
 * container. getChildren exposes whichever labels are present. equals and hashCode layer the
 * labels over the BaseModel result. Parcel writing and reading go through writeToParcel, the
 * Parcel constructor and the CREATOR companion, and all of them share one field order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnBillChangesMoleculeModel : BaseModel, MoleculeContainer {
    var leftLabel: LabelAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(leftLabel: LabelAtomModel? = null, centerLabel: LabelAtomModel? = null, rightLabel: LabelAtomModel? = null) {
        this.leftLabel = leftLabel
        this.centerLabel = centerLabel
        this.rightLabel = rightLabel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The superclass check runs before the labels are compared, so two rows whose labels match
        // still differ when their BaseModel state differs.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnBillChangesMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    /**
     * Each call builds a fresh list, so changes to it do not reach these fields. Absent labels are
     * skipped rather than stored as nulls.
     */
    override fun getChildren(): List<BaseModel> {
        val childList: MutableList<BaseModel> = mutableListOf()
        leftLabel?.let { childList.add(it) }
        centerLabel?.let { childList.add(it) }
        rightLabel?.let { childList.add(it) }
        return childList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (centerLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Superclass state goes first so that super(parcel) in the Parcel constructor consumes it
     * before the labels are read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(centerLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    /**
     * Reads in the order writeToParcel writes. A null label written there comes back as null here,
     * and reordering either side would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Parcel readers find this companion by the name CREATOR and use it to rebuild instances
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnBillChangesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnBillChangesMoleculeModel {
            return ListThreeColumnBillChangesMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnBillChangesMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
