/*
 * Holds a checkbox form atom's state: its checked flag, styling, two nullable action models, and
 * form bookkeeping (key, initial value, group, validity). The form validator registers it as its
 * own single field and accessibility field. The validator reads fieldValue() and compares
 * isChecked with initialValue, while select-all behaviors set isChecked through select and
 * deselect. Enabling writes enabledState, so a value the server never sent stays null rather than
 * true. Parceling writes the superclass fields first, then this class's fields in a fixed order,
 * and the Parcel constructor reads them back in that order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.behaviors.SelectAllActionBehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Public model that contains data for atomic Checkbox Atom. It is a form field (required and
 * value-changed rules) and a box that select-all behaviors check and uncheck.
 */
open class CheckboxAtomModel : BaseModel, RequiredField, ValueChangedField, FormAccessibilityField,
    SelectAllActionBehaviorConsumer {

    /**
     * Holds the last value passed to requestFocus.
     */
    var accessibilityFocus = false
    /**
     * The value reported to the form. select, deselect and parceling write it.
     */
    var isChecked: Boolean = false
    /**
     * The "enabled" value sent by the server; null when it was not sent.
     */
    var enabledState: Boolean? = null
    var disabledColor: String? = null
    var accessibilityText: String? = null
    var checkedBackgroundColor: String? = null
    var unCheckedBackgroundColor: String? = null
    var isRound: Boolean? = null
    var isAnimated: Boolean = true
    var checkColor: String? = null
    var borderWidth: Float? = null
    var borderColor: String? = null
    var actionModel: ActionModel? = null
    var offActionModel: ActionModel? = null
    var value: String? = null
    override var fieldKey: String? = null
    /**
     * Compared with isChecked in isValueChanged, so it should hold a Boolean.
     */
    override var initialValue: Any? = null
    /**
     * Defaults to the default FormGroup's text. The Parcel constructor falls back to the same text
     * when it reads null.
     */
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()

    constructor() : super()

    /**
     * Enabled unless the server sent "enabled": false or a rule disabled the box.
     */
    override var isEnabled: Boolean
        get() = enabledState ?: true
        set(value) {
            // Writing true or false replaces a null server value, so after enable() or disable()
            // the state is explicit in parceling and equals.
            enabledState = value
        }

    /**
     * The checked state keyed by fieldKey, e.g. {termsAccepted=true}; empty without a fieldKey.
     */
    val fieldValue: HashMap<String, Any>
        get() = HashMap<String, Any>().also { map ->
            fieldKey?.takeIf { it.isNotEmpty() }?.let { map[it] = isChecked }
        }

    /**
     * The form gets the bare Boolean here, while the fieldValue property wraps it in a map keyed
     * by fieldKey.
     */
    override fun fieldValue(): Any? = isChecked

    /**
     * isChecked is compared with an Any?, so the result is true when initialValue is null or not a
     * Boolean. For example, initialValue=false with a checked box gives true.
     */
    override fun isValueChanged(): Boolean = isChecked != initialValue

    /**
     * A required checkbox passes only when checked.
     */
    override fun isValidStateForRequired(): Boolean = isChecked

    override fun getAccessibilityFieldId(): String? = moleculeId

    /**
     * The checkbox is its only accessibility field, so this list holds just this object. getFields
     * does the same.
     */
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> = arrayListOf(this)

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) =
        formValidator.registerAccessibilityField(this)

    override fun requestFocus(focus: Boolean) {
        accessibilityFocus = focus
    }

    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    override fun registerField(formValidator: AtomicFormValidator) = formValidator.registerField(this)

    override fun enable() {
        isEnabled = true
    }

    override fun disable() {
        isEnabled = false
    }

    /**
     * The result is never null, because isChecked is a plain Boolean.
     */
    override fun isSelected(): Boolean? = isChecked

    override fun select() {
        isChecked = true
    }

    override fun deselect() {
        isChecked = false
    }

    /**
     * Fields are read in the order writeToParcel writes them, after the superclass fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Booleans travel as single bytes, where any non-zero byte means true.
        isChecked = parcel.readByte() != 0.toByte()
        // Nullable values go through readValue, which restores null. as? also gives null if a
        // value of another type was read.
        enabledState = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        disabledColor = parcel.readString()
        accessibilityText = parcel.readString()
        checkedBackgroundColor = parcel.readString()
        unCheckedBackgroundColor = parcel.readString()
        isRound = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isAnimated = parcel.readByte() != 0.toByte()
        checkColor = parcel.readString()
        borderWidth = parcel.readValue(Float::class.java.classLoader) as? Float
        borderColor = parcel.readString()
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        offActionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        value = parcel.readString()
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        // A null group name read back becomes the default group.
        groupName = parcel.readString() ?: FormGroup.default.toString()
        isValid = parcel.readByte() != 0.toByte()
        // The !! throws if ParcelableExtensor returns null for the map.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass fields go first because the Parcel constructor calls super(parcel) before
        // reading anything here. Reordering either side shifts every later read.
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isChecked) 1 else 0)
        // writeValue keeps a null enabledState apart from false, which a single byte could not.
        parcel.writeValue(enabledState)
        parcel.writeString(disabledColor)
        parcel.writeString(accessibilityText)
        parcel.writeString(checkedBackgroundColor)
        parcel.writeString(unCheckedBackgroundColor)
        parcel.writeValue(isRound)
        parcel.writeByte(if (isAnimated) 1 else 0)
        parcel.writeString(checkColor)
        parcel.writeValue(borderWidth)
        parcel.writeString(borderColor)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeParcelable(offActionModel, flags)
        parcel.writeString(value)
        parcel.writeString(fieldKey)
        // Parcel.writeValue accepts only the value types Parcel supports, so initialValue must be
        // one of them, such as a Boolean.
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        ParcelableExtensor.writeMap(parcel, isValidMap)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Compares the superclass state and every field except accessibilityFocus and isValid, so two
     * boxes that differ only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the javaClass check, an instance of a subclass never equals a plain
        // CheckboxAtomModel.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CheckboxAtomModel

        if (isChecked != other.isChecked) return false
        if (enabledState != other.enabledState) return false
        if (disabledColor != other.disabledColor) return false
        if (accessibilityText != other.accessibilityText) return false
        if (checkedBackgroundColor != other.checkedBackgroundColor) return false
        if (unCheckedBackgroundColor != other.unCheckedBackgroundColor) return false
        if (isRound != other.isRound) return false
        if (isAnimated != other.isAnimated) return false
        if (checkColor != other.checkColor) return false
        if (borderWidth != other.borderWidth) return false
        if (borderColor != other.borderColor) return false
        if (actionModel != other.actionModel) return false
        if (offActionModel != other.offActionModel) return false
        if (value != other.value) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValidMap != other.isValidMap) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike. Each step folds in one field as
     * 31 * result + hash, using 0 for null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + (enabledState?.hashCode() ?: 0)
        result = 31 * result + (disabledColor?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (checkedBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (unCheckedBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (isRound?.hashCode() ?: 0)
        result = 31 * result + isAnimated.hashCode()
        result = 31 * result + (checkColor?.hashCode() ?: 0)
        result = 31 * result + (borderWidth?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (offActionModel?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValidMap.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it rebuilds parceled objects.
     */
    companion object CREATOR : Parcelable.Creator<CheckboxAtomModel> {
        override fun createFromParcel(parcel: Parcel): CheckboxAtomModel = CheckboxAtomModel(parcel)

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<CheckboxAtomModel?> = arrayOfNulls(size)
    }
}
