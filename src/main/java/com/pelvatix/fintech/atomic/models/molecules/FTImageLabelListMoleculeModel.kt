/*
 * Holds the data for a headline and an image shown above a list of labels. getChildren flattens
 * all of them into one list: first the headline and the image if they are present, then every
 * label in order. When passed in a Parcel, the list travels as a typed list of LabelAtomModel.
 * equals and hashCode compare the list as a whole, so the order of the labels matters.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A headline and an image above a list of labels.
 */
open class FTImageLabelListMoleculeModel : BaseModel, MoleculeContainer {
    var headline: LabelAtomModel? = null
    var image: ImageAtomModel? = null
    /**
     * May be null or empty; both give no label children.
     */
    var listOfLabels: List<LabelAtomModel>? = null

    constructor() : super()

    /**
     * Nulls among the headline and image are dropped, but entries of the list are added as they
     * stand; with a headline, no image and two labels, the result has three entries.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull<BaseModel>(headline, image) + (listOfLabels ?: emptyList())

    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // createTypedArrayList rebuilds each entry with LabelAtomModel.CREATOR, and it returns
        // null when a null list was written.
        listOfLabels = parcel.createTypedArrayList(LabelAtomModel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(image, flags)
        // Must stay after the two parcelables so that it lines up with the read order in the
        // constructor.
        parcel.writeTypedList(listOfLabels)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTImageLabelListMoleculeModel
        if (headline != other.headline) return false
        if (image != other.image) return false
        // List equality compares the entries pairwise in order, so the same labels in a different
        // order are not equal.
        if (listOfLabels != other.listOfLabels) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + headline.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + listOfLabels.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTImageLabelListMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTImageLabelListMoleculeModel = FTImageLabelListMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTImageLabelListMoleculeModel?> = arrayOfNulls(size)
    }
}
