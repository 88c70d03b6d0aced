/*
 * An image atom model extended with packageName and type strings. These are carried across Parcel
 * round trips after the base ImageAtomModel data and added to equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Image atom that can also show the launcher icon of an installed app (packageName); type selects
 * how that icon is drawn.
 */
open class FTImageAtomModel : ImageAtomModel {
    var packageName: String? = null
    var type: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // This must read packageName and then type, the order writeToParcel writes them. Swapping
        // either side swaps the two values.
        packageName = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(packageName)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because classes are compared, an FTImageAtomModel never equals a plain ImageAtomModel
        // with the same base fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTImageAtomModel
        if (packageName != other.packageName) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null strings hash to 0. For example, a base hash of 1 with both strings null gives 31 *
        // 31 = 961.
        result = 31 * result + packageName.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTImageAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTImageAtomModel = FTImageAtomModel(parcel)
        override fun newArray(size: Int): Array<FTImageAtomModel?> = arrayOfNulls(size)
    }
}
