/*
 * Holds the data for one grid tile: a card container with a key and a visible flag. It extends
 * FTCardContainerMoleculeModel, which reads and writes its part of the Parcel first. The key and
 * the flag follow in the same order on both sides. equals and hashCode add these two fields to the
 * parent's result.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * One tile of a tile grid: a card container with the key under which its visibility is stored.
 * visible is true unless the stored setting or an update hides the tile.
 */
open class GridItemModel : FTCardContainerMoleculeModel {
    /**
     * Nullable text with no default; it is carried through a Parcel as it is.
     */
    var fieldKey: String? = null
    /**
     * Defaults to true, so a tile shows unless something sets this to false.
     */
    var visible: Boolean = true

    constructor() : super()

    /**
     * A flag byte of 0 reads as false and any other value as true.
     */
    constructor(parcel: Parcel) : super(parcel) {
        fieldKey = parcel.readString()
        visible = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes 1 for visible and 0 for hidden, after the key, the same order the constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(fieldKey)
        parcel.writeByte(if (visible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as GridItemModel
        if (fieldKey != other.fieldKey) return false
        if (visible != other.visible) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + fieldKey.hashCode()
        result = 31 * result + visible.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<GridItemModel> {
        override fun createFromParcel(parcel: Parcel): GridItemModel = GridItemModel(parcel)
        override fun newArray(size: Int): Array<GridItemModel?> = arrayOfNulls(size)
    }
}
