/*
 * Holds an optional list of DelegateModel children and a title, and exposes those children to
 * generic tree code through getChildren. Equality and hashing combine the base model's state with
 * both fields. Instances round-trip through a Parcel: writeToParcel and the Parcel constructor
 * must keep the same order, which is base state, then the list, then the title.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class MoleculesModel : BaseModel, MoleculeContainer {
    var molecules: List<@JvmSuppressWildcards DelegateModel>? = null
    var title: String? = null

    constructor(
        molecules: List<@JvmSuppressWildcards DelegateModel>? = null,
        title: String? = null
    ) : super() {
        this.molecules = molecules
        this.title = title
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MoleculesModel

        if (molecules != other.molecules) return false
        if (title != other.title) return false

        return true
    }

    override fun getChildren(): List<BaseModel> {
        // Copies into a new list typed as BaseModel, so callers never get the molecules list
        // itself; a null molecules gives an empty list, never null.
        return molecules?.let { ArrayList<BaseModel>().apply { addAll(it) } } ?: arrayListOf()
    }

    override fun hashCode(): Int {
        // Starts from the base hash and folds in each field with multiplier 31, matching the
        // fields equals compares; null fields add 0.
        var result = super.hashCode()
        result = 31 * result + (molecules?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The list goes before the title, and the Parcel constructor reads them in that same
        // order.
        parcel.writeList(molecules)
        parcel.writeString(title)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // After reading, molecules is always a non-null mutable list filled from the parcel, using
        // DelegateModel's class loader to rebuild the elements.
        molecules =
            mutableListOf<DelegateModel>().apply { parcel.readList(this, DelegateModel::class.java.classLoader) }
        title = parcel.readString()
    }

    /**
     * Android looks up this CREATOR to rebuild instances and typed arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MoleculesModel> {
        override fun createFromParcel(parcel: Parcel): MoleculesModel {
            return MoleculesModel(parcel)
        }

        override fun newArray(size: Int): Array<MoleculesModel?> {
            return arrayOfNulls(size)
        }
    }
}
