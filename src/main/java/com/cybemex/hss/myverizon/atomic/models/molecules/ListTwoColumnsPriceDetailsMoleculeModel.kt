/*
 * Holds an optional left and right label for a two-column row, exposes them as children of a
 * molecule container, and carries them through an Android Parcel. The base model's fields go
 * first, then the labels in left-then-right order, on both write and read, so writeToParcel and
 * the Parcel constructor must change together. Equality and hashing cover the base model plus both
 * labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListTwoColumnsPriceDetailsMoleculeModel : BaseModel, MoleculeContainer {

    var leftLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null,
    ) {
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
    }

    /**
     * Lets super consume the base fields first, then reads the labels in the exact order
     * writeToParcel wrote them; swapping these two reads would put the right label into leftLabel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)

    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing exact runtime classes means an instance of a subclass never equals an instance
        // of this class, even when the labels match.
        if (javaClass != other?.javaClass)
            return false
        if (!super.equals(other))
            return false

        other as ListTwoColumnsPriceDetailsMoleculeModel

        if (leftLabel != other.leftLabel)
            return false
        if (rightLabel != other.rightLabel)
            return false

        return true
    }


    /**
     * Builds a fresh list on each call and skips null labels, so a model with only rightLabel set
     * returns a one-element list.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val childrenList = mutableListOf<BaseModel>()
        leftLabel?.let {
            childrenList += it
        }
        rightLabel?.let {
            childrenList += it
        }
        return childrenList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds in the same fields that equals compares, with a null label counting as 0, so equal
        // models hash alike.
        result = (31 * result) + (leftLabel?.hashCode() ?: 0)
        result = (31 * result) + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Parent fields are written first because the Parcel constructor's super(parcel) call reads
     * them back before the labels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static Parcelable.Creator field that Android
     * looks up when rebuilding this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ListTwoColumnsPriceDetailsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTwoColumnsPriceDetailsMoleculeModel =
            ListTwoColumnsPriceDetailsMoleculeModel(
                parcel
            )

        override fun newArray(size: Int): Array<ListTwoColumnsPriceDetailsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
