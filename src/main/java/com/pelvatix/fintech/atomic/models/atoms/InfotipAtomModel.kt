/*
 * Holds the four texts of an info tooltip (title, body, close label and accessibility text) and
 * carries them across Android parcels on top of the BaseModel state. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, after the superclass has handled its
 * own part. The CREATOR companion lets the framework rebuild instances. Equality and hashing
 * combine the superclass result with all four strings.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class InfotipAtomModel : BaseModel {
    var tooltipTitleText: String?=null
    var tooltipContentText: String?=null
    var closeText: String?=null
    var accessibilityText: String?=null

    constructor(tooltipTitleText: String?=null,
                tooltipContentText: String?=null,
                closeText: String?=null,
                accessibilityText: String?=null) : super() {
        this.tooltipTitleText = tooltipTitleText
        this.tooltipContentText = tooltipContentText
        this.closeText = closeText
        this.accessibilityText = accessibilityText
    }

    /**
     * Order must match writeToParcel: super first, then title, content, close and accessibility
     * text; swapping two writes would silently swap their values on restore.
     */
    constructor(parcel: Parcel) : super(parcel) {
        tooltipTitleText = parcel.readString()
        tooltipContentText = parcel.readString()
        closeText = parcel.readString()
        accessibilityText = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(tooltipTitleText)
        parcel.writeString(tooltipContentText)
        parcel.writeString(closeText)
        parcel.writeString(accessibilityText)
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base one, then
     * defers to BaseModel before comparing the four strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as InfotipAtomModel

        if (tooltipTitleText != other.tooltipTitleText) return false
        if (tooltipContentText != other.tooltipContentText) return false
        if (closeText != other.closeText) return false
        if (accessibilityText != other.accessibilityText) return false

        return true
    }

    /**
     * Folds each string into the superclass hash with multiplier 31, a null field adding 0; e.g. a
     * superclass hash of 1 with all fields null gives 31^4 = 923521.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (tooltipTitleText?.hashCode() ?: 0)
        result = 31 * result + (tooltipContentText?.hashCode() ?: 0)
        result = 31 * result + (closeText?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Named CREATOR so the Android framework finds it as the static Parcelable.Creator when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<InfotipAtomModel> {
        override fun createFromParcel(parcel: Parcel): InfotipAtomModel {
            return InfotipAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<InfotipAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
