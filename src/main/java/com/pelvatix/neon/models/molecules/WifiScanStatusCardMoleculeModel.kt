/*
 * Holds the parts of a status card and moves them through an Android Parcel: a top image, a
 * headline label, two badge labels, an image-label molecule and an image button. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, after the base
 * model's own data, so the two must change together. Equality and hashing cover the base model
 * plus all six fields, and toString reflects over every field.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang.builder.ToStringBuilder

class WifiScanStatusCardMoleculeModel : BaseModel {
    var topImage: ImageAtomModel? = null
    var headlineTitle: LabelAtomModel? = null
    var badgeOne: FTLabelAtomModel? = null
    var badgeTwo: FTLabelAtomModel? = null
    var imageLabel: FTImageLabelMoleculeModel? = null
    var imageButton: ImageButtonMoleculeModel? = null

    /**
     * Builds a card from code rather than from a Parcel. It takes one badge argument instead of
     * two, and the base model is set up through its no-argument constructor.
     */
    constructor(
        topImage: ImageAtomModel? = null,
        headlineTitle: LabelAtomModel? = null,
        badgeItem: FTLabelAtomModel? = null,
        imageLabel: FTImageLabelMoleculeModel? = null,
        imageButton: ImageButtonMoleculeModel? = null
    ) {
        this.topImage = topImage
        this.headlineTitle = headlineTitle
        // The single badge item fills both badge slots
        this.badgeOne = badgeItem
        this.badgeTwo = badgeItem
        this.imageLabel = imageLabel
        this.imageButton = imageButton
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WifiScanStatusCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): WifiScanStatusCardMoleculeModel {
            return WifiScanStatusCardMoleculeModel(parcel)
        }
        override fun newArray(size: Int): Array<WifiScanStatusCardMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiScanStatusCardMoleculeModel) return false
        // Fields are compared only after the base model agrees, so two cards with equal fields but
        // different base data are not equal.
        if (!super.equals(other)) return false

        if (topImage != other.topImage) return false
        if (headlineTitle != other.headlineTitle) return false
        if (badgeOne != other.badgeOne) return false
        if (badgeTwo != other.badgeTwo) return false
        if (imageLabel != other.imageLabel) return false
        if (imageButton != other.imageButton) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with a base hash of 1 and all six fields null, each step multiplies by 31 and
        // adds 0, giving 31^6 = 887,503,681. Larger values wrap around on Int overflow.
        var result = super.hashCode()
        result = 31 * result + (topImage?.hashCode() ?: 0)
        result = 31 * result + (headlineTitle?.hashCode() ?: 0)
        result = 31 * result + (badgeOne?.hashCode() ?: 0)
        result = 31 * result + (badgeTwo?.hashCode() ?: 0)
        result = 31 * result + (imageLabel?.hashCode() ?: 0)
        result = 31 * result + (imageButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both badge slots are written even when they hold the same object, so after reading back they
     * become separate instances. A null field is written as a null marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topImage, flags)
        parcel.writeParcelable(headlineTitle, flags)
        parcel.writeParcelable(badgeOne, flags)
        parcel.writeParcelable(badgeTwo, flags)
        parcel.writeParcelable(imageLabel, flags)
        parcel.writeParcelable(imageButton, flags)
    }

    constructor(parcel: Parcel): super(parcel) {
        topImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        headlineTitle = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        badgeOne = parcel.readParcelable(FTLabelAtomModel::class.java.classLoader)
        badgeTwo = parcel.readParcelable(FTLabelAtomModel::class.java.classLoader)
        imageLabel = parcel.readParcelable(FTImageLabelMoleculeModel::class.java.classLoader)
        imageButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
    }
}
