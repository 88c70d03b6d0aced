/*
 * Parcelable model of a homepage tile made of four optional parts: a headline-body block, an image
 * and two labels. The parts keep one fixed order in several places. The Parcel constructor and
 * writeToParcel must agree on it. getChildren returns the non-null parts in that order to whatever
 * walks the MoleculeContainer tree. equals and hashCode fold the parts in after the BaseModel
 * state. A part added to the class has to be added to each of these methods.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Homepage tile of a feature: a top headline-body block, a middle image and label, and a bottom
 * label, all optional.
 */
class LabelHomepageTileMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Each part may be null, and every method below skips or tolerates a null one.
     */
    var topHB: HeadlineBodyMoleculeModel? = null
    var middleImage: ImageAtomModel? = null
    var middleLabel: LabelAtomModel? = null
    var bottomLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The reads follow the write order, and each passes the class loader of its expected type.
        // middleLabel and bottomLabel share a type, so swapping their two reads would not fail; it
        // would quietly exchange the labels.
        topHB = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        middleImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        middleLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bottomLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeParcelable(topHB, flags)
        parcel.writeParcelable(middleImage, flags)
        parcel.writeParcelable(middleLabel, flags)
        parcel.writeParcelable(bottomLabel, flags)
    }

    /**
     * Builds a new list on every call and leaves out null parts. A tile with only a bottom label
     * returns one child, and an empty tile returns an empty list rather than null.
     */
    override fun getChildren(): List<BaseModel> =
        mutableListOf<BaseModel>().apply {
            topHB?.let { add(it) }
            middleImage?.let { add(it) }
            middleLabel?.let { add(it) }
            bottomLabel?.let { add(it) }
        }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelHomepageTileMoleculeModel) return false
        // BaseModel state is compared first, so a difference there makes two tiles unequal
        // whatever their parts hold.
        if (!super.equals(other)) return false
        if (topHB != other.topHB) return false
        if (middleImage != other.middleImage) return false
        if (middleLabel != other.middleLabel) return false
        if (bottomLabel != other.bottomLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 before adding a part's hash, with 0 for a
        // missing part. As a result, the same part placed in a different slot changes the result.
        result = 31 * result + (topHB?.hashCode() ?: 0)
        result = 31 * result + (middleImage?.hashCode() ?: 0)
        result = 31 * result + (middleLabel?.hashCode() ?: 0)
        result = 31 * result + (bottomLabel?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<LabelHomepageTileMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LabelHomepageTileMoleculeModel = LabelHomepageTileMoleculeModel(parcel)

        override fun newArray(size: Int): Array<LabelHomepageTileMoleculeModel?> = arrayOfNulls(size)
    }
}
