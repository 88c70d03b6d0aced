/*
 * Extends the left-right molecule model with a spacing value, adding it to parceling, equality and
 * hashing after the parent's own handling. getChildren returns the parent's list unchanged.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTLeftRightMoleculeModel : LeftRightMoleculeModel {
    /**
     * Nullable even though both constructors set a non-null value; only direct assignment can make
     * it null.
     */
    var spacing: Float? = 0F

    @JvmOverloads
    constructor(
        leftMolecule: BaseModel? = null,
        rightMolecule: BaseModel? = null,
        spacing: Float = 0F
    ) : super(leftMolecule, rightMolecule) {
        this.spacing = spacing
    }

    constructor(parcel: Parcel) : super(parcel) {
        spacing = parcel.readFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass is never equal to this one,
        // even with the same field values.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTLeftRightMoleculeModel

        if (spacing != other.spacing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (spacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the parent's fields, the same place where the Parcel constructor reads it
        // back.
        spacing?.let { parcel.writeFloat(it) }
    }

    override fun getChildren(): List<BaseModel> {
        return super<LeftRightMoleculeModel>.getChildren()
    }

    /**
     * Supplies the static CREATOR that Android uses to rebuild this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FTLeftRightMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTLeftRightMoleculeModel {
            return FTLeftRightMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTLeftRightMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
