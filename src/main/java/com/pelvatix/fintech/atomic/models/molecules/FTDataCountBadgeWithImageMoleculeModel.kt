/*
 * Holds the data for a badge molecule made of a count label, a description label and an image
 * badge, each of which may be null. Every field is written to a Parcel after the base model's data
 * and read back in the same order. equals and hashCode cover the same three fields on top of the
 * base model's own checks. getChildren lists whichever of the three parts are set, so code that
 * walks a molecule tree can reach them.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

class FTDataCountBadgeWithImageMoleculeModel : BaseModel, MoleculeContainer {

    var count : LabelAtomModel? = null
    var description : LabelAtomModel? = null
    var imageBadge : FTBadgeWithImageModel? = null

 @JvmOverloads
 constructor(count: LabelAtomModel? = null, description: LabelAtomModel? = null, imageBadge: FTBadgeWithImageModel? = null) {
  this.count = count
  this.description = description
  this.imageBadge = imageBadge
 }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check rather than an exact class check, so a subclass instance can compare equal
        // if the base and field checks pass.
        if (other !is FTDataCountBadgeWithImageMoleculeModel) return false
        if (!super.equals(other)) return false

        if (count != other.count) return false
        if (description != other.description) return false
        if (imageBadge != other.imageBadge) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageBadge?.hashCode() ?: 0)
        return result
    }

    /**
     * Must read in the order writeToParcel writes: base data, count, description, imageBadge.
     */
    constructor(parcel: Parcel) : super(parcel) {
        count = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        description = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        imageBadge = parcel.readParcelable(FTBadgeWithImageModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(count, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(imageBadge, flags)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * The CREATOR companion is the object Android's Parcelable lookup uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FTDataCountBadgeWithImageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTDataCountBadgeWithImageMoleculeModel {
            return FTDataCountBadgeWithImageMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTDataCountBadgeWithImageMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Children keep the order count, description, imageBadge and skip nulls, so a model with only
     * a description gives a one-element list.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            if (count != null) add(count!!)
            if (description != null) add(description!!)
            if (imageBadge != null) add(imageBadge!!)

        }
    }

}
