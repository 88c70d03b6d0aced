/*
 * Holds the data for a tooltip: two optional labels, an optional image and an optional position
 * string for that image. An instance is built either through the overloaded constructor or rebuilt
 * from a Parcel through CREATOR. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, after the BaseModel state. equals and hashCode both fold in the
 * superclass result and all four fields, so two models match only when the base state and every
 * field match.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTTooltipMoleculeModel : BaseModel {

    var descriptionText: LabelAtomModel? = null

    var tooltipDescription: LabelAtomModel? = null

    var image: ImageAtomModel? = null

    var imagePosition: String? = null

    @JvmOverloads
    constructor(

            descriptionText: LabelAtomModel? = null,

            tooltipDescription: LabelAtomModel? = null,

            image: ImageAtomModel? = null,

            imagePosition: String? = null) : super() {
        this.descriptionText = descriptionText
        this.tooltipDescription = tooltipDescription
        this.image = image
        this.imagePosition = imagePosition
    }

    /**
     * super(parcel) must run first because writeToParcel writes the base state before these
     * fields. The reads below then follow the write order, and reordering either side shifts every
     * later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // writeParcelable accepts null and readParcelable hands null back, so an absent label
        // round-trips as null.
        descriptionText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        tooltipDescription = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        imagePosition = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTooltipMoleculeModel) return false
        if (!super.equals(other)) return false

        if (descriptionText != other.descriptionText) return false
        if (tooltipDescription != other.tooltipDescription) return false
        if (image != other.image) return false
        if (imagePosition != other.imagePosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0. For example, with a base hash h and all four fields null, the
        // result is 31⁴·h, and Int overflow simply wraps.
        result = 31 * result + (descriptionText?.hashCode() ?: 0)
        result = 31 * result + (tooltipDescription?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the text by reflection over the instance's fields, so new fields appear without
        // editing this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(descriptionText, flags)
        parcel.writeParcelable(tooltipDescription, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeString(imagePosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<FTTooltipMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTooltipMoleculeModel {
            return FTTooltipMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTTooltipMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
