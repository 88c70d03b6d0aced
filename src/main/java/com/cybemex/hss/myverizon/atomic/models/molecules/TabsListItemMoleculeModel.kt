/*
 * Holds the data for a tabbed list item: a tab bar description made of TabsModel and its TabModel
 * entries, an optional molecule, nested lists of delegate models, a list item style and an
 * optional line. Parceling writes molecule, molecules, tabs, the style name and line in one fixed
 * order, and the parcel constructor reads them back in that same order. Equality and hashing use
 * the molecule fields, the style and the line, and getChildren flattens the nested molecules lists
 * into one list of children.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

import org.apache.commons.lang3.builder.ToStringBuilder

class TabsListItemMoleculeModel : BaseModel, MoleculeContainer {
    /**
     * Neither this field nor prevSelectedItem or the three color strings is written to the parcel
     * or compared in equals, so a parcel round trip returns them to their initial values.
     */
    var selectedTab: Int? = 0
    var prevSelectedItem = -1
    var tabs: TabsModel? = null
    var selectedColor: String? = null
    var tabTextColor: String? = null
    var selectedTabTextColor: String? = null
    var molecule: BaseModel? = null
    var molecules: List<List<DelegateModel>>? = null
    var listItemStyle = ListItemStyle.NULL
    var line:LineAtomModel? = null

    /**
     * Defaults give a light style, an empty but non-null tab list and a selectedIndex of 0.
     */
    open class TabsModel {
        var style: String?     = TabStyle.LIGHT.toString()
        var tabs:MutableList<TabModel>? = arrayListOf()
        var selectedIndex: Int? = 0
    }

    open class TabModel {
        var label: LabelAtomModel? = null
        var action: ActionModel? = null
    }

    /**
     * Each longer constructor sets one more field than the one before it, and any field it leaves
     * out keeps its default; for example, listItemStyle stays ListItemStyle.NULL.
     */
    constructor() : super()

    constructor(molecule:BaseModel?) : super() {
        this.molecule = molecule
    }

    constructor(molecule:BaseModel?, molecules: List<List<DelegateModel>>?) : super() {
        this.molecule = molecule
        this.molecules = molecules
    }

    constructor(molecule:BaseModel?, molecules: List<List<DelegateModel>>?, tabs:TabsModel?) : super() {
        this.molecule = molecule
        this.molecules = molecules
        this.tabs = tabs
    }

    constructor(molecule:BaseModel?, molecules: List<List<DelegateModel>>?, tabs:TabsModel?, listItemStyle: ListItemStyle) : super() {
        this.molecule = molecule
        this.molecules = molecules
        this.tabs = tabs
        this.listItemStyle = listItemStyle
    }

    constructor(molecule:BaseModel?, molecules: List<List<DelegateModel>>?, tabs:TabsModel?, listItemStyle: ListItemStyle, line: LineAtomModel?) : super() {
        this.molecule = molecule
        this.molecules = molecules
        this.tabs = tabs
        this.listItemStyle = listItemStyle
        this.line = line
    }

    /**
     * Reads in exactly the order writeToParcel writes: molecule, molecules, tabs, style, then
     * line. Reordering either side shifts every later read. molecules is always a non-null
     * ArrayList after this constructor.
     */
    constructor(parcel: Parcel) : super(parcel) {
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        val list = ArrayList<List<DelegateModel>>()
        parcel.readList(list , DelegateModel::class.java.classLoader)
        molecules = list
        tabs = parcel.readValue(TabsModel::class.java.classLoader) as TabsModel?
          this.listItemStyle = ListItemStyle.valueOf(parcel.readString()!!)
        line = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    /**
     * tabs and the selection and color fields are left out of both equality and the hash, so two
     * items that differ only in tab data compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabsListItemMoleculeModel) return false
        if (!super.equals(other)) return false

        if (molecule != other.molecule) return false
        if (molecules != other.molecules) return false
        if (listItemStyle != other.listItemStyle) return false
        if (line != other.line) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, using the usual multiply-by-31 step with
     * null counted as 0, so the hash stays consistent with equality.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + (molecules?.hashCode() ?: 0)
        result = 31 * result + (listItemStyle.hashCode())
        result = 31 * result + (line?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeList(molecules)
        parcel.writeValue(tabs)
        parcel.writeString(listItemStyle.toString())
        parcel.writeParcelable(line, flags)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens the nested rows into one list; for example, [[a, b], [c]] gives [a, b, c]. A null
     * molecules gives an empty list, and molecule and line are never included.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = ArrayList<BaseModel>()
        molecules?.forEach {
            childList.addAll(it)
        }
        return childList
    }

    companion object CREATOR : Parcelable.Creator<TabsListItemMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): TabsListItemMoleculeModel {
            return TabsListItemMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<TabsListItemMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
