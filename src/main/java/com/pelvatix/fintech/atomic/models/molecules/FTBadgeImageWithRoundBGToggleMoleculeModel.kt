/*
 * Models a badge image that toggles between a selected and an unselected image and takes part in
 * form validation and accessibility as a single field. It reports itself as its only form field
 * and its only accessibility field, exposes isSelected as its value, and counts as changed when
 * isSelected differs from initialValue. enable and disable flip the enabled flag that isEnabled
 * reads, and requestFocus only records the request in accessibilityFocus. Parcel support adds its
 * own fields after the superclass state, and the CREATOR companion rebuilds instances.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField

import org.apache.commons.lang3.builder.ToStringBuilder

class FTBadgeImageWithRoundBGToggleMoleculeModel : FTBadgeImageWithRoundBgModel,
    ValueChangedField, FormAccessibilityField {

    var unSelectedImage: String? = null
    var selectedImage: String? = null
    var accessibilityText: String? = null

    var isSelected: Boolean = false
    var enabled: Boolean = true
    override var fieldKey: String? = null
    /**
     * Starts as false, so a fresh, unselected toggle reads as unchanged; it is compared with
     * equals, so a non-Boolean value here never matches isSelected.
     */
    override var initialValue: Any? = false
    override var groupName: String = FormGroup.default.toString() //Form Group to which this field belongs
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> =
        mutableMapOf()
    /**
     * Not part of equals or hashCode, so moving focus does not change equality or hashing.
     */
    var accessibilityFocus: Boolean = false

    constructor() : super()

    /**
     * Reads this class's fields after the superclass state; each Boolean is one byte, where any
     * nonzero value means true, and the !! calls throw if groupName or the map comes back null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        unSelectedImage = parcel.readString()
        selectedImage = parcel.readString()
        accessibilityText = parcel.readString()
        isSelected = parcel.readByte() != 0.toByte()
        enabled = parcel.readByte() != 0.toByte()
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        groupName = parcel.readString()!!
        isValid = parcel.readByte() != 0.toByte()
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTBadgeImageWithRoundBGToggleMoleculeModel) return false
        if (!super.equals(other)) return false

        if (unSelectedImage != other.unSelectedImage) return false
        if (selectedImage != other.selectedImage) return false
        if (accessibilityText != other.accessibilityText) return false
        if (isSelected != other.isSelected) return false
        if (enabled != other.enabled) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValid != other.isValid) return false
        if (isValidMap != other.isValidMap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (unSelectedImage?.hashCode() ?: 0)
        result = 31 * result + (selectedImage?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + isValidMap.hashCode()
        return result
    }

    override fun getFields(): ArrayList<FormField> {
        return arrayListOf(this)
    }

    /**
     * Uses the accessibilityId inherited from the badge model as this field's id.
     */
    override fun getAccessibilityFieldId(): String? = accessibilityId

    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> {
        return arrayListOf(this)
    }

    override fun disable() {
        enabled = false
    }

    override fun enable() {
        enabled = true
    }

    /**
     * Chooses the ValueChangedField default implementation explicitly rather than that of another
     * supertype.
     */
    override fun isFieldValid(): Boolean {
        return super<ValueChangedField>.isFieldValid()
    }

    override fun fieldValue(): Boolean {
        return isSelected
    }

    /**
     * Example: with initialValue false and isSelected true this gives true; once both are true it
     * gives false.
     */
    override fun isValueChanged(): Boolean {
        return this.isSelected != this.initialValue
    }

    /**
     * Builds a new one-entry map on each read, keyed by fieldKey, or by "toggle" when fieldKey is
     * null; an unset key with a selected toggle gives {toggle=true}.
     */
    val value: HashMap<String, Any> get() {
        return hashMapOf<String, Any>().apply {
            put(fieldKey ?: "toggle", isSelected)
        }
    }

    override fun requestFocus(focus: Boolean) {
        accessibilityFocus = focus
    }

    /**
     * Registration hands this instance straight to the validator, while the unregister
     * counterparts below defer to the interface defaults.
     */
    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        formValidator.registerAccessibilityField(this)
    }

    override fun unregisterAccessibilityField(validator: AtomicFormValidator) {
        super<FormAccessibilityField>.unregisterAccessibilityField(validator)
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)
    }

    override fun unregisterField(validator: AtomicFormValidator) {
        super<ValueChangedField>.unregisterField(validator)
    }

    override val isEnabled: Boolean get() {
        return enabled
    }

    /**
     * Writes the superclass state first, then the three image and text strings, then single-byte
     * flags for accessibilityFocus, enabled and isSelected, in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(unSelectedImage)
        parcel.writeString(selectedImage)
        parcel.writeString(accessibilityText)
        parcel.writeByte(if (accessibilityFocus) 1 else 0)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<FTBadgeImageWithRoundBGToggleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTBadgeImageWithRoundBGToggleMoleculeModel {
            return FTBadgeImageWithRoundBGToggleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTBadgeImageWithRoundBGToggleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
