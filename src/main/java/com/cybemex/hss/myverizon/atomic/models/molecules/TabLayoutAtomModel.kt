/*
 * Holds a tab layout's pages, selected color, sticky flag and selected tab index, and exposes the
 * pages as children of a MoleculeContainer. Parceling writes the BaseModel part, then the fields
 * in a fixed order that the parcel constructor reads back. equals and hashCode compare the same
 * four fields plus the superclass state, and toString reflects over all fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class TabLayoutAtomModel : BaseModel, MoleculeContainer {

    var selectedColor: String? = null
    var pages: List<MoleculesModel>? = null
    var isSticky: Boolean = false
    var selectedTab: Int = 0

    @JvmOverloads
    constructor(
        selectedColor: String? = null,
        pages: List<MoleculesModel>? = null,
        isSticky: Boolean = false,
        selectedTab: Int = 0
    ) : super() {
        this.selectedColor = selectedColor
        this.pages = pages
        this.isSticky = isSticky
        this.selectedTab = selectedTab
    }

    constructor(parcel: Parcel) : super(parcel) {
        selectedColor = parcel.readString()
        val list = mutableListOf<MoleculesModel>()
        // As with writeList(null), a null pages list comes back as an empty list.
        parcel.readList(list, MoleculesModel::class.java.classLoader)
        pages = list
        // Parcel has no boolean primitive here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        isSticky = parcel.readByte() != 0.toByte()
        selectedTab = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(selectedColor)
        parcel.writeList(pages)
        parcel.writeByte(if (isSticky) 1 else 0)
        parcel.writeInt(selectedTab)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a new list holding the pages, or an empty list when pages is null.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        pages?.run{
            children.addAll(this)
        }
        return children
    }
    /**
     * Each step multiplies by 31 before adding the next field, so field order affects the hash. A
     * null color or pages contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (selectedColor?.hashCode() ?: 0)
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + isSticky.hashCode()
        result = 31 * result + selectedTab
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals a
        // TabLayoutAtomModel, and the reverse holds too.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TabLayoutAtomModel

        if (selectedColor != other.selectedColor) return false
        if (pages != other.pages) return false
        if (isSticky != other.isSticky) return false
        if (selectedTab != other.selectedTab) return false

        return true
    }

    override fun toString(): String {
        // Reflection lists every field by name without needing a manual update when fields are
        // added.
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<TabLayoutAtomModel> {
        override fun createFromParcel(parcel: Parcel): TabLayoutAtomModel {
            return TabLayoutAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TabLayoutAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
