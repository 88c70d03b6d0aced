/*
 * Pairs a headline-body-button molecule with an image, exposes both as children, and carries them
 * through an Android Parcel after the base state, headline block first and image second, in the
 * same order on read and write.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A headline, body and button beside an image.
 */
open class ActionDetailWithImageMoleculeModel : BaseModel, MoleculeContainer {
    var headlineBodyButton: HeadlineBodyButtonMoleculeModel? = null
    var image: ImageAtomModel? = null

    constructor() : super()

    /**
     * Holds zero, one or two entries; a null part is left out rather than listed as null.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(headlineBodyButton, image)

    constructor(parcel: Parcel) : super(parcel) {
        // Each read uses the declared type's class loader to rebuild the concrete class that
        // writeParcelable recorded.
        headlineBodyButton = parcel.readParcelable(HeadlineBodyButtonMoleculeModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBodyButton, flags)
        parcel.writeParcelable(image, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ActionDetailWithImageMoleculeModel
        return headlineBodyButton == other.headlineBodyButton && image == other.image
    }

    /**
     * Hashes the list of non-null children; with both parts null the list hash is 1, giving 31
     * times the base hash plus 1. Equal models have equal child lists, so this stays in step with
     * equals.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + getChildren().hashCode()

    companion object CREATOR : Parcelable.Creator<ActionDetailWithImageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ActionDetailWithImageMoleculeModel = ActionDetailWithImageMoleculeModel(parcel)
        override fun newArray(size: Int): Array<ActionDetailWithImageMoleculeModel?> = arrayOfNulls(size)
    }
}
