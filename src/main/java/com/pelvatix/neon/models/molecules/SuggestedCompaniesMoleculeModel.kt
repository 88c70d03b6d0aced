package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Holds a list of badge toggle molecules and exposes them as children through MoleculeContainer.
 */
class SuggestedCompaniesMoleculeModel
: BaseModel, MoleculeContainer {
    var companies: List<FTBadgeImageWithRoundBGToggleMoleculeModel>? = null

    @JvmOverloads
    constructor(
        companies: List<FTBadgeImageWithRoundBGToggleMoleculeModel>? = null
    ) : super() {
        this.companies = companies
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Always yields a non-null list after unparcelling, even when the original list was null,
        // so a null list does not round-trip back as null.
        companies = arrayListOf<FTBadgeImageWithRoundBGToggleMoleculeModel>().also {
            parcel.readList(it, FTBadgeImageWithRoundBGToggleMoleculeModel::class.java.classLoader)
        }
    }

    /* Describe the kinds of special objects contained in this Parcelable
    * instance's marshaled representation. For example, if the object will
    * include a file descriptor in the output of [.writeToParcel],
    * the return value of this method must include the
    * [.CONTENTS_FILE_DESCRIPTOR] bit.
    *
    * @return a bitmask indicating the set of special object types marshaled
    * by this Parcelable object instance.
    */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check rather than an exact class match, so a subclass instance can compare
        // equal to this type while the reverse need not hold.
        if (other !is SuggestedCompaniesMoleculeModel) return false
        if (!super.equals(other)) return false

        if (companies != other.companies) return false

        return true
    }

    // Returns a fresh list on each call; a null companies list yields an empty list, and changes
    // to the result do not affect companies.
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        companies?.forEach { children.add(it) }
        return children
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The list hash depends on each element, so it stays consistent with the element-wise list
        // comparison in equals.
        result = 31 * result + (companies?.hashCode() ?: 0)
        return result
    }

    /* Flatten this object in to a Parcel.
    *
    * @param parcel The Parcel in which the object should be written.
    * @param flags Additional flags about how the object should be written.
    * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
    */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base fields, matching the read order in the parcel constructor;
        // elements are written through the generic list path rather than typed parcelable writes.
        parcel.writeList(companies)
    }

    override fun toString(): String {
        // Builds the text by reflection over the fields, so new fields appear without changes
        // here.
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<SuggestedCompaniesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SuggestedCompaniesMoleculeModel {
            return SuggestedCompaniesMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SuggestedCompaniesMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
