/*
 * Holds the data for a card with an image and a label at the top, a headline and body below, a
 * background image and an arrow button. It extends FTCardContainerMoleculeModel, which writes and
 * reads its part of the Parcel before the five fields of this class. It does not override
 * getChildren, so any child list comes from that parent class. equals and hashCode start from the
 * parent's result and then add the five fields.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A card with an image and a label on top, headline and body below, a background image on the
 * right and an arrow button.
 */
open class FTTopImageLabelBottomHBRightBgImageCardMoleculeModel : FTCardContainerMoleculeModel {
    /**
     * All five parts are nullable and default to null.
     */
    var image: ImageAtomModel? = null
    var arrowImage: ImageButtonMoleculeModel? = null
    var bgImage: ImageAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var label: LabelAtomModel? = null

    /**
     * Builds an empty card in which every extra part is null.
     */
    constructor() : super()

    /**
     * Two of the reads use the ImageAtomModel loader; their order puts image before bgImage, just
     * as writeToParcel does.
     */
    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        arrowImage = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        bgImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Writing label last keeps it in line with the last read in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(arrowImage, flags)
        parcel.writeParcelable(bgImage, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(label, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Both image and bgImage are compared, so two cards that differ only in their background image
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
        if (image != other.image) return false
        if (arrowImage != other.arrowImage) return false
        if (bgImage != other.bgImage) return false
        if (headlineBody != other.headlineBody) return false
        if (label != other.label) return false
        return true
    }

    /**
     * Starts from the parent's hash, so two cards whose extra fields match can still hash
     * differently through the parent part.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + arrowImage.hashCode()
        result = 31 * result + bgImage.hashCode()
        result = 31 * result + headlineBody.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTTopImageLabelBottomHBRightBgImageCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTopImageLabelBottomHBRightBgImageCardMoleculeModel = FTTopImageLabelBottomHBRightBgImageCardMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTTopImageLabelBottomHBRightBgImageCardMoleculeModel?> = arrayOfNulls(size)
    }
}
