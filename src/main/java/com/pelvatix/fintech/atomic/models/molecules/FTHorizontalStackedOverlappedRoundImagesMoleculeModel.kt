/*
 * Holds the display settings for a row of overlapping round images and carries them through an
 * Android Parcel. The settings are the image models, a label on the right, how many images to
 * show, outline, fallback and background names, and a centering flag. The Parcel constructor lets
 * BaseModel read its own part first and then fills the fields. writeToParcel likewise calls
 * BaseModel before writing the fields. equals and hashCode add seven fields on top of BaseModel's
 * result, and toString prints the fields by reflection.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import org.apache.commons.lang3.builder.ToStringBuilder

class FTHorizontalStackedOverlappedRoundImagesMoleculeModel : BaseModel{
    var additionalRightLabel: LabelAtomModel? = null
    var type: String? = null
    var outlineCircleColor: String? = null
    var fallbackImage:  String? = null
    var backgroundImage: String? = null
    var noOfImagesToDisplay: Int? = null

    /**
     * Starts as false, and the parcel form stores it as one byte, so null and false both come back
     * as false.
     */
    var useCenterGravity: Boolean? = false
    /**
     * Starts as an empty list, but the primary constructor overwrites it with its argument. That
     * argument defaults to null, so a model built with no arguments holds null here.
     */
    var roundImageNames: List<FTBadgeImageWithRoundBgModel>? = java.util.ArrayList()

    /**
     * Java callers get one overload for each count of leading arguments, down to none. The
     * imagesToDisplay argument is stored in noOfImagesToDisplay.
     */
    @JvmOverloads
    constructor(roundImageNames: List<FTBadgeImageWithRoundBgModel>? = null,
        additionalRightLabel: LabelAtomModel? = null, type: String? = null,
        imagesToDisplay: Int? = null, outlineCircleColor: String? = null, fallbackImage: String? = null,
        backgroundImage: String? = null, useCenterGravity: Boolean? = false) {
        this.roundImageNames = roundImageNames
        this.additionalRightLabel = additionalRightLabel
        this.type = type
        this.noOfImagesToDisplay = imagesToDisplay
        this.outlineCircleColor = outlineCircleColor
        this.fallbackImage = fallbackImage
        this.backgroundImage = backgroundImage
        this.useCenterGravity = useCenterGravity
    }


    /**
     * Rebuilds a model from a parcel after BaseModel has read its own part; CREATOR calls this.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Items are read into a fresh list with the item class's loader so the nested parcelables
        // can be rebuilt.
        val roundImageNames = ArrayList<FTBadgeImageWithRoundBgModel>()
        parcel.readList(roundImageNames, FTBadgeImageWithRoundBgModel::class.java.classLoader)
        this.roundImageNames = roundImageNames
        // A second list is read and discarded.
        parcel.readList(ArrayList<FTBadgeImageWithRoundBgModel>(), FTBadgeImageWithRoundBgModel::class.java.classLoader)
        additionalRightLabel = parcel.readParcelable(LabelAtom::class.java.classLoader)
        type = parcel.readString()
        // readInt yields a plain number, so after unparcelling this field is never null.
        noOfImagesToDisplay = parcel.readInt()
        outlineCircleColor = parcel.readString()
        fallbackImage = parcel.readString()
        backgroundImage = parcel.readString()
        // Any nonzero byte reads as true.
        useCenterGravity = parcel.readByte().toInt() != 0
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Needs the exact same runtime class and BaseModel equality, then compares seven fields with
     * ==. For the list, == compares items in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTHorizontalStackedOverlappedRoundImagesMoleculeModel

        if (roundImageNames != other.roundImageNames) return false
        if (additionalRightLabel != other.additionalRightLabel) return false
        if (type != other.type) return false
        if (noOfImagesToDisplay != other.noOfImagesToDisplay) return false
        if (outlineCircleColor != other.outlineCircleColor) return false
        if (fallbackImage != other.fallbackImage) return false
        if (backgroundImage != other.backgroundImage) return false

        return true
    }

    /**
     * Starts from BaseModel's hash and folds in each field as 31 * result + hash, with 0 for null.
     * For example, a base of 1 and a null list give 31 * 1 + 0 = 31 before the next field.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (roundImageNames?.hashCode() ?: 0)
        result = 31 * result + (additionalRightLabel?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (noOfImagesToDisplay?.hashCode() ?: 0)
        result = 31 * result + (outlineCircleColor?.hashCode() ?: 0)
        result = 31 * result + (fallbackImage?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text by reflection over the fields, so new fields show up without changes here.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * BaseModel writes first, then the fields follow in the order below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(roundImageNames)
        parcel.writeValue(additionalRightLabel)
        parcel.writeString(type)
        // Writes the count only when it is set, so a null count adds nothing to the parcel.
        noOfImagesToDisplay?.let { parcel.writeInt(it) }
        parcel.writeString(outlineCircleColor)
        parcel.writeString(fallbackImage)
        parcel.writeString(backgroundImage)
        // Null and false both become byte 0.
        parcel.writeByte(if (useCenterGravity == true) 1.toByte() else 0)
    }

    /**
     * Android finds this companion by the CREATOR name and uses it to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<FTHorizontalStackedOverlappedRoundImagesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTHorizontalStackedOverlappedRoundImagesMoleculeModel {
            return FTHorizontalStackedOverlappedRoundImagesMoleculeModel(parcel)
        }

        /**
         * Gives an array of nulls of the asked size, as Parcelable arrays need.
         */
        override fun newArray(size: Int): Array<FTHorizontalStackedOverlappedRoundImagesMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
