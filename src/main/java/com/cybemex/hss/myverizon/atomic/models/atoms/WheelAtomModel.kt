/*
 * Describes a wheel atom through an optional color list, a line width, a diameter, a style name, a
 * size name, a direction and a duration, with defaults of 4, 20, unlimited, small, clockwise and
 * 1000. Style and size are kept as the string forms of WheelStyle and WheelSize values instead of
 * the enum types. writeToParcel appends these fields after BaseModel's, and the Parcel constructor
 * reads them back in the same order. equals and hashCode cover all seven fields plus the base
 * result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.WheelSize
import com.cybemex.hss.myverizon.atomic.models.WheelStyle
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * This class contains the properties of the wheel atom
 *
 */
open class WheelAtomModel : BaseModel {

    /**
     * A null list is written as a null marker and read back as null, so null and empty stay
     * distinct.
     */
    var colors: List<String>? = null
    var lineWidth = 4F
    var diameter = 20F
    var style = WheelStyle.unlimited.toString()
    var size = WheelSize.small.toString()
    var isClockwise = true
    var duration = 1000F

    @JvmOverloads
    constructor(
        colors: List<String>? = null,
        lineWidth: Float = 4F,
        diameter: Float = 20F,
        style: String = WheelStyle.unlimited.toString(),
        size: String = WheelSize.small.toString(),
        isClockwise: Boolean = true,
        duration: Float = 1000F
    ) {
        this.colors = colors
        this.lineWidth = lineWidth
        this.diameter = diameter
        this.style = style
        this.size = size
        this.isClockwise = isClockwise
        this.duration = duration
    }

    constructor(parcel: Parcel) : super(parcel) {
        colors = parcel.createStringArrayList()
        lineWidth = parcel.readFloat()
        diameter = parcel.readFloat()
        // The !! throws on a null string, but writeToParcel always writes a non-null value here
        // because style and size are non-null properties.
        style = parcel.readString()!!
        size = parcel.readString()!!
        // The direction is one byte, 1 for clockwise and 0 otherwise, and any non-zero byte reads
        // as true.
        isClockwise = parcel.readByte() != 0.toByte()
        duration = parcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WheelAtomModel

        if (colors != other.colors) return false
        if (lineWidth != other.lineWidth) return false
        if (diameter != other.diameter) return false
        if (style != other.style) return false
        if (size != other.size) return false
        if (isClockwise != other.isClockwise) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (colors?.hashCode() ?: 0)
        result = 31 * result + lineWidth.hashCode()
        result = 31 * result + diameter.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + isClockwise.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        // Builds the text by reflection over the object's fields, so new fields appear without
        // editing this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(colors)
        parcel.writeFloat(lineWidth)
        parcel.writeFloat(diameter)
        parcel.writeString(style)
        parcel.writeString(size)
        parcel.writeByte(if (isClockwise) 1 else 0)
        parcel.writeFloat(duration)
    }

    /**
     * Android reads this CREATOR field to rebuild instances from a parcel; newArray only allocates
     * an array of null slots.
     */
    companion object CREATOR : Parcelable.Creator<WheelAtomModel> {
        override fun createFromParcel(parcel: Parcel): WheelAtomModel {
            return WheelAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<WheelAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
