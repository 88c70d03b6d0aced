/*
 * Holds the data for an image next to a label, with settings for vertical alignment, top margin,
 * fill colour, corner radius and a flag about the label colour. The image and the label are its
 * only children. The alignment travels through a Parcel as the enum constant's name, and
 * cornerRadius is written as a boxed value so that null is kept distinct from 0. All seven
 * properties take part in equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * An image beside a label, optionally on a filled rounded background. The image is tinted with
 * the label colour unless ignoreLabelColor is set.
 */
open class FTImageLabelMoleculeModel : BaseModel, MoleculeContainer {
    var image: ImageAtomModel? = null
    var label: LabelAtomModel? = null
    /**
     * Defaults to center when the model is built with no value for it.
     */
    var imageVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center
    var imageTopMargin: Int = 0
    var fillColor: String? = null
    /**
     * Nullable, so the absence of a radius is kept apart from a radius of 0.
     */
    var cornerRadius: Int? = null
    var ignoreLabelColor: Boolean = false

    constructor() : super()

    override fun getChildren(): List<BaseModel> = listOfNotNull(image, label)

    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // valueOf needs an exact constant name and throws IllegalArgumentException for any other
        // text; a null string falls back to the current value, center.
        imageVerticalAlignment = FTVerticalAlignment.valueOf(parcel.readString() ?: imageVerticalAlignment.name)
        imageTopMargin = parcel.readInt()
        fillColor = parcel.readString()
        // readValue returns the boxed value or null, and the safe cast leaves cornerRadius null
        // instead of failing if the slot holds something else.
        cornerRadius = parcel.readValue(Int::class.java.classLoader) as? Int
        ignoreLabelColor = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(label, flags)
        // The name is written, not the ordinal, and it is read back by that same name.
        parcel.writeString(imageVerticalAlignment.name)
        parcel.writeInt(imageTopMargin)
        parcel.writeString(fillColor)
        // writeValue records a type tag with the value, so both null and 12 survive the round trip
        // as null and 12.
        parcel.writeValue(cornerRadius)
        parcel.writeByte(if (ignoreLabelColor) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTImageLabelMoleculeModel
        if (image != other.image) return false
        if (label != other.label) return false
        if (imageVerticalAlignment != other.imageVerticalAlignment) return false
        if (imageTopMargin != other.imageTopMargin) return false
        if (fillColor != other.fillColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (ignoreLabelColor != other.ignoreLabelColor) return false
        return true
    }

    /**
     * An unset fillColor or cornerRadius adds 0 to the sum, and imageTopMargin adds its own value,
     * because an Int hashes to itself.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + imageVerticalAlignment.hashCode()
        result = 31 * result + imageTopMargin.hashCode()
        result = 31 * result + fillColor.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + ignoreLabelColor.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTImageLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTImageLabelMoleculeModel = FTImageLabelMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTImageLabelMoleculeModel?> = arrayOfNulls(size)
    }
}
