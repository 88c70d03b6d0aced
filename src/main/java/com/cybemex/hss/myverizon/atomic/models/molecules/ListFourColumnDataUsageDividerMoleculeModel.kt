package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * @type Model
 * @file ListFourColumnDataUsageDividerMoleculeModel.kt
 * @description Data usage List Item Divider Model
 */
open class ListFourColumnDataUsageDividerMoleculeModel : BaseModel, MoleculeContainer {

    var label1: LabelAtomModel? = null
    var label2: LabelAtomModel? = null
    var label3: LabelAtomModel? = null
    var label4: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        label1: LabelAtomModel? = null,
        label2: LabelAtomModel? = null,
        label3: LabelAtomModel? = null,
        label4: LabelAtomModel? = null
    ) : super() {
        this.label1 = label1
        this.label2 = label2
        this.label3 = label3
        this.label4 = label4
    }

    // Rebuilt on each read; null labels are skipped, so the list holds zero to four items in
    // label1..label4 order and positions do not map to columns.
    override fun getChildren(): List<BaseModel> {
            val list: MutableList<BaseModel> = ArrayList()
            label1?.let { list.add(it) }
            label2?.let { list.add(it) }
            label3?.let { list.add(it) }
            label4?.let { list.add(it) }
            return list
        }

    /**
     * Constructor
     *
     * @param parcel the object from which properties are read
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must match writeToParcel order exactly, after the base fields read by
        // super(parcel); a reorder here or there shifts every label.
        label1 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label2 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label3 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label4 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Equality operator that compares the properties of two objects
     *
     * @param other the object as the point of reference
     *
     * @return `true` if this object is the same as the object as the point of reference and `false` otherwise
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Exact class match, so a subclass instance never equals a base instance even with equal
        // labels, keeping equals symmetric.
        if (javaClass != other?.javaClass) return false

        // Base fields count toward equality, matching hashCode which starts from super.hashCode().
        if (!super.equals(other)) return false

        other as ListFourColumnDataUsageDividerMoleculeModel

        if (label1 != other.label1) return false
        if (label2 != other.label2) return false
        if (label3 != other.label3) return false
        if (label4 != other.label4) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null labels contribute 0, so two models with the same nulls in the same slots hash
        // alike.
        result = 31 * result + (label1?.hashCode() ?: 0)
        result = 31 * result + (label2?.hashCode() ?: 0)
        result = 31 * result + (label3?.hashCode() ?: 0)
        result = 31 * result + (label4?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)
    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel
     *
     * @param parcel the Parcel in which the object should be written
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields go first because the parcel constructor calls super(parcel) before reading
        // labels.
        super.writeToParcel(parcel, flags)
        // Each label is written with its class name so a null slot round-trips as null.
        parcel.writeParcelable(label1, flags)
        parcel.writeParcelable(label2, flags)
        parcel.writeParcelable(label3, flags)
        parcel.writeParcelable(label4, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListFourColumnDataUsageDividerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListFourColumnDataUsageDividerMoleculeModel {
            return ListFourColumnDataUsageDividerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListFourColumnDataUsageDividerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
