/*
 * Holds the data for a centered loader view: a circle with a diameter, on and off colors and a
 * state string, plus an image and headline and body labels. Instances travel through an Android
 * Parcel. writeToParcel appends the BaseModel fields and then this class's own fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must change together. equals and hashCode cover the same seven fields on top of the base
 * class.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang.builder.ToStringBuilder

public class FtCenterLoaderMoleculeModel : BaseModel {
    /**
     * Defaults to 200 here and in the field-wise constructor, so a model built without a diameter
     * argument still has 200.
     */
    public var diameter: Int = 200
    public var circleColor: String? = null
    public var circleOffColor: String? = null
    public var state: String? = null
    public var centerImage: ImageAtomModel? = null
    public var headline: LabelAtomModel? = null
    public var body: LabelAtomModel? = null

    /**
     * super(parcel) consumes the base fields first; the reads below must follow writeToParcel's
     * order exactly, with diameter last, or every later value shifts.
     */
    constructor(parcel: Parcel) : super(parcel) {
        circleColor = parcel.readString()
        circleOffColor = parcel.readString()
        state = parcel.readString()
        // Each nested parcelable is rebuilt with the class loader of its own atom class.
        centerImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        diameter = parcel.readInt()
    }

    /**
     * Every parameter has a default, so Kotlin callers can name only what they need; a call with
     * no arguments leaves every field null and diameter at 200.
     */
    constructor(
        circleColor: String? = null,
        circleOffColor: String? = null,
        state: String? = null,
        centerImage: ImageAtomModel? = null,
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        diameter: Int = 200
    ) : super() {
        this.circleColor = circleColor
        this.circleOffColor = circleOffColor
        this.state = state
        this.centerImage = centerImage
        this.headline = headline
        this.body = body
        this.diameter = diameter
    }

    /**
     * Equal only when the base class agrees and all seven fields match; the nested atoms are
     * compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FtCenterLoaderMoleculeModel) return false
        if (!super.equals(other)) return false
        if (circleColor != other.circleColor) return false
        if (circleOffColor != other.circleOffColor) return false
        if (state != other.state) return false
        if (centerImage != other.centerImage) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (diameter != other.diameter) return false
        return true
    }

    /**
     * Mixes the base hash with each field by the multiply-by-31 step, with null counting as 0. For
     * base hash h, all fields null and diameter 200, the result is h·31^7 + 200, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (circleColor?.hashCode() ?: 0)
        result = 31 * result + (circleOffColor?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (centerImage?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + diameter.hashCode()
        return result
    }


    /**
     * Builds the text by reflection over every field.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Writes the base fields first, then these seven in the order the Parcel constructor reads
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(circleColor)
        parcel.writeString(circleOffColor)
        parcel.writeString(state)
        // writeParcelable accepts a null atom, and readParcelable turns it back into null.
        parcel.writeParcelable(centerImage, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeInt(diameter)
    }

    override fun describeContents(): Int {
        // The contents hold no file descriptors, so this returns 0.
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel.
     */
    public companion object CREATOR : Parcelable.Creator<FtCenterLoaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtCenterLoaderMoleculeModel {
            return FtCenterLoaderMoleculeModel(parcel)
        }

        /**
         * Returns an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<FtCenterLoaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
