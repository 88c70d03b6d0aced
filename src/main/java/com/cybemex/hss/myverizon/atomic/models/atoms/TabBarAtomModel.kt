/*
 * Holds the state of a tab bar: the tab items, the index of the selected tab, selected and
 * unselected colors kept as strings, and flags for visibility, labels, menu invalidation, refresh
 * and action handling. Instances come from the defaulted constructor or are rebuilt from a Parcel.
 * writeToParcel must write fields in the same order that the Parcel constructor reads them, after
 * the BaseModel part. equals, hashCode and the Parcel round trip cover the same eight fields and
 * leave out needToHandleAction. getChildren exposes the tabs as this container's child models.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class TabBarAtomModel : BaseModel, MoleculeContainer {

    var tabs: List<TabItemAtomModel> = ArrayList()
    var selectedTab: Int = 0
    var selectedColor: String? = "-1"
    /**
     * Both constructors overwrite this color and selectedColor, so these initial values never
     * survive construction.
     */
    var unSelectedColor: String? = R.color.coolGray6.toString()
    var isHidden: Boolean = false
    var shouldShowLabels: Boolean = true
    var invalidateMenu: Boolean = true
    /**
     * No constructor parameter sets refresh, so it stays true unless it is assigned later or read
     * from a Parcel.
     */
    var refresh: Boolean = true
    /**
     * This field is not compared, hashed or parceled, so an instance rebuilt from a Parcel always
     * has true here.
     */
    var needToHandleAction: Boolean = true

    /**
     * The unselected default is a color resource id stored as its decimal string, not a color
     * value.
     */
    @JvmOverloads
    constructor(
        tabs: List<TabItemAtomModel> = ArrayList(),
        selectedTab: Int = 0,
        selectedColor: String? = "-16777216",
        unSelectedColor: String? = R.color.vds_color_palette_gray85.toString(),
        isHidden: Boolean = false,
        shouldShowLabels: Boolean = true,
        invalidateMenu: Boolean = true
    ) : super() {
        this.tabs = tabs
        this.selectedTab = selectedTab
        this.selectedColor = selectedColor
        this.unSelectedColor = unSelectedColor
        this.isHidden = isHidden
        this.shouldShowLabels = shouldShowLabels
        this.invalidateMenu = invalidateMenu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // BaseModel's state must match before any tab-bar field is compared.
        if (!super.equals(other)) return false

        other as TabBarAtomModel

        // List equality compares the tabs element by element, so the same tabs in a different
        // order are not equal.
        if (tabs != other.tabs) return false
        if (selectedTab != other.selectedTab) return false
        if (selectedColor != other.selectedColor) return false
        if (unSelectedColor != other.unSelectedColor) return false
        if (isHidden != other.isHidden) return false
        if (shouldShowLabels != other.shouldShowLabels) return false
        if (invalidateMenu != other.invalidateMenu) return false
        if (refresh != other.refresh) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (tabs.hashCode())
        result = 31 * result + (selectedTab)
        result = 31 * result + (selectedColor?.hashCode() ?: 0)
        result = 31 * result + (unSelectedColor?.hashCode() ?: 0)
        result = 31 * result + (isHidden.hashCode())
        result = 31 * result + (shouldShowLabels.hashCode())
        result = 31 * result + (invalidateMenu.hashCode())
        result = 31 * result + (refresh.hashCode())
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getChildren(): List<BaseModel> {
        // A new list is returned, so callers that add or remove children leave tabs unchanged.
        val list = mutableListOf<BaseModel>()
        list.addAll(tabs)
        return list
    }

    constructor(parcel: Parcel) : super(parcel) {
        val list = ArrayList<TabItemAtomModel>()
        parcel.readList(list, TabItemAtomModel::class.java.classLoader)
        tabs = list
        // The cast holds because writeToParcel wrote selectedTab with writeValue, which tags the
        // value as an Integer.
        selectedTab = parcel.readValue(Int::class.java.classLoader) as Int
        selectedColor = parcel.readString()
        unSelectedColor = parcel.readString()
        // Each Boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isHidden = parcel.readByte() != 0.toByte()
        shouldShowLabels = parcel.readByte() != 0.toByte()
        invalidateMenu = parcel.readByte() != 0.toByte()
        refresh = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The BaseModel part goes first because the Parcel constructor reads it first through
        // super(parcel).
        super.writeToParcel(parcel, flags)
        parcel.writeList(tabs)
        parcel.writeValue(selectedTab)
        parcel.writeString(selectedColor)
        parcel.writeString(unSelectedColor)
        parcel.writeByte(if (isHidden) 1 else 0)
        parcel.writeByte(if (shouldShowLabels) 1 else 0)
        parcel.writeByte(if (invalidateMenu) 1 else 0)
        parcel.writeByte(if (refresh) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TabBarAtomModel> {
        override fun createFromParcel(parcel: Parcel): TabBarAtomModel {
            return TabBarAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TabBarAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
