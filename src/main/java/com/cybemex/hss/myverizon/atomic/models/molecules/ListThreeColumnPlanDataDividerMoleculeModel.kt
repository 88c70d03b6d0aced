/*
 * Holds three optional headline-and-body molecules for the left, center and right columns of a
 * plan divider row. These nested molecules are exposed to tree walkers through getChildren and
 * carried through Android Parcels. writeToParcel puts the base model's data first and then the
 * three molecules, and the parcel constructor must read them back in exactly that order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnPlanDataDividerMoleculeModel : BaseModel, MoleculeContainer {

    var leftHeadlineBody: HeadlineBodyMoleculeModel? = null
    var centerHeadlineBody: HeadlineBodyMoleculeModel? = null
    var rightHeadlineBody: HeadlineBodyMoleculeModel? = null

    @JvmOverloads
    constructor(
        leftHeadlineBody: HeadlineBodyMoleculeModel? = null,
        centerHeadlineBody: HeadlineBodyMoleculeModel? = null,
        rightHeadlineBody: HeadlineBodyMoleculeModel? = null
    ) {
        this.leftHeadlineBody = leftHeadlineBody
        this.centerHeadlineBody = centerHeadlineBody
        this.rightHeadlineBody = rightHeadlineBody
    }

    /**
     * The parcel must hold the base data first and then the left, center and right molecules. Each
     * one is loaded with the HeadlineBodyMoleculeModel class loader.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        centerHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        rightHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    /**
     * Returns a fresh list of the non-null columns in left-to-right order. When only the center
     * column is set, the list holds one element.
     */
    override fun getChildren(): List<BaseModel> {
            val childModels: MutableList<BaseModel> = ArrayList()
            if (null != leftHeadlineBody) childModels.add(leftHeadlineBody!!)
            if (null != centerHeadlineBody) childModels.add(centerHeadlineBody!!)
            if (null != rightHeadlineBody) childModels.add(rightHeadlineBody!!)
            return childModels
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check uses an is-test, not an exact class match, so a subclass instance can pass
        // it. The check also smart-casts other, so the field comparisons below need no explicit
        // cast.
        if (other !is ListThreeColumnPlanDataDividerMoleculeModel) return false
        if (!super.equals(other)) return false

        if (leftHeadlineBody != other.leftHeadlineBody) return false
        if (centerHeadlineBody != other.centerHeadlineBody) return false
        if (rightHeadlineBody != other.rightHeadlineBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null column adds 0 to the hash. Two models that differ only in which column is null
        // therefore usually hash differently, because each column is weighted by a different power
        // of 31.
        result = 31 * result + (leftHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (centerHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (rightHeadlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The base data goes first, then the left, center and right molecules, matching the parcel
     * constructor. Nested molecules write their own contents through the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftHeadlineBody, flags)
        parcel.writeParcelable(centerHeadlineBody, flags)
        parcel.writeParcelable(rightHeadlineBody, flags)
    }


    /**
     * Android reaches this companion through the class's static CREATOR field when it rebuilds
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnPlanDataDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnPlanDataDividerMoleculeModel {
            return ListThreeColumnPlanDataDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnPlanDataDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
