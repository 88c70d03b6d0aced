/*
 * Describes a three-column data usage row whose left, center and right cells are optional label
 * atoms. It is a Parcelable: writeToParcel appends the three labels after the base class data, and
 * the parcel constructor reads them back in that order. equals, hashCode and toString all take the
 * three labels into account. getChildren offers the non-null labels to MoleculeContainer
 * consumers.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnDataUsageMoleculeModel : BaseModel, MoleculeContainer{
    var leftLabel: LabelAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null


    /**
     * The reads must mirror writeToParcel exactly, with the base class first and then left,
     * center, right. A new field added on one side only would shift every later value.
     */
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

    /**
     * Skips unset labels, so the size ranges from 0 to 3 and a set label's position depends on
     * which ones before it are null. For example, with only centerLabel set it sits at index 0.
     */
    override fun getChildren(): List<BaseModel> {
            val children = arrayListOf<BaseModel>()
            leftLabel?.let { children.add(it) }
            centerLabel?.let { children.add(it) }
            rightLabel?.let { children.add(it) }
            return children
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnDataUsageMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(centerLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }


    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * instances from a parcel. newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnDataUsageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnDataUsageMoleculeModel {
            return ListThreeColumnDataUsageMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnDataUsageMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
