/*
 * Models a badge made of text and an image name, with a line count kept as a string, plus the fill
 * color and corner radius that the Card interface requires. The parcel constructor reads text,
 * image and numberoflines after the superclass state, in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.Card
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTBadgeWithImageModel : BaseModel, Card {
    var text : String? = null
    var image: String? = null
    var numberoflines: String? = null

    /**
     * These Card properties are not compared in equals or hashCode, so two badges that differ only
     * here compare equal.
     */
    override var fillColor: String? = null
    override var cornerRadius: Int? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString()
        image = parcel.readString()
        numberoflines = parcel.readString()
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check rather than an exact class check, and the class is open, so a subclass
        // instance with the same fields can compare equal.
        if (other !is FTBadgeWithImageModel) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (image != other.image) return false
        if (numberoflines != other.numberoflines) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (numberoflines?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(image)
        parcel.writeString(numberoflines)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FTBadgeWithImageModel> {
        override fun createFromParcel(parcel: Parcel): FTBadgeWithImageModel {
            return FTBadgeWithImageModel(parcel)
        }

        override fun newArray(size: Int): Array<FTBadgeWithImageModel?> {
            return arrayOfNulls(size)
        }
    }

}
