/*
 * Models a group of radio boxes that form validation sees as one field. Selection lives on the
 * boxes: selectedIndex, fieldValue, isValueChanged and isValidStateForRequired each scan for the
 * first box marked selected, so they follow a box's selected flag at once. getFields and
 * registerField hand this whole group to the validator. The parcel constructor reads the base
 * state and then every field in the order writeToParcel writes them, ending with isValidMap.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Radio boxes laid out in numberOfColumns columns. The group is one form field: its value is the fieldValue of the selected item, and its
 * initialValue is the index of the item the server sent as selected.
 */
open class RadioBoxesMoleculeModel : BaseModel, MoleculeContainer, RequiredField, ValueChangedField {

    var boxes: List<RadioBoxAtomModel>? = null
    var selectedAccentColor: String? = null
    var boxesColor: String? = null
    /**
     * Defaults to two columns; parceled as a plain Int, so never null.
     */
    var numberOfColumns: Int = 2
    override var fieldKey: String? = null
    /**
     * Read back with readValue, so it holds whatever type was written; isValueChanged compares it
     * with an Int index.
     */
    override var initialValue: Any? = null
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    override var isEnabled: Boolean = true

    constructor() : super()

    /**
     * Never null: an unset boxes list gives an empty list, and filterIsInstance drops any entry
     * that is not a RadioBoxAtomModel, null included.
     */
    private fun items(): List<RadioBoxAtomModel> = boxes?.filterIsInstance<RadioBoxAtomModel>() ?: emptyList()

    /** Index of the selected item, or -1 when none is selected. */
    val selectedIndex: Int
        get() = items().indexOfFirst { it.selected }

    /**
     * Null when no box is selected; if several are flagged, the first one wins.
     */
    override fun fieldValue(): Any? = items().firstOrNull { it.selected }?.fieldValue

    /**
     * A missing initialValue counts as -1, meaning nothing selected. Example: initialValue 0 and
     * the user picks the third box, so 2 differs from 0 and the value has changed; with no
     * initialValue and no selection, -1 equals -1 and it has not.
     */
    override fun isValueChanged(): Boolean = selectedIndex != (initialValue ?: -1)

    /**
     * Satisfied as soon as any box is selected.
     */
    override fun isValidStateForRequired(): Boolean = selectedIndex != -1

    override fun getChildren(): List<BaseModel> = boxes ?: emptyList()

    /**
     * The group is its own single field; the boxes are not returned as separate fields.
     */
    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    override fun registerField(formValidator: AtomicFormValidator) = formValidator.registerField(this)

    override fun enable() {
        isEnabled = true
    }

    override fun disable() {
        isEnabled = false
    }

    constructor(parcel: Parcel) : super(parcel) {
        boxes = parcel.createTypedArrayList(RadioBoxAtomModel.CREATOR)
        selectedAccentColor = parcel.readString()
        boxesColor = parcel.readString()
        numberOfColumns = parcel.readInt()
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Int::class.java.classLoader)
        groupName = parcel.readString() ?: FormGroup.default.toString()
        isValid = parcel.readByte() != 0.toByte()
        isEnabled = parcel.readByte() != 0.toByte()
        // Falls back to an empty LinkedHashMap when the read gives null.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java) ?: LinkedHashMap()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(items())
        parcel.writeString(selectedAccentColor)
        parcel.writeString(boxesColor)
        parcel.writeInt(numberOfColumns)
        parcel.writeString(fieldKey)
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        parcel.writeByte(if (isEnabled) 1 else 0)
        ParcelableExtensor.writeMap(parcel, isValidMap)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Compares only the base state, boxes, fieldKey, initialValue and groupName; colours, column
     * count and validity flags take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RadioBoxesMoleculeModel
        if (boxes != other.boxes) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (boxes?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<RadioBoxesMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): RadioBoxesMoleculeModel = RadioBoxesMoleculeModel(parcel)
        override fun newArray(size: Int): Array<RadioBoxesMoleculeModel?> = arrayOfNulls(size)
    }
}
