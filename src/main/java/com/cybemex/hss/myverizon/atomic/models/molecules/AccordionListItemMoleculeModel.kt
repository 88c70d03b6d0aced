/*
 * Describes an expandable list row: its own molecule, the molecules shown when expanded, line and
 * arrow options, the actions for expand and collapse, a list style, and the next adapter action.
 * getChildren exposes the own molecule and the expanded molecules to code that walks the model
 * tree. The parcel constructor and writeToParcel handle the base state first and then the fields
 * in one shared order, with booleans as single bytes and enums as their names.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.UpdateAdapterListUtil
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A list row that expands to show [molecules] below it and collapses them again. [action] is what
 * the next tap does: ADD (the row is collapsed) or REMOVE (the row is expanded).
 */
open class AccordionListItemMoleculeModel : BaseModel, MoleculeContainer {

    var molecule: BaseModel? = null
    var molecules: MutableList<DelegateModel>? = null
    var hideLineWhenExpanded: Boolean = false
    var showArrow: Boolean = false
    var lineAtomModel: LineAtomModel? = null
    var expandAction: ActionModel? = null
    var collapseAction: ActionModel? = null
    var listItemStyle: ListItemStyle = ListItemStyle.NULL
    /**
     * Starts as ADD, so a newly built row counts as collapsed until this is changed.
     */
    var action: UpdateAdapterListUtil.AdapterAction = UpdateAdapterListUtil.AdapterAction.ADD

    constructor() : super()

    /**
     * The row's own molecule and the molecules it expands to.
     */
    override fun getChildren(): List<BaseModel> {
        // The row's own molecule comes first, then the expanded molecules in list order; a null
        // molecule or null list is skipped, so a row with neither set yields an empty list.
        val children = ArrayList<BaseModel>()
        molecule?.let { children.add(it) }
        molecules?.let { children.addAll(it) }
        return children
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads a polymorphic molecule: writeParcelable stored the concrete class name, and the
        // BaseModel class loader is used to find that class's CREATOR.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        // Yields null when a null list was written, since writeTypedList marks that case.
        molecules = parcel.createTypedArrayList(DelegateModel.CREATOR)
        hideLineWhenExpanded = parcel.readByte() != 0.toByte()
        showArrow = parcel.readByte() != 0.toByte()
        lineAtomModel = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        expandAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        collapseAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        // A missing name falls back to NULL; a name that is not a ListItemStyle constant makes
        // valueOf throw IllegalArgumentException.
        listItemStyle = ListItemStyle.valueOf(parcel.readString() ?: ListItemStyle.NULL.name)
        // Same rule for action: no name gives ADD, and an unknown name throws.
        action = UpdateAdapterListUtil.AdapterAction.valueOf(
            parcel.readString() ?: UpdateAdapterListUtil.AdapterAction.ADD.name)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeTypedList(molecules)
        parcel.writeByte(if (hideLineWhenExpanded) 1 else 0)
        parcel.writeByte(if (showArrow) 1 else 0)
        parcel.writeParcelable(lineAtomModel, flags)
        parcel.writeParcelable(expandAction, flags)
        parcel.writeParcelable(collapseAction, flags)
        parcel.writeString(listItemStyle.name)
        parcel.writeString(action.name)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Compares the base state and every field except action, so the same row collapsed and
     * expanded counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as AccordionListItemMoleculeModel
        if (molecule != other.molecule) return false
        if (molecules != other.molecules) return false
        if (hideLineWhenExpanded != other.hideLineWhenExpanded) return false
        if (showArrow != other.showArrow) return false
        if (lineAtomModel != other.lineAtomModel) return false
        if (expandAction != other.expandAction) return false
        if (collapseAction != other.collapseAction) return false
        if (listItemStyle != other.listItemStyle) return false
        return true
    }

    /**
     * Covers the same fields as equals, which keeps equal rows at equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + (molecules?.hashCode() ?: 0)
        result = 31 * result + hideLineWhenExpanded.hashCode()
        result = 31 * result + showArrow.hashCode()
        result = 31 * result + (lineAtomModel?.hashCode() ?: 0)
        result = 31 * result + (expandAction?.hashCode() ?: 0)
        result = 31 * result + (collapseAction?.hashCode() ?: 0)
        result = 31 * result + listItemStyle.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<AccordionListItemMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): AccordionListItemMoleculeModel = AccordionListItemMoleculeModel(parcel)
        override fun newArray(size: Int): Array<AccordionListItemMoleculeModel?> = arrayOfNulls(size)
    }
}
