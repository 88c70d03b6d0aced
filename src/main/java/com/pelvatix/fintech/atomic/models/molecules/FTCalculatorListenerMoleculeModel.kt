/*
 * Holds two optional label models for a calculator listener as a Parcelable BaseModel. The
 * secondary constructor rebuilds an instance from a Parcel in the same order that writeToParcel
 * writes it: base fields first, then leftLabel, then rightLabel. equals and hashCode cover the
 * base state plus both labels, so instances that compare equal also hash alike.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTCalculatorListenerMoleculeModel : BaseModel {

    var leftLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        leftLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null
    ) : super() {
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
    }

    /**
     * The read order must match writeToParcel exactly, or the two labels would be swapped or
     * misread.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * The exact-class check means a subclass instance never equals an instance of this class, even
     * when both labels match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTCalculatorListenerMoleculeModel

        if (leftLabel != other.leftLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    /**
     * Folds in each label with the usual 31 multiplier, and a null label adds 0. For example, a
     * base hash of 1 with both labels null gives 31 * (31 * 1 + 0) + 0 = 961.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through this companion named CREATOR, and
     * createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTCalculatorListenerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCalculatorListenerMoleculeModel {
            return FTCalculatorListenerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTCalculatorListenerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
