/*
 * Extends the local-template action with one section index, which it appends to the parcel after
 * everything the parent class writes. It declares its own CREATOR, so reading a parcel produces
 * this subclass with its index, not the parent type.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

class LoadLazySectionActionModel : OpenLocalTemplateActionModel {
    /**
     * Defaults to -1 until set; the value is written to the parcel as a plain int and read back
     * unchanged.
     */
    var sectionIndex: Int=-1

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        sectionIndex = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(sectionIndex)
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sectionIndex.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadLazySectionActionModel) return false
        if (!super.equals(other)) return false

        if (sectionIndex != other.sectionIndex) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<LoadLazySectionActionModel> {
        override fun createFromParcel(parcel: Parcel): LoadLazySectionActionModel {
            return LoadLazySectionActionModel(parcel)
        }

        override fun newArray(size: Int): Array<LoadLazySectionActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
