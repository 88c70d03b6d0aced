/*
 * A favourite-heart atom model that also takes part in form validation and accessibility focus.
 * The validator learns of it through registerField and registerAccessibilityField, and each one
 * registers the model itself. fieldValue reports isActive, and isValueChanged compares that value
 * with initialValue. The model is Parcelable and writes its own fields after the HeartAtomModel
 * data.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A heart (favourite) button that is also a form field: its value is the active state under
 * fieldKey, and initialValue is the state the server sent.
 */
open class FTHeartAtomModel : HeartAtomModel, ValueChangedField, FormAccessibilityField {
    var borderColor: String? = null
    override var fieldKey: String? = null
    override var initialValue: Any? = null
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    /**
     * A LinkedHashMap, so entries keep their insertion order.
     */
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Set by requestFocus. The model only stores the request.
     */
    var accessibilityFocus: Boolean = false

    constructor() : super()

    /**
     * The active state keyed by fieldKey, e.g. {favorite=true}; empty without a fieldKey.
     */
    val value: HashMap<String, Any>
        get() = HashMap<String, Any>().also { map ->
            fieldKey?.takeIf { it.isNotEmpty() }?.let { map[it] = isActive }
        }

    /**
     * enable and disable only flip the inherited enabled flag that this property returns.
     */
    override val isEnabled: Boolean
        get() = enabled

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    override fun fieldValue(): Any? = isActive

    /**
     * This uses plain equality: while initialValue is still null, any non-null isActive counts as
     * changed.
     */
    override fun isValueChanged(): Boolean = isActive != initialValue

    /**
     * The model is its own only form field, so the validator gets a one-item list.
     */
    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    override fun registerField(formValidator: AtomicFormValidator) = formValidator.registerField(this)

    /**
     * Accessibility fields are identified by moleculeId.
     */
    override fun getAccessibilityFieldId(): String? = moleculeId

    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> = arrayListOf(this)

    /**
     * Registers the model itself, the accessibility counterpart of registerField.
     */
    override fun registerAccessibilityField(formValidator: AtomicFormValidator) =
        formValidator.registerAccessibilityField(this)

    /**
     * Only records the flag in accessibilityFocus. No view is touched here.
     */
    override fun requestFocus(focus: Boolean) {
        accessibilityFocus = focus
    }

    constructor(parcel: Parcel) : super(parcel) {
        borderColor = parcel.readString()
        fieldKey = parcel.readString()
        // A null group name in the parcel keeps the default set by the field initializer.
        groupName = parcel.readString() ?: groupName
        // Booleans travel as bytes, 1 for true and 0 for false, in the same order writeToParcel
        // writes them.
        isValid = parcel.readByte() != 0.toByte()
        accessibilityFocus = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(borderColor)
        parcel.writeString(fieldKey)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        parcel.writeByte(if (accessibilityFocus) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match, so an FTHeartAtomModel never equals a plain HeartAtomModel
        // or a subclass instance.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTHeartAtomModel
        if (borderColor != other.borderColor) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValid != other.isValid) return false
        if (isValidMap != other.isValidMap) return false
        if (accessibilityFocus != other.accessibilityFocus) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + fieldKey.hashCode()
        result = 31 * result + initialValue.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValid.hashCode()
        // isValidMap hashes from its entries, so two models with equal maps give the same
        // contribution whether or not they share the map instance.
        result = 31 * result + isValidMap.hashCode()
        result = 31 * result + accessibilityFocus.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTHeartAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTHeartAtomModel = FTHeartAtomModel(parcel)
        override fun newArray(size: Int): Array<FTHeartAtomModel?> = arrayOfNulls(size)
    }
}
