/*
 * Holds a grid template that can be sent through an Android Parcel. The rows come from molecules,
 * the column count from columns, and the header, footer and their anchor flags from
 * ThreeLayerStyleTemplateModel. Writing calls the parent first and then appends molecules and
 * columns. The parcel constructor reads them in that same order, so both sides must change
 * together.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * A grid of molecules laid out in [columns] columns.
 */
open class CollectionTemplateModel : ThreeLayerStyleTemplateModel {

    var molecules: MutableList<DelegateModel>? = null
    var columns: Int? = null

    /**
     * Returns the anchored header, then every molecule, then the anchored footer; an unanchored
     * header or footer is left out. Example: anchorHeader true, two molecules and anchorFooter
     * false give header, m1, m2.
     */
    override val rootMolecules: List<BaseModel>
        get() {
            val result = ArrayList<BaseModel>()
            if (anchorHeader) header?.let { result.add(it) }
            molecules?.let { result.addAll(it) }
            if (anchorFooter) footer?.let { result.add(it) }
            return result
        }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        molecules = parcel.createTypedArrayList(DelegateModel.CREATOR)
        // writeValue keeps a null column count null on read; hashCode maps null to 0, the same as
        // a count of 0.
        columns = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(molecules)
        parcel.writeValue(columns)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as CollectionTemplateModel
        if (molecules != other.molecules) return false
        if (columns != other.columns) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecules?.hashCode() ?: 0)
        result = 31 * result + (columns ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<CollectionTemplateModel> {
        override fun createFromParcel(parcel: Parcel): CollectionTemplateModel = CollectionTemplateModel(parcel)
        override fun newArray(size: Int): Array<CollectionTemplateModel?> = arrayOfNulls(size)
    }
}
