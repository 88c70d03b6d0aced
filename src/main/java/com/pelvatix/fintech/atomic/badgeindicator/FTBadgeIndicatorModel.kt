/*
 * Holds a badge indicator's display settings as a parcelable, comparable model built on
 * FTBaseModel. Fields go into a Parcel after the base class's own data, in one fixed order. The
 * parcel constructor and writeToParcel must therefore change together, or every later field is
 * read from the wrong slot. Equality and hashing cover the same eight fields plus the base state.
 */
package com.pelvatix.fintech.atomic.badgeindicator

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.FTBaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTBadgeIndicatorModel : FTBaseModel {

    var type: String? = null

    var hideDot: String? = null

    var number: String? = null

    /**
     * This is nullable here, but it travels through a Parcel as a plain float, so a null size
     * comes back as 0f after a round trip.
     */
    var size: Float? = null

    var fillColor: String? = null

    var textColor: String? = null

    var leadingCharacter: String? = null

    var surface: String? = null

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality requires the other object to be an FTBadgeIndicatorModel, or a subclass of it, with
     * equal base state and equal values in all eight fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTBadgeIndicatorModel) return false
        if (!super.equals(other)) return false
        if (type != other.type) return false
        if (hideDot != other.hideDot) return false
        if (size != other.size) return false
        if (fillColor != other.fillColor) return false
        if (textColor != other.textColor) return false
        if (number != other.number) return false
        if (leadingCharacter != other.leadingCharacter) return false
        if (surface != other.surface) return false
        return true
    }

    /**
     * Folds each field in with the 31 multiplier, counting null as 0. The field order differs from
     * equals, which changes only the numeric result and not its agreement with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (hideDot?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (leadingCharacter?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field by reflection, so new fields appear in the output without changes
        // here.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, right after the base
     * constructor consumes the base data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readString()
        hideDot = parcel.readString()
        number = parcel.readString()
        size = parcel.readFloat()
        fillColor = parcel.readString()
        textColor = parcel.readString()
        leadingCharacter = parcel.readString()
        surface = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(hideDot)
        parcel.writeString(number)
        // A Parcel float cannot hold null, so a missing size is written as 0f.
        parcel.writeFloat(size ?: 0f)
        parcel.writeString(fillColor)
        parcel.writeString(textColor)
        parcel.writeString(leadingCharacter)
        parcel.writeString(surface)
    }

    /**
     * Android finds this CREATOR when it rebuilds the model from a Parcel, for example when the
     * model is passed in a Bundle.
     */
    companion object CREATOR : Parcelable.Creator<FTBadgeIndicatorModel> {
        override fun createFromParcel(parcel: Parcel): FTBadgeIndicatorModel {
            return FTBadgeIndicatorModel(parcel)
        }

        override fun newArray(size: Int): Array<FTBadgeIndicatorModel?> {
            return arrayOfNulls(size)
        }
    }
}
