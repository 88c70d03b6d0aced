/*
 * Models a drop-down entry field made of several columns, each a list of option strings, with a
 * list of selected indexes and delimiter strings, on top of DropDownAtomModel. As a
 * DateValidationField, it exposes the parent's selected option text as dateText and reports
 * whether the selected indexes differ from the initial value. Parcel writes append components,
 * indexes and delimiters after the parent's fields, and the Parcel constructor reads them back in
 * that order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.views.validation.DateValidationField

import org.apache.commons.lang3.builder.ToStringBuilder

open class MultiItemDropDownEntryFieldAtomModel : DropDownAtomModel, DateValidationField {
    var components: List<List<String>> = ArrayList()
    var selectedIndexes: MutableList<Int> = ArrayList()
    var delimiters: MutableList<String> = ArrayList()

    @JvmOverloads
    constructor(
        components: List<List<String>> = ArrayList(),
        selectedIndexes: MutableList<Int> = ArrayList(),
        delimiters: MutableList<String> = ArrayList()
    ) : super() {
        this.components = components
        this.selectedIndexes = selectedIndexes
        this.delimiters = delimiters
    }

    constructor(parcel: Parcel) : super(parcel) {
        components = mutableListOf<List<String>>().apply {
            parcel.readList(this, String::class.java.classLoader)
        }
        selectedIndexes = parcel.createIntArray()?.toMutableList() ?: ArrayList()
        delimiters = mutableListOf<String>().apply {
            parcel.readList(this, String::class.java.classLoader)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check rather than a class comparison, so subclass instances pass this check.
        // After that, the parent's equals and the three lists decide the result.
        if (other !is MultiItemDropDownEntryFieldAtomModel) return false
        if (!super.equals(other)) return false

        if (components != other.components) return false
        if (selectedIndexes != other.selectedIndexes) return false
        if (delimiters != other.delimiters) return false

        return true
    }

    override val dateText: String
        get() {
            // Copies options to a local so the null check and the indexing see the same list.
            // selectedItem must lie in 0 until options.size, else an empty string is returned; for
            // example, selectedItem -1 gives "".
            val options = this.options
            return if (options != null && selectedItem >= 0 && selectedItem < options.size) options[selectedItem] else ""
        }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + components.hashCode()
        result = 31 * result + selectedIndexes.hashCode()
        result = 31 * result + delimiters.hashCode()
        return result
    }


    override fun isValueChanged(): Boolean {
        // Only a MutableList initial value is compared, element by element, against
        // selectedIndexes, and each element must be an Int or the cast throws. With [0, 2] stored
        // and [0, 3] selected, index 1 differs and true is returned.
        val value = initialValue
        if (value is MutableList<*>) {
            if (value.size != selectedIndexes.size) return false;
            for (i in value.indices) {
                val selected = value[i] as Int
                if (selected != selectedIndexes[i]) return true;
            }
        }
        return false
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(components)
        // Read back with createIntArray in the Parcel constructor
        parcel.writeIntArray(selectedIndexes.toIntArray())
        parcel.writeList(delimiters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiItemDropDownEntryFieldAtomModel> {
        override fun createFromParcel(parcel: Parcel): MultiItemDropDownEntryFieldAtomModel {
            return MultiItemDropDownEntryFieldAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<MultiItemDropDownEntryFieldAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
