/*
 * Holds the data for a tile with an image on top, a label below and an action. Only the image and
 * the label are returned as children; the action is stored and parcelled alongside them but is not
 * among the children. All three fields travel through a Parcel in one order and take part in
 * equals and hashCode.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A tile with an image on top and a label below; tapping it runs action.
 */
open class FTTopImageBottomLabelTileMoleculeModel : BaseModel, MoleculeContainer {
    var topImage: ImageAtomModel? = null
    var bottomLabel: LabelAtomModel? = null
    /**
     * Nullable, so a tile can carry no action at all.
     */
    var action: ActionModel? = null

    constructor() : super()

    /**
     * The action is left out of this list, so a walk over the children never reaches it.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(topImage, bottomLabel)

    /**
     * The action is read last, matching where writeToParcel writes it.
     */
    constructor(parcel: Parcel) : super(parcel) {
        topImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        bottomLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topImage, flags)
        parcel.writeParcelable(bottomLabel, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Two tiles with the same image and label but different actions are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTTopImageBottomLabelTileMoleculeModel
        if (topImage != other.topImage) return false
        if (bottomLabel != other.bottomLabel) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + topImage.hashCode()
        result = 31 * result + bottomLabel.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTTopImageBottomLabelTileMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTopImageBottomLabelTileMoleculeModel = FTTopImageBottomLabelTileMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTTopImageBottomLabelTileMoleculeModel?> = arrayOfNulls(size)
    }
}
