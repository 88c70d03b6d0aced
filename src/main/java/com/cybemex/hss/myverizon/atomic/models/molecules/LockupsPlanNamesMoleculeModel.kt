/*
 * Holds up to three optional labels (headline, sub-headline and body), lets a container walk them
 * as children, and carries them across an Android Parcel. The base model's fields are written and
 * read first, then the three labels in headline, sub-headline, body order. Both the writer and the
 * Parcel constructor must keep that order. Equality and hashing use the base model plus all three
 * labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class LockupsPlanNamesMoleculeModel : BaseModel, MoleculeContainer {

    var headline: LabelAtomModel? = null
    var subHeadline: LabelAtomModel? = null
    var body: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null,
        subHeadline: LabelAtomModel? = null,
        body: LabelAtomModel? = null
    ) {
        this.headline = headline
        this.subHeadline = subHeadline
        this.body = body
    }

    /**
     * Reads the labels in the same headline, subHeadline, body order that writeToParcel uses,
     * after super has consumed the base fields; a mismatch would shift each label into the wrong
     * field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Exact runtime class comparison keeps subclass instances unequal to instances of this
        // class.
        if (javaClass != other?.javaClass)
            return false
        if (!super.equals(other))
            return false

        other as LockupsPlanNamesMoleculeModel

        if (headline != other.headline)
            return false
        if (body != other.body)
            return false
        if (subHeadline != other.subHeadline)
            return false

        return true
    }

    /**
     * Returns a new list in headline, subHeadline, body order, leaving out null labels. For
     * example, a model with only headline and body set yields two elements, headline then body.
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
        return childrenList
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Hashes the same three labels that equals checks, in the same order, with null as 0, so
        // models that compare equal always produce equal hashes.
        result = (31 * result) + (headline?.hashCode() ?: 0)
        result = (31 * result) + (body?.hashCode() ?: 0)
        result = (31 * result) + (subHeadline?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Parent fields go first so that super(parcel) in the Parcel constructor reads them back
     * before the labels.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(subHeadline, flags)
        parcel.writeParcelable(body, flags)
    }

    /**
     * The companion is named CREATOR so that Android finds it as the static creator when
     * unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<LockupsPlanNamesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LockupsPlanNamesMoleculeModel {
            return LockupsPlanNamesMoleculeModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<LockupsPlanNamesMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
