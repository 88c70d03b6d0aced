/*
 * Holds the four optional parts of an item row: a left label, an arrow, a center label and a right
 * label. Each of these Parcelable parts is kept in its own nullable field. getChildren hands the
 * set parts to generic walkers. Parceling writes the base model's data first and then the four
 * parts in one fixed order, and the parcel constructor reads them back in that same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnInternationalDataListItemMoleculeModel : BaseModel, MoleculeContainer {

    var leftLabel: LabelAtomModel? = null
    var arrow: ArrowAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        arrow: ArrowAtomModel? = null,
        centerLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null
    ) {
        this.leftLabel = leftLabel
        this.arrow = arrow
        this.centerLabel = centerLabel
        this.rightLabel = rightLabel
    }

    /**
     * The arrow sits between the left and center labels here, just as it does in writeToParcel.
     * Moving it in only one of the two shifts every later field when the data is read back.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        arrow = parcel.readParcelable(ArrowAtomModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * The result lists the set parts in the order left label, arrow, center label, right label. If
     * only the arrow and the right label are set, the list is [arrow, rightLabel]. Each call
     * returns a fresh list, so changing it does not touch this model.
     */
    override fun getChildren(): List<BaseModel> {
            val childModels: MutableList<BaseModel> = ArrayList()
            if (null != leftLabel) childModels.add(leftLabel!!)
            if (null != arrow) childModels.add(arrow!!)
            if (null != centerLabel) childModels.add(centerLabel!!)
            if (null != rightLabel) childModels.add(rightLabel!!)
            return childModels
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of the very same runtime class can be equal. Past that check, the base
        // model's equality and then all four parts must match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnInternationalDataListItemMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (arrow != other.arrow) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds in the four parts in field order, multiplying by 31 each time, and a null
        // part adds 0. With every part null, the result is the base hash times 923521 (31 to the
        // fourth).
        var result = super.hashCode()
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (arrow?.hashCode() ?: 0)
        result = 31 * result + (centerLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Each part is written with the same flags. A null part is recorded as null, so it comes back
     * as null when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(arrow, flags)
        parcel.writeParcelable(centerLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }


    companion object CREATOR : Parcelable.Creator<ListThreeColumnInternationalDataListItemMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnInternationalDataListItemMoleculeModel {
            return ListThreeColumnInternationalDataListItemMoleculeModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which the Parcelable
         * protocol fills later.
         */
        override fun newArray(size: Int): Array<ListThreeColumnInternationalDataListItemMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
