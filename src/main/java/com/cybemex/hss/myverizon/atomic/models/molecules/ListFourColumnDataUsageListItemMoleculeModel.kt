package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * @type Model
 * @file ListFourColumnDataUsageListItemMoleculeModel.kt
 * @description Data usage List Item Model
 */
open class ListFourColumnDataUsageListItemMoleculeModel : BaseModel, MoleculeContainer {

    var label1: LabelAtomModel? = null
    var label2: LabelAtomModel? = null
    var label3: LabelAtomModel? = null
    var label4: LabelAtomModel? = null
    var arrow: ArrowAtomModel? = null

    @JvmOverloads
    constructor(
        label1: LabelAtomModel? = null,
        label2: LabelAtomModel? = null,
        label3: LabelAtomModel? = null,
        label4: LabelAtomModel? = null,
        arrow: ArrowAtomModel? = null
    ) : super() {
        this.label1 = label1
        this.label2 = label2
        this.label3 = label3
        this.label4 = label4
        this.arrow = arrow
    }

    // Rebuilt on each read; nulls are skipped, so the arrow, when present, is always last but its
    // index depends on how many labels are set.
    override fun getChildren(): List<BaseModel> {
            val list: MutableList<BaseModel> = ArrayList()
            label1?.let { list.add(it) }
            label2?.let { list.add(it) }
            label3?.let { list.add(it) }
            label4?.let { list.add(it) }
            arrow?.let { list.add(it) }
            return list
        }

    /**
     * Constructor
     *
     * @param parcel the object from which properties are read
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Order must match writeToParcel: base fields, label1 to label4, then arrow; any mismatch
        // misassigns fields.
        label1 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label2 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label3 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        label4 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        arrow = parcel.readParcelable<ArrowAtomModel>(ArrowAtomModel::class.java.classLoader)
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
        // Uses an is-check rather than an exact class match, so a subclass instance can equal this
        // one unless the subclass overrides equals.
        if (other !is ListFourColumnDataUsageListItemMoleculeModel) return false
        // Base fields count toward equality, consistent with hashCode starting from
        // super.hashCode().
        if (!super.equals(other)) return false

        if (label1 != other.label1) return false
        if (label2 != other.label2) return false
        if (label3 != other.label3) return false
        if (label4 != other.label4) return false
        if (arrow != other.arrow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each nullable field contributes 0 when null; the fold order mirrors equals so equal
        // models hash alike.
        result = 31 * result + (label1?.hashCode() ?: 0)
        result = 31 * result + (label2?.hashCode() ?: 0)
        result = 31 * result + (label3?.hashCode() ?: 0)
        result = 31 * result + (label4?.hashCode() ?: 0)
        result = 31 * result + (arrow?.hashCode() ?: 0)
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
        // Base fields are written first, matching the super(parcel) call in the parcel
        // constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(label1, flags)
        parcel.writeParcelable(label2, flags)
        parcel.writeParcelable(label3, flags)
        parcel.writeParcelable(label4, flags)
        // Arrow is written last; the parcel constructor reads it last.
        parcel.writeParcelable(arrow, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListFourColumnDataUsageListItemMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListFourColumnDataUsageListItemMoleculeModel {
            return ListFourColumnDataUsageListItemMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListFourColumnDataUsageListItemMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
