/*
 * Holds up to four optional labels (headline, sub-headline, body and a plan label), exposes them
 * as children of a molecule container, and carries them through an Android Parcel. On both write
 * and read, the base model's fields come first, followed by headline, subHeadline, body and
 * planLabel in that fixed order. Any label added later must be placed at the same position in
 * writeToParcel and in the Parcel constructor. Equality and hashing cover the base model plus all
 * four labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class LockupsPlanSMLXLMoleculeModel : BaseModel , MoleculeContainer {

    var headline: LabelAtomModel? = null
    var subHeadline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var planLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null,
        subHeadline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        planLabel: LabelAtomModel? = null
    ) {
        this.headline = headline
        this.subHeadline = subHeadline
        this.body = body
        this.planLabel = planLabel
    }

    /**
     * super consumes the base fields first, and then the four reads mirror writeToParcel exactly.
     * Reading planLabel before body, for instance, would swap their contents.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        planLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Requiring the exact same runtime class means a subclass instance is never equal to an
        // instance of this class, even with identical labels.
        if (javaClass != other?.javaClass)
            return false
        if (!super.equals(other))
            return false

        other as LockupsPlanSMLXLMoleculeModel

        if (headline != other.headline)
            return false
        if (body != other.body)
            return false
        if (subHeadline != other.subHeadline)
            return false
        if (planLabel != other.planLabel)
            return false
        return true
    }

    /**
     * Builds a fresh list on each call, skipping null labels. With only planLabel set the result
     * holds one element; with all four set it holds headline, subHeadline, body, planLabel.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val childrenList = mutableListOf<BaseModel>()
        headline?.let {
            childrenList += it
        }
        subHeadline?.let {
            childrenList += it
        }
        body?.let {
            childrenList += it
        }
        planLabel?.let {
            childrenList += it
        }
        return childrenList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the same four labels that equals compares, with null counted as 0, keeping
        // equal models at equal hash codes.
        result = (31 * result) + (headline?.hashCode() ?: 0)
        result = (31 * result) + (body?.hashCode() ?: 0)
        result = (31 * result) + (subHeadline?.hashCode() ?: 0)
        result = (31 * result) + (planLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Writes parent fields before the labels, matching the Parcel constructor, which reads them
     * through super(parcel) first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(subHeadline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(planLabel, flags)
    }

    /**
     * Named CREATOR so Android can find this Parcelable.Creator as a static field; newArray
     * returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LockupsPlanSMLXLMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LockupsPlanSMLXLMoleculeModel {
            return LockupsPlanSMLXLMoleculeModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<LockupsPlanSMLXLMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
