/*
 * Holds the state of a drop-down form field (the option strings, selected and previous index, and
 * a nullable closed flag) on top of the edit-text field data it extends. The validation interfaces
 * read it through fieldValue(), isValueChanged() and isValidStateForRequired(). The parcel
 * constructor must read fields in the order writeToParcel writes them, after the superclass part.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

open class DropDownAtomModel :
        EditTextAtomModel, ValueChangedField, RequiredField {

    var options: List<String>? = null
    var fieldValue: String? = null
    /**
     * Index into options; fieldValue() treats any index outside 0 until options.size as no
     * selection.
     */
    var selectedItem: Int = 0
    /**
     * Starts at -1 and is copied, parcelled and compared, but no method here reads it to build a
     * result.
     */
    var prevSelectedItem: Int = -1
    var spinnerClosed: Boolean? = null

    @JvmOverloads
    constructor(
            options: List<String>? = null,
            fieldValue: String? = null,
            selectedItem: Int = 0,
            prevSelectedItem: Int = -1,
            initialValue: Any? = null,
            groupName: String = FormGroup.default.toString(),
            spinnerClosed: Boolean? = null,
            isValid: Boolean = true,
            isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    ) : super() {
        this.options = options
        this.fieldValue = fieldValue
        this.selectedItem = selectedItem
        this.prevSelectedItem = prevSelectedItem
        this.initialValue = initialValue
        this.groupName = groupName
        this.spinnerClosed = spinnerClosed
        this.isValid = isValid
        this.isValidMap = isValidMap
    }

    constructor(parcel: Parcel) : super(parcel) {
        options = parcel.createStringArrayList()
        fieldValue = parcel.readString()
        selectedItem = parcel.readInt()
        prevSelectedItem = parcel.readInt()
        // readValue and writeValue carry the null case, which a plain boolean write could not.
        spinnerClosed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeStringList(options)
        parcel.writeString(fieldValue)
        parcel.writeInt(selectedItem)
        parcel.writeInt(prevSelectedItem)
        parcel.writeValue(spinnerClosed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares initialValue with the index boxed as an Int, so it reports no change only when
     * initialValue is an Int equal to selectedItem; initialValue null with selectedItem 0 gives
     * true.
     */
    override fun isValueChanged(): Boolean {
        return this.initialValue != this.selectedItem
    }

    /**
     * With options [a, b], selectedItem 1 gives b and selectedItem 2 gives null; null options also
     * give null.
     */
    override fun fieldValue(): Any? {
        return options?.let {
            if (selectedItem >= 0 && selectedItem < it.size) {
                it[selectedItem]
            } else null
        }
    }

    /**
     * Passes only when an index is set and the option at it is a non-empty string; null options
     * give false.
     */
    override fun isValidStateForRequired(): Boolean {
        return selectedItem != -1 && options?.get(this.selectedItem)?.isNotEmpty() == true
    }

    /**
     * The drop-down is one form field, so its list holds only itself.
     */
    override fun getFields(): ArrayList<FormField> {
        return arrayListOf(this)
    }

    companion object CREATOR : Parcelable.Creator<DropDownAtomModel> {
        override fun createFromParcel(parcel: Parcel): DropDownAtomModel {
            return DropDownAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<DropDownAtomModel?> {
            return arrayOfNulls(size)
        }
    }
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain DropDownAtomModel.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as DropDownAtomModel
        if (options != other.options) return false
        if (fieldValue != other.fieldValue) return false
        if (selectedItem != other.selectedItem) return false
        if (prevSelectedItem != other.prevSelectedItem) return false
        if (spinnerClosed != other.spinnerClosed) return false
        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + selectedItem
        result = 31 * result + prevSelectedItem
        result = 31 * result + (spinnerClosed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return ToStringBuilder.reflectionToString(this)
    }
}
