/*
 * Groups a top label model, a text label and a bottom image-label molecule. It also acts as a
 * MoleculeContainer, exposing whichever parts are set through getChildren. Serialization uses
 * writeValue and readValue in the fixed order topBadge, label, bottomImageLabel, after the
 * BaseModel state. The Parcel constructor must mirror that order exactly. equals and hashCode
 * cover the superclass result and all three fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTTopBadgeLabelBottomImageLabelMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Typed as FTLabelAtomModel, and the Parcel constructor casts the value it reads back to that
     * type.
     */
    var topBadge: FTLabelAtomModel? = null

    var label: LabelAtomModel? = null

    var bottomImageLabel: FTImageLabelMoleculeModel? = null

    @JvmOverloads
    constructor(

            topBadge: FTLabelAtomModel? = null,

            label: LabelAtomModel? = null,

            bottomImageLabel: FTImageLabelMoleculeModel? = null


    ) : super() {
        this.topBadge = topBadge
        this.label = label
        this.bottomImageLabel = bottomImageLabel
    }


    /**
     * super(parcel) reads the base state first, the same way super.writeToParcel writes it first.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Read back in the same format writeToParcel uses (writeValue)
        topBadge = parcel.readValue(BadgeAtomModel::class.java.classLoader) as FTLabelAtomModel?
        label = parcel.readValue(LabelAtomModel::class.java.classLoader) as LabelAtomModel?
        bottomImageLabel = parcel.readValue(FTImageLabelMoleculeModel::class.java.classLoader) as FTImageLabelMoleculeModel?

    }

    /**
     * Builds a new list on each call, in the order topBadge, label, bottomImageLabel, and skips
     * nulls. For example, with only label and bottomImageLabel set, it returns two elements in
     * that order. With all three null, it returns an empty list. Changing the returned list does
     * not change these fields.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            topBadge?.let { add(it) }
            label?.let { add(it) }
            bottomImageLabel?.let { add(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTopBadgeLabelBottomImageLabelMoleculeModel) return false
        // A difference in base state alone is enough to return false, before any field is
        // compared.
        if (!super.equals(other)) return false

        if (topBadge != other.topBadge) return false
        if (label != other.label) return false
        if (bottomImageLabel != other.bottomImageLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0. With base hash h and only label set to hash L, the result is
        // 31·(31·(31·h) + L), and Int overflow wraps.
        result = 31 * result + (topBadge?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (bottomImageLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }


    /**
     * The write order here must match the read order in the Parcel constructor, or every later
     * value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(topBadge)
        parcel.writeValue(label)
        parcel.writeValue(bottomImageLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTTopBadgeLabelBottomImageLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTopBadgeLabelBottomImageLabelMoleculeModel {
            return FTTopBadgeLabelBottomImageLabelMoleculeModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for use when unmarshalling arrays of
         * this model.
         */
        override fun newArray(size: Int): Array<FTTopBadgeLabelBottomImageLabelMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
