/*
 * Holds the header for a section, starting from the base header model and setting top and bottom
 * padding to 24 unless the caller passes other values. It adds no state of its own, so parceling,
 * equality and hashing all come from the base class. The padding is assigned after `super()`
 * returns, which means these values replace anything the base constructor set.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Header molecule for a section, with a default top and bottom padding of 24.
 */
open class SectionHeaderMoleculeModel : HeaderBaseMoleculeModel {

    @JvmOverloads
    constructor(
        topPadding: Float = 24f,
        bottomPadding: Float = 24f
    ) : super() {
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * Reads only the base state, which matches `writeToParcel` writing nothing beyond the base
     * class.
     */
    constructor(parcel: Parcel) : super(parcel)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime classes are compared because this class is open, so an instance of a
        // subclass never equals an instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SectionHeaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SectionHeaderMoleculeModel {
            return SectionHeaderMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SectionHeaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
