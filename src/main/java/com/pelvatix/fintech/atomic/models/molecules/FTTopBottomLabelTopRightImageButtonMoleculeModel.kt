/*
 * Holds the data for two labels stacked on the left with an image button at the top right.
 * getChildren returns whichever of the three parts are set, top label first. The parts are written
 * to and read from a Parcel in the same order: top label, bottom label, image button. Equality
 * requires the exact same class, a matching base part and all three parts to be equal.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Two labels stacked on the left and an image button at the top right.
 */
open class FTTopBottomLabelTopRightImageButtonMoleculeModel : BaseModel, MoleculeContainer {
    var topLabel: LabelAtomModel? = null
    var bottomLabel: LabelAtomModel? = null
    var imageButton: ImageButtonMoleculeModel? = null

    constructor() : super()

    /**
     * With only the image button set, the list has a single entry.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(topLabel, bottomLabel, imageButton)

    /**
     * Both labels use the LabelAtomModel class loader, and the order of the two reads decides
     * which one becomes topLabel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        topLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bottomLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        imageButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topLabel, flags)
        parcel.writeParcelable(bottomLabel, flags)
        parcel.writeParcelable(imageButton, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Swapping the top and bottom labels makes two models unequal, because each slot is compared
     * with its own counterpart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTTopBottomLabelTopRightImageButtonMoleculeModel
        if (topLabel != other.topLabel) return false
        if (bottomLabel != other.bottomLabel) return false
        if (imageButton != other.imageButton) return false
        return true
    }

    /**
     * As in the other models, each null part adds 0 after the running value is multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + topLabel.hashCode()
        result = 31 * result + bottomLabel.hashCode()
        result = 31 * result + imageButton.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTTopBottomLabelTopRightImageButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTopBottomLabelTopRightImageButtonMoleculeModel = FTTopBottomLabelTopRightImageButtonMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTTopBottomLabelTopRightImageButtonMoleculeModel?> = arrayOfNulls(size)
    }
}
