/*
 * Holds a line atom's style type and frequency as a parcelable BaseModel, with value equality and
 * a reflection-based string form. writeToParcel writes the base fields first, then type, then
 * frequency. The Parcel constructor reads them back in that same order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class LineAtomModel : BaseModel {
    var type: String? = null
    /**
     * Defaults to the string form of LineStyle.ALLEXCEPTTOP. It is non-null, so writeToParcel
     * always writes a real string.
     */
    var frequency: String = LineStyle.ALLEXCEPTTOP.toString()

    @JvmOverloads
    constructor(
        type: String? = null,
        frequency: String = LineStyle.ALLEXCEPTTOP.toString()
    ) : super() {
        this.type = type
        this.frequency = frequency
    }

    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readString()
        // This must be read after super(parcel) and after type, matching the order in
        // writeToParcel. The non-null assertion relies on frequency never being written as null.
        frequency = parcel.readString()!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LineAtomModel

        if (type != other.type) return false
        if (frequency != other.frequency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + frequency.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(frequency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineAtomModel> {
        override fun createFromParcel(parcel: Parcel): LineAtomModel {
            return LineAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<LineAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
