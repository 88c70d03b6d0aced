/*
 * Holds a list template that can be sent through an Android Parcel. list supplies the rows, line
 * holds a LineAtomModel, and two flags sit on top of the header, footer and anchors kept by
 * ThreeLayerStyleTemplateModel. The parcel constructor must read fields in the order writeToParcel
 * writes them: the parent's fields first, then list, line and the two flag bytes.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * A list of molecules, each wrapped in a [DelegateModel]. Unanchored header and footer are the
 * first and last items of [list].
 */
open class ListTemplateModel : ThreeLayerStyleTemplateModel {

    var list: MutableList<DelegateModel>? = null
    var line: LineAtomModel? = null
    var importantForAccessibility: Boolean = false
    var singleCellSelection: Boolean = false

    /**
     * Uses the same order as the grid template: the anchored header, each list entry, then the
     * anchored footer. With both anchors false only list is returned, so an unanchored header or
     * footer reaches the result only if list itself holds it.
     */
    override val rootMolecules: List<BaseModel>
        get() {
            val molecules = ArrayList<BaseModel>()
            if (anchorHeader) header?.let { molecules.add(it) }
            list?.let { molecules.addAll(it) }
            if (anchorFooter) footer?.let { molecules.add(it) }
            return molecules
        }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        list = parcel.createTypedArrayList(DelegateModel.CREATOR)
        line = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        // Any byte other than 0 reads as true; writeToParcel writes 1 or 0.
        importantForAccessibility = parcel.readByte() != 0.toByte()
        singleCellSelection = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(list)
        parcel.writeParcelable(line, flags)
        parcel.writeByte(if (importantForAccessibility) 1 else 0)
        parcel.writeByte(if (singleCellSelection) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes rather than using is means a SectionListTemplateModel never equals a
        // ListTemplateModel, even with the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ListTemplateModel
        if (list != other.list) return false
        if (line != other.line) return false
        if (importantForAccessibility != other.importantForAccessibility) return false
        if (singleCellSelection != other.singleCellSelection) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + importantForAccessibility.hashCode()
        result = 31 * result + singleCellSelection.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<ListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ListTemplateModel = ListTemplateModel(parcel)
        override fun newArray(size: Int): Array<ListTemplateModel?> = arrayOfNulls(size)
    }
}
