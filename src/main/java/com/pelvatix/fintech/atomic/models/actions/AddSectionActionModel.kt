/*
 * An action model that carries a section's JSON string and where to put it, and survives Parcel
 * round trips. The Parcel constructor reads the four fields in the order writeToParcel writes
 * them, after the base class's own data, so both sides must change together. equals and hashCode
 * add these fields to the base class's result.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Loads a section (its JSON kept as a string) into a grouped section list: at sectionIndex,
 * or where sectionId stands, replacing the section there when replace is true.
 */
open class AddSectionActionModel : OpenLocalTemplateActionModel {
    var section: String? = null
    var sectionId: String? = null
    var sectionIndex: Int = -1
    var replace: Boolean = true

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        section = parcel.readString()
        sectionId = parcel.readString()
        sectionIndex = parcel.readInt()
        // replace travels as one byte, 1 for true and 0 for false. Any non-zero byte reads back as
        // true.
        replace = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(section)
        parcel.writeString(sectionId)
        parcel.writeInt(sectionIndex)
        parcel.writeByte(if (replace) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps an instance from equalling a subclass instance that has
        // the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as AddSectionActionModel
        if (section != other.section) return false
        if (sectionId != other.sectionId) return false
        if (sectionIndex != other.sectionIndex) return false
        if (replace != other.replace) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null String? hashes to 0 through Kotlin's nullable hashCode, so a null section adds
        // nothing beyond the multiply by 31.
        result = 31 * result + section.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + sectionIndex.hashCode()
        result = 31 * result + replace.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<AddSectionActionModel> {
        override fun createFromParcel(parcel: Parcel): AddSectionActionModel = AddSectionActionModel(parcel)
        override fun newArray(size: Int): Array<AddSectionActionModel?> = arrayOfNulls(size)
    }
}
