/*
 * Holds a badge placed above a headline-and-body molecule, plus an optional spacing value.
 * Serialization uses writeValue and readValue rather than writeParcelable. Each value is written
 * with a type tag, so the nullable boxed Int can be stored the same way as the two models. After
 * the BaseModel state, the Parcel constructor must read topBadge, headlineBody and hardSpacing in
 * the order writeToParcel writes them. equals and hashCode include the superclass result and all
 * three fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTTopBadgeBottomHBMoleculeModel : BaseModel {

    var topBadge: BadgeAtomModel? = null

    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * Nullable, so "not set" (null) stays distinct from a spacing of 0 in equals.
     */
    var hardSpacing: Int? = null

    @JvmOverloads
    constructor(

            topBadge: BadgeAtomModel? = null,

            headlineBody: HeadlineBodyMoleculeModel? = null,

            hardSpacing: Int? = null

    ) : super() {
        this.topBadge = topBadge
        this.headlineBody = headlineBody
        this.hardSpacing = hardSpacing
    }

    /**
     * super(parcel) consumes the base state first, matching super.writeToParcel running first on
     * the write side.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Read back in the same format writeToParcel uses (writeValue)
        topBadge = parcel.readValue(BadgeAtomModel::class.java.classLoader) as BadgeAtomModel?
        headlineBody = parcel.readValue(HeadlineBodyMoleculeModel::class.java.classLoader) as HeadlineBodyMoleculeModel?
        hardSpacing = parcel.readValue(Int::class.java.classLoader) as Int?

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTopBadgeBottomHBMoleculeModel) return false
        if (!super.equals(other)) return false

        if (topBadge != other.topBadge) return false
        if (headlineBody != other.headlineBody) return false
        if (hardSpacing != other.hardSpacing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (topBadge?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        // Both null and 0 add 0 here, so those two models hash alike even though equals tells them
        // apart.
        result = 31 * result + (hardSpacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(topBadge)
        parcel.writeValue(headlineBody)
        // A null value is written as a null tag, which readValue turns back into null.
        parcel.writeValue(hardSpacing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTTopBadgeBottomHBMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTopBadgeBottomHBMoleculeModel {
            return FTTopBadgeBottomHBMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTTopBadgeBottomHBMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
