/*
 * Holds a list-row model made of an optional multi-color progress bar and optional left and right
 * labels. The model can be built directly or restored from a Parcel. The Parcel constructor and
 * writeToParcel both handle the base state first and then progress bar, left label and right label
 * in that fixed order, which keeps a written model readable. getChildren returns the set
 * components as child models in the same sequence. equals and hashCode extend the base class
 * comparison with all three fields, so two rows match only when their base state and every
 * component match.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListProgressBarDataMoleculeModel : BaseModel, MoleculeContainer {
    var multiColorProgressBar: MultiColorProgressBarAtomModel? = null
    var leftLabelText: LabelAtomModel? = null
    var rightLabelText : LabelAtomModel? = null


    /**
     * Field reads mirror writeToParcel exactly, with the progress bar first and the two labels
     * after it; the labels share a type, so reading them in the wrong order would not fail and
     * would silently swap them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        multiColorProgressBar = parcel.readParcelable(MultiColorProgressBarAtomModel::class.java.classLoader)
        leftLabelText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabelText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * JvmOverloads produces Java constructors for zero to three leading arguments, so setting only
     * rightLabelText from Java still requires passing the first two explicitly.
     */
    @JvmOverloads
    constructor(multiColorProgressBar: MultiColorProgressBarAtomModel? = null,
                leftLabelText : LabelAtomModel? = null, rightLabelText : LabelAtomModel? = null) : super() {
        this.multiColorProgressBar = multiColorProgressBar
        this.leftLabelText = leftLabelText
        this.rightLabelText = rightLabelText

    }

    companion object CREATOR : Parcelable.Creator<ListProgressBarDataMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListProgressBarDataMoleculeModel {
            return ListProgressBarDataMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListProgressBarDataMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null components are skipped, so a model with only rightLabelText set yields a single-element
     * list, and the order is progress bar, left, then right.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = mutableListOf<BaseModel>()
        multiColorProgressBar?.let { childList.add(it) }
        leftLabelText?.let { childList.add(it) }
        rightLabelText?.let { childList.add(it) }

        return childList
    }


    /**
     * Returns 0, so no special contents such as file descriptors are declared for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(multiColorProgressBar, flags)
        parcel.writeParcelable(leftLabelText, flags)
        parcel.writeParcelable(rightLabelText, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListProgressBarDataMoleculeModel

        if (multiColorProgressBar != other.multiColorProgressBar) return false
        if (leftLabelText != other.leftLabelText) return false
        if (rightLabelText != other.rightLabelText) return false

        return true
    }

    /**
     * Each of the three fields adds a 31 multiplier step with null counted as 0; with base hash h
     * and all three fields null the result is 29791*h.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (multiColorProgressBar?.hashCode() ?: 0)
        result = 31 * result + (leftLabelText?.hashCode() ?: 0)
        result = 31 * result + (rightLabelText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
