/*
 * Extends the shared carousel indicator settings with one extra colour for the current indicator.
 * It adds that colour after the base fields in parcels, equality, hashing and text output.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

open class BarsCarouselIndicatorAtomModel : BaseCarouselIndicatorAtomModel {

    var currentIndicatorColor: String? = null

    @JvmOverloads
    constructor(currentIndicatorColor: String? = null) : super() {
        this.currentIndicatorColor = currentIndicatorColor
    }

    /**
     * The base constructor reads every inherited field first, so currentIndicatorColor must stay
     * the last value that writeToParcel writes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        currentIndicatorColor = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(currentIndicatorColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarsCarouselIndicatorAtomModel) return false
        if (!super.equals(other)) return false

        if (currentIndicatorColor != other.currentIndicatorColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: with a base hash of h and a null colour, the result is 31 * h, since null
        // contributes 0.
        result = 31 * result + (currentIndicatorColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * A separate CREATOR is needed so that unparcelling yields this subclass rather than the base
     * indicator model.
     */
    companion object CREATOR : Parcelable.Creator<BarsCarouselIndicatorAtomModel> {
        override fun createFromParcel(parcel: Parcel): BarsCarouselIndicatorAtomModel {
            return BarsCarouselIndicatorAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<BarsCarouselIndicatorAtomModel?> {
            return arrayOfNulls(size)
        }
    }

}
