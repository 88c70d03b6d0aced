/*
 * Wraps a list of TagMoleculeModel items as one Parcelable molecule. The list is written as a
 * whole and read back into a new ArrayList. Equality and hashing compare the list element by
 * element, and getChildren hands the tags out as children.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class TagsListMoleculeModel : BaseModel, MoleculeContainer {

    var tags: List<TagMoleculeModel>? = null

    constructor() : super()
    constructor(tags: List<TagMoleculeModel>?) : super() {
        this.tags = tags
    }
    /**
     * tags is always a non-null ArrayList after this constructor, filled with the items found in
     * the parcel and loaded through TagMoleculeModel's class loader.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val list = ArrayList<TagMoleculeModel>()
        parcel.readList(list , TagMoleculeModel::class.java.classLoader)
        tags = list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagsListMoleculeModel) return false
        if (!super.equals(other)) return false

        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(tags)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies the tags into a fresh list, so changing the returned list does not change tags; a
     * null tags gives an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = ArrayList<BaseModel>()
        tags?.let {
            childList.addAll(it)
        }
        return childList
    }

    companion object CREATOR : Parcelable.Creator<TagsListMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TagsListMoleculeModel {
            return TagsListMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TagsListMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
