/*
 * Models a link molecule made of an optional label atom and an optional image atom, and makes both
 * available as children and through Android parceling. Equality, hashing and parceling all handle
 * the base model first, then the label, then the image. The parcel constructor reads them in that
 * same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

open class ExternalLinkMoleculeModel : BaseModel, MoleculeContainer {

    var labelAtomModel: LabelAtomModel? = null
    var imageAtomModel: ImageAtomModel? = null

    @JvmOverloads
    constructor(labelAtomModel: LabelAtomModel? = null, imageAtomModel: ImageAtomModel? = null) : super() {
        this.labelAtomModel = labelAtomModel
        this.imageAtomModel = imageAtomModel
    }

    constructor(parcel: Parcel) : super(parcel) {
        labelAtomModel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        imageAtomModel = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }


    /**
     * Returns the label and then the image, leaving out whichever is null, so with neither set the
     * list is empty.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val childList: MutableList<BaseModel> = mutableListOf()
        labelAtomModel?.run {
            childList.add(this)
        }

        imageAtomModel?.run {
            childList.add(this)
        }

        return childList
    }


    /**
     * Parcelable methods
     */

    override fun describeContents(): Int {
        // 0 means the parceled content holds no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExternalLinkMoleculeModel

        if (labelAtomModel != other.labelAtomModel) return false
        if (imageAtomModel != other.imageAtomModel) return false

        return true
    }

    /**
     * Uses the standard 31-multiplier combination over the base hash and both atoms, counting null
     * as 0, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (labelAtomModel?.hashCode() ?: 0)
        result = 31 * result + (imageAtomModel?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes base state, then the label, then the image. Changing this order requires the same
     * change in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(labelAtomModel, flags)
        dest.writeParcelable(imageAtomModel, flags)
    }


    /**
     * The companion's name makes it the static CREATOR field that Android uses to recreate this
     * model from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExternalLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ExternalLinkMoleculeModel {
            return ExternalLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ExternalLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
