/*
 * Holds the single molecule shown as a section's footer, exposes it as the only child, and parcels
 * it after the base state, reading it back in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * The footer row of a list section; it shows one molecule.
 */
open class SectionFooterMoleculeModel : BaseModel, MoleculeContainer {
    var molecule: BaseModel? = null

    constructor() : super()

    /**
     * Yields no children when the molecule is null.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(molecule)

    constructor(parcel: Parcel) : super(parcel) {
        // Null when null was written; otherwise the concrete model class recorded by
        // writeParcelable is rebuilt.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as SectionFooterMoleculeModel
        return molecule == other.molecule
    }

    /**
     * Hashes the child list, so a null molecule contributes 1, the hash of an empty list; this
     * keeps the hash in step with equals, which compares only the base state and the molecule.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + getChildren().hashCode()

    companion object CREATOR : Parcelable.Creator<SectionFooterMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SectionFooterMoleculeModel = SectionFooterMoleculeModel(parcel)
        override fun newArray(size: Int): Array<SectionFooterMoleculeModel?> = arrayOfNulls(size)
    }
}
