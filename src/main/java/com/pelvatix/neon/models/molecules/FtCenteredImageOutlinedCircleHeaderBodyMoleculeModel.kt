/*
 * Holds the data for a view with an image centered in an outlined circle, with a headline and a
 * body label. Instances are built through the JvmOverloads constructor or rebuilt from a Parcel
 * through CREATOR. writeToParcel writes the base fields before this class's own. equals and
 * hashCode look only at state, circleColor, centerImage, headLine and body, so models that differ
 * only in circleOffColor, size or the circular dimensions compare equal and hash alike.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

public class FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel : BaseModel {
    public var circleColor: String? = null
    /**
     * The field-wise constructor does not take circleOffColor, size, circularWidth or
     * circularHeight; they are set by assignment or by the Parcel constructor.
     */
    public var circleOffColor: String? = null
    public var state: String? = null
    public var size: String? = null
    public var centerImage: ImageAtomModel? = null
    public var circularWidth: Int? = null
    public var circularHeight: Int? = null
    public var headLine: LabelAtomModel? = null
    public var body: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        state: String? = null,
        centerImage: ImageAtomModel? = null,
        circleColor: String? = null,
        headLine: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
    ) : super() {
        this.state = state
        this.centerImage = centerImage
        this.circleColor = circleColor
        this.headLine = headLine
        this.body = body
    }

    /**
     * super(parcel) consumes the base fields before anything here is read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        circleColor = parcel.readString()
        circleOffColor = parcel.readString()
        state = parcel.readString()
        size = parcel.readString()
        centerImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        circularWidth = parcel.readInt()
        circularHeight = parcel.readInt()
        circleColor = parcel.readString()
        headLine = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Checks base equality first, then the five fields in order, and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel) return false
        if (!super.equals(other)) return false

        if (state != other.state) return false
        if (circleColor != other.circleColor) return false
        if (centerImage != other.centerImage) return false
        if (headLine != other.headLine) return false
        if (body != other.body) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal models always hash alike, with null counting
     * as 0. With base hash h and all five fields null, the result is h·31^5, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (circleColor?.hashCode() ?: 0)
        result = 31 * result + (centerImage?.hashCode() ?: 0)
        result = 31 * result + (headLine?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    /**
     * Reflection includes all nine fields, including those that equals ignores.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields go first, matching the super(parcel) call in the Parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeValue(state)
        parcel.writeValue(circleColor)
        parcel.writeValue(centerImage)
        parcel.writeValue(headLine)
        parcel.writeValue(body)
    }

    /**
     * The contents hold no file descriptors, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel.
     */
    public companion object CREATOR : Parcelable.Creator<FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel {
            return FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel(parcel)
        }

        /**
         * Returns an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
