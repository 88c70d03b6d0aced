/*
 * Adds one middle molecule to the header, footer and anchors of ThreeLayerStyleTemplateModel. It
 * sends the middle molecule through an Android Parcel after the parent's fields and reads it back
 * in the same place.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * Header, one middle molecule and footer.
 */
open class ThreeLayerTemplateModel : ThreeLayerStyleTemplateModel {

    var middleMolecule: BaseModel? = null

    /**
     * Returns header, middle and footer with nulls dropped, whatever the anchor flags; with only a
     * middle molecule the list has one entry.
     */
    override val rootMolecules: List<BaseModel>
        get() = listOfNotNull(header, middleMolecule, footer)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        middleMolecule = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(middleMolecule, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ThreeLayerTemplateModel
        return middleMolecule == other.middleMolecule
    }

    /**
     * Folds the middle molecule's hash into the parent's, using 0 for null.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (middleMolecule?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<ThreeLayerTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ThreeLayerTemplateModel = ThreeLayerTemplateModel(parcel)
        override fun newArray(size: Int): Array<ThreeLayerTemplateModel?> = arrayOfNulls(size)
    }
}
