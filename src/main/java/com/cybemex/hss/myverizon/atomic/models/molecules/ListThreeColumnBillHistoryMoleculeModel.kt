/*
 * Holds the data for a three-column bill history row made of three optional label models, one each
 * for the left, center and right. Instances travel between Android components as Parcelables. The
 * base class writes its fields first and the three labels follow in a fixed order, which the
 * parcel constructor must read back the same way. Code that walks the molecule tree reaches the
 * labels through getChildren from MoleculeContainer.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnBillHistoryMoleculeModel : BaseModel, MoleculeContainer{
    var leftLabel: LabelAtomModel? = null
    var centerLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    /**
     * Rebuilds an instance from a parcel. super(parcel) consumes the base fields first, so reading
     * left, center, then right here lines up with the writes in writeToParcel.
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

    /**
     * Returns only the labels that are set, in left, center, right order. With just left and right
     * set the list is [left, right], and with none set it is empty rather than null.
     */
    override fun getChildren(): List<BaseModel> {
            val children = arrayListOf<BaseModel>()
            leftLabel?.let { children.add(it) }
            centerLabel?.let { children.add(it) }
            rightLabel?.let { children.add(it) }
            return children
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even when every label matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListThreeColumnBillHistoryMoleculeModel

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

    companion object CREATOR : Parcelable.Creator<ListThreeColumnBillHistoryMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnBillHistoryMoleculeModel {
            return ListThreeColumnBillHistoryMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListThreeColumnBillHistoryMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
