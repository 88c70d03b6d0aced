/*
 * Holds the data for an image placed beside or above a card whose body is a stack of molecules.
 * Only the image and the stack are reported as children, so a walk over the tree reaches both of
 * them. imagePosition is plain text and is not checked here. The model is written to and read from
 * a Parcel in one fixed order, and it takes part in equality and hashing field by field.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * An image beside (or above) a card whose content is a stack of molecules; imagePosition says
 * where the image goes.
 */
open class FTImageAndCardMoleculeModel : BaseModel, MoleculeContainer {
    /**
     * Free text that nothing in this class checks; null is allowed and is carried through a parcel
     * as null.
     */
    var imagePosition: String? = null
    var image: ImageAtomModel? = null
    var container: StackModel? = null

    constructor() : super()

    /**
     * Either child may be missing: with only the image set, the list has one entry.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(image, container)

    /**
     * The order is the base part, then imagePosition, image and container, the same order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : super(parcel) {
        imagePosition = parcel.readString()
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        container = parcel.readParcelable(StackModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(imagePosition)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(container, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Two models are equal only when both are exactly this class, the base part matches and all
     * three properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTImageAndCardMoleculeModel
        if (imagePosition != other.imagePosition) return false
        if (image != other.image) return false
        if (container != other.container) return false
        return true
    }

    /**
     * A null property adds 0 to the 31-based sum, so a model with no image and no container
     * differs only through imagePosition and the base hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + imagePosition.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + container.hashCode()
        return result
    }

    /**
     * The creator Android calls to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FTImageAndCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTImageAndCardMoleculeModel = FTImageAndCardMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTImageAndCardMoleculeModel?> = arrayOfNulls(size)
    }
}
