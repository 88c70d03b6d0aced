/*
 * Holds three optional label models for the left, center and right slots of a divider row, and
 * moves them across Android Parcels. Tree walkers read the labels through getChildren.
 * writeToParcel and the parcel constructor carry the labels in the same fixed order, after the
 * base model's own data.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnInternationalDataDividerMoleculeModel : BaseModel, MoleculeContainer {

    var leftLabel: LabelAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    /**
     * A slot that is left out stays null. This path uses the base model's no-argument constructor,
     * so no parcel is involved.
     */
    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        centerLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null
    ) {
        this.leftLabel = leftLabel
        this.centerLabel = centerLabel
        this.rightLabel = rightLabel
    }

    /**
     * The base data is read first, then the left, center and right labels, which mirrors
     * writeToParcel. Changing either order makes each label read another label's bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Builds a new list on every call, in left, center, right order, and skips null slots. With
     * only the right label set, the list has one element; with no labels set, it is empty.
     */
    override fun getChildren(): List<BaseModel> {
            val childModels: MutableList<BaseModel> = ArrayList()
            if (null != leftLabel) childModels.add(leftLabel!!)
            if (null != centerLabel) childModels.add(centerLabel!!)
            if (null != rightLabel) childModels.add(rightLabel!!)
            return childModels
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass never equals an
        // instance of this class, even when all labels are equal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnInternationalDataDividerMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (centerLabel != other.centerLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null label adds 0. With all three labels null, the result is the base hash times 29791
        // (31 cubed), wrapped on Int overflow.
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
     * Android reaches this companion through the class's static CREATOR field to rebuild instances
     * from a parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnInternationalDataDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnInternationalDataDividerMoleculeModel {
            return ListThreeColumnInternationalDataDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnInternationalDataDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
