/*
 * Extends DelegateModel with a section item style name and an index, and includes both in
 * equality, hashing and parceling. writeToParcel and the Parcel constructor must stay in step:
 * parent data first, then the style string, then the index int.
 */
package com.pelvatix.fintech.atomic.models.base

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class SectionItemModel : DelegateModel {


    var sectionItemStyle: String? = null
    /**
     * Starts at -1 and keeps that value until it is assigned; the Parcel constructor restores
     * whatever value was written.
     */
    var index = -1

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // SectionItemModel.
        javaClass != other?.javaClass -> false
        super.equals(other) -> {
            other as SectionItemModel
            when {
                sectionItemStyle != other.sectionItemStyle -> false
                index != other.index -> false
                else -> true
            }
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null style goes through Kotlin's nullable hashCode extension and contributes 0.
        result = 31 * result + sectionItemStyle.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        sectionItemStyle = parcel.readString()
        index = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionItemStyle)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionItemModel> {
        override fun createFromParcel(parcel: Parcel): SectionItemModel {
            return SectionItemModel(parcel)
        }

        override fun newArray(size: Int): Array<SectionItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
