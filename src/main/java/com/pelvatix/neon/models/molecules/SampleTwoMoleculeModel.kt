/*
 * Adds a float spacing value to the left and right molecules inherited from
 * LeftRightMoleculeModel. Construction, parceling, equality and hashing each call the superclass
 * first and then handle spacing. getChildren returns the superclass children unchanged.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class SampleTwoMoleculeModel : LeftRightMoleculeModel {
    /**
     * Nullable, although both constructors assign a non-null value; equals and hashCode both
     * accept null.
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
        // Requires the same runtime class, so an instance of a subclass of this open class never
        // equals a plain SampleTwoMoleculeModel with the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SampleTwoMoleculeModel

        return spacing == other.spacing
    }

    override fun getChildren(): List<BaseModel> {
        return super.getChildren()
    }


    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (spacing?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Superclass fields are written first because the parcel constructor reads them through
     * super(parcel) before reading spacing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        spacing?.let { parcel.writeFloat(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SampleTwoMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SampleTwoMoleculeModel {
            return SampleTwoMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SampleTwoMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
