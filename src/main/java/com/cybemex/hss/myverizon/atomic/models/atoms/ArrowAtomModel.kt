/*
 * Holds an arrow's optional color, degree and line width, and carries them through Android parcels
 * after the BaseModel state. The parcel constructor and writeToParcel must move the three fields
 * in the same order, after the superclass data. equals and hashCode combine the same three fields
 * with the superclass result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ArrowAtomModel : BaseModel {

    var color: String? = null
    var degree: Float? = null
    var lineWidth: Float? = null

    @JvmOverloads
    constructor(
        color: String? = null,
        degree: Float? = null,
        lineWidth: Float? = null
    ) : super() {
        this.color = color
        this.degree = degree
        this.lineWidth = lineWidth
    }

    /**
     * super(parcel) reads the superclass fields first, which matches writeToParcel. readValue
     * returns null for a written null, and as? also yields null if the stored value is not a
     * Float.
     */
    constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readString()
        degree = parcel.readValue(Float::class.java.classLoader) as? Float
        lineWidth = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The is check accepts subclasses, and the superclass comparison then decides on the
        // shared BaseModel state.
        if (other !is ArrowAtomModel)
            return false
        if (!super.equals(other))
            return false
        val that = other as ArrowAtomModel
        if (color != that.color)
            return false
        if (degree != that.degree)
            return false
        if (lineWidth != that.lineWidth)
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. With all three fields null, the result is the superclass hash times
        // 29791 (31 cubed).
        var result = super.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (degree?.hashCode() ?: 0)
        result = 31 * result + (lineWidth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(color)
        parcel.writeValue(degree)
        parcel.writeValue(lineWidth)
    }

    companion object CREATOR : Parcelable.Creator<ArrowAtomModel> {
        override fun createFromParcel(parcel: Parcel): ArrowAtomModel {
            return ArrowAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ArrowAtomModel?> {
            return arrayOfNulls(size)
        }
    }

}
