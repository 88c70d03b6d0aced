/*
 * Holds a nullable list of child models plus a number colour string, and exposes the list to tree
 * walks through getChildren. It round-trips through an Android Parcel: writeToParcel writes the
 * base fields, then the list, then the colour, and the Parcel constructor reads them back in that
 * same order, so the two must change together. Equality and hashing both add these two fields to
 * the base class's own values.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class NumberedListMoleculeModel : BaseModel, MoleculeContainer {

    var list: List<BaseModel>? = null
    var numberColor: String? = null

    @JvmOverloads
    constructor(
        list: List<BaseModel>? = null,
        numberColor: String? = null
    ) : super() {
        this.list = list
        this.numberColor = numberColor
    }

    /**
     * Reads the list into a fresh mutable list before reading the colour string, so the list field
     * is never null after unparcelling, even when it was null when written.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val tempList: MutableList<BaseModel> = mutableListOf()
        parcel.readList(tempList, BaseModel::class.java.classLoader)
        this.list = tempList
        this.numberColor = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance never equals a plain instance
        // with the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NumberedListMoleculeModel

        if (list != other.list) return false
        if (numberColor != other.numberColor) return false

        return true
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result leaves the field
     * untouched; a null list gives an empty result.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        list?.let { children.addAll(it) }
        return children
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: with a base hash of 1 and both fields null, this step gives 31 and the next
        // gives 961.
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (numberColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(list)
        parcel.writeString(numberColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumberedListMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): NumberedListMoleculeModel {
            return NumberedListMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<NumberedListMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
