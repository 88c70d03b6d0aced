/*
 * Carries an icon's name, size and surface strings and moves them through a Parcel, writing them
 * after the base class's data and reading them back in the same order; equals and hashCode compare
 * those three strings on top of the base class's comparison.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules.vds

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class TileletIconModel : BaseModel {
    var name: String? = null
    var size: String? = null
    var surface: String? = null

    constructor(
        name: String? = null,
        size: String? = null,
        surface: String? = null,
    ) : super() {
        this.name = name
        this.size = size
        this.surface = surface
    }

    /**
     * The base constructor consumes its data first, so the three strings must be read in the order
     * writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        name = parcel.readString()
        size = parcel.readString()
        surface = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(surface)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only an object of exactly this class that passes the base check and matches all three
     * strings is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass
        ) return false
        if (!super.equals(other)
        ) return false

        other as TileletIconModel

        if (name != other.name
        ) return false
        if (size != other.size
        ) return false
        if (surface != other.surface
        ) return false

        return true
    }

    /**
     * Starts from the base hash and folds in each string with 31, with null as 0, matching the
     * fields equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<TileletIconModel> {
        override fun createFromParcel(parcel: Parcel): TileletIconModel {
            return TileletIconModel(parcel)
        }

        /**
         * Returns an array of the given size holding only nulls, for Parcel code to fill.
         */
        override fun newArray(size: Int): Array<TileletIconModel?> {
            return arrayOfNulls(size)
        }
    }
}
