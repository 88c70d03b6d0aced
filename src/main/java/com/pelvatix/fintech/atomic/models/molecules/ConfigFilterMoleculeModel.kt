/*
 * Holds a list of filter item models and acts as a form field container for them, so a form
 * validator sees each item as its own field. The class is Parcelable: the parcel constructor reads
 * the base state and then the item list, mirroring writeToParcel, and the CREATOR companion
 * rebuilds instances from a parcel. Registration calls are passed straight through to every item.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

class ConfigFilterMoleculeModel : BaseModel, FormFieldContainer {
    /**
     * Defaults to an empty list, in which case getFields returns no fields and registering or
     * unregistering does nothing.
     */
    var filterItems: List<ConfigFilterItemModel> = listOf()

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        filterItems = parcel.run {
            val list = ArrayList<ConfigFilterItemModel>()
            // Reads back the list that writeList stored; the item class's loader is passed so the
            // list elements can be recreated.
            readList(list, ConfigFilterItemModel::class.java.classLoader)
            list
        }
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals this class,
        // even with the same items.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ConfigFilterMoleculeModel

        if (filterItems != other.filterItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + filterItems.hashCode()
        return result
    }

    /**
     * Copies the items into a fresh list on each call, so a caller that changes the result does
     * not change filterItems.
     */
    override fun getFields(): ArrayList<FormField> {
        val items = arrayListOf<FormField>()
        filterItems.forEach { items.add(it) }
        return items
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.run {
            writeList(filterItems)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        filterItems.forEach { field ->
            field.registerField(formValidator)
        }
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        filterItems.forEach { item ->
            item.unregisterField(formValidator)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfigFilterMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ConfigFilterMoleculeModel {
            return ConfigFilterMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfigFilterMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
