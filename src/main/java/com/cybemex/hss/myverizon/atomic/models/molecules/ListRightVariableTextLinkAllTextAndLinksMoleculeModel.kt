/*
 * Models a list row built from an eyebrow-headline-body-link molecule and a right-hand label, both
 * of them optional. Callers reach the pair through getChildren in a fixed order. Equality and
 * hashing combine the base fields with both children. The model crosses process boundaries through
 * a Parcel, where writeToParcel and the parcel constructor must handle the base fields first and
 * then the two children in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListRightVariableTextLinkAllTextAndLinksMoleculeModel : BaseModel, MoleculeContainer {

    var eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMoleculeModel? = null
    var rightLinkText: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMoleculeModel? = null,
        rightLinkText: LabelAtomModel? = null
    ) : super() {
        this.eyebrowHeadlineBodyLinkText = eyebrowHeadlineBodyLinkText
        this.rightLinkText = rightLinkText
    }

    // Base fields come first in the parcel, matching writeToParcel.
    constructor(parcel: Parcel) : super(parcel) {
        eyebrowHeadlineBodyLinkText = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
        rightLinkText = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Returns only the non-null children, with the eyebrow molecule before the right label, so a
     * model with neither set yields an empty list.
     */
    override fun getChildren(): List<BaseModel> = arrayListOf<BaseModel>().apply {
        if (eyebrowHeadlineBodyLinkText != null) add(eyebrowHeadlineBodyLinkText!!)
        if (rightLinkText != null) add(rightLinkText!!)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableTextLinkAllTextAndLinksMoleculeModel

        if (eyebrowHeadlineBodyLinkText != other.eyebrowHeadlineBodyLinkText) return false
        if (rightLinkText != other.rightLinkText) return false

        return true
    }

    /**
     * Mixes the base hash with each field, counting null as 0; for example a base hash of 1, an
     * eyebrow hash of 2 and no label give 31*1+2 = 33, then 31*33+0 = 1023.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrowHeadlineBodyLinkText?.hashCode() ?: 0)
        result = 31 * result + (rightLinkText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * This order must match the parcel constructor, and a null child is written as null and read
     * back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLinkText, flags)
        parcel.writeParcelable(rightLinkText, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListRightVariableTextLinkAllTextAndLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableTextLinkAllTextAndLinksMoleculeModel {
            return ListRightVariableTextLinkAllTextAndLinksMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableTextLinkAllTextAndLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
