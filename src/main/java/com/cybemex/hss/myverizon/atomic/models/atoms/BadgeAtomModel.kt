/*
 * Holds a badge's display settings (text, accessible text, fill colour, width limit, line count
 * and surface) and carries them across Android Parcel boundaries. writeToParcel and the Parcel
 * constructor must handle these fields in the same order, after the BaseModel part. CREATOR
 * rebuilds instances through that constructor. equals and hashCode cover the same six fields on
 * top of the base result, so equal badges hash alike.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class BadgeAtomModel : BaseModel {

    var text: String? = null
    var accessibilityText: String? = null
    var fillColor: String? = null
    var maxWidth: Double? = null
    var numberOfLines: Int? = null
    var surface: String? = null

    @JvmOverloads
    constructor(
            text: String? = null,
            accessibilityText: String? = null,
            fillColor: String? = null,
            maxWidth: Double? = null,
            numberOfLines: Int = 1,
            surface: String? = null) : super() {
        this.text = text
        this.accessibilityText = accessibilityText
        this.fillColor = fillColor
        this.maxWidth = maxWidth
        this.numberOfLines = numberOfLines
        this.surface = surface
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, after BaseModel has read its own
     * part. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString()
        accessibilityText = parcel.readString()
        fillColor = parcel.readString()
        maxWidth = parcel.readDouble()
        numberOfLines = parcel.readInt()
        surface = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(accessibilityText)
        parcel.writeString(fillColor)
        // Null values are written as their defaults, so they read back as 0.0 and 1
        parcel.writeDouble(maxWidth ?: 0.0)
        parcel.writeInt(numberOfLines ?: 1)
        parcel.writeString(surface)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeAtomModel> {
        override fun createFromParcel(parcel: Parcel): BadgeAtomModel {
            return BadgeAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<BadgeAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares runtime classes instead of using is, so a subclass instance never equals a
        // plain BadgeAtomModel.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BadgeAtomModel

        if (text != other.text) return false
        if (accessibilityText != other.accessibilityText) return false
        if (fillColor != other.fillColor) return false
        if (maxWidth != other.maxWidth) return false
        if (numberOfLines != other.numberOfLines) return false
        if (surface != other.surface) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + (maxWidth?.hashCode() ?: 0)
        result = 31 * result + (numberOfLines?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
