/*
 * Holds a left and a right label used as links, each optional, and carries them with the base
 * model through Parcel writing, equality, hashing and child listing. writeToParcel and the Parcel
 * constructor must agree on order: base state, then left link, then right link. getChildren
 * exposes only the links that are present, left first.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class TwoLinkMoleculeModel : BaseModel, MoleculeContainer {

    var leftLink: LabelAtomModel? = null
    var rightLink: LabelAtomModel? = null

    @JvmOverloads
    constructor(leftLink: LabelAtomModel? = null, rightLink: LabelAtomModel? = null) : super() {
        this.leftLink = leftLink
        this.rightLink = rightLink
    }

    /**
     * Reads mirror writeToParcel's order. The class loader of LabelAtomModel lets the Parcel
     * resolve that type when it rebuilds each link.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLink = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TwoLinkMoleculeModel

        if (leftLink != other.leftLink) return false
        if (rightLink != other.rightLink) return false

        return true
    }

    /**
     * Returns a new list of zero to two links, left before right. Null links are skipped rather
     * than stored.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val childModels = mutableListOf<BaseModel>()
        leftLink?.let { childModels += it }
        rightLink?.let { childModels += it }
        return childModels
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (leftLink?.hashCode() ?: 0)
        result = 31 * result + (rightLink?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists fields by reflection, so new fields appear in the output without editing this method.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLink, flags)
        parcel.writeParcelable(rightLink, flags)
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the static CREATOR field.
     * createFromParcel defers to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<TwoLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TwoLinkMoleculeModel {
            return TwoLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TwoLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
