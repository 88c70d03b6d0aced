/*
 * A Parcelable model for one editable text input in a form. It holds display settings such as
 * title, placeholder, colours, lock and read-only flags, plus the validation state that the
 * RegexField, ValueChangedField and RequiredField contracts read and update. Through getFields and
 * registerField it hands itself to an AtomicFormValidator as the only field. writeToParcel and the
 * Parcel constructor must move the same fields in the same order, and equals and hashCode cover
 * the same set of fields on top of BaseModel's.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.rules.ClearableModelProtocol
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RegexField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * One object serves as both the view model and the form field, so validators read and write
 * validation state directly on this instance.
 */
open class EditTextAtomModel : BaseModel, ClearableModelProtocol, RegexField, ValueChangedField, RequiredField {
    var enabled: Boolean = true
    var errorMessage: String? = null
    var title: String? = null
    var text: String? = null
    var type: String? = null
    var selected: Boolean = false
    var locked: Boolean = false
    var readOnly: Boolean = false
    var feedback: String? = null
    var disabledTextColor: String? = null
    var enabledTextColor: String? = null
    var placeholder: String? = null
    var errorTextColor: String? = null
    var actionModel: ActionModel? = null

    override var fieldKey: String? = null

    override var regex: String? = null
    override var initialValue: Any? = null
    /**
     * This is non-null by type and always written as a string, which is why the Parcel constructor
     * can assert the read value with !!.
     */
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var didBecomeValidOnce: Boolean = false
    override var ruleErrorMessage: String? = null
    /**
     * This map goes through ParcelableExtensor as String to Boolean. equals and hashCode compare
     * it by content.
     */
    override var isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    override var fieldErrorMessage: String? = null

    /* Edit Text Specific */
    var clearTextOnTap: Boolean = false
    /**
     * displayFormat and displayMask are only stored, parcelled and compared here. No formatting
     * happens in this class.
     */
    var displayFormat: String? = null
    var displayMask: String? = null
    var required: Boolean = true

    // clearTextOnDisable is accepted but not stored
    @JvmOverloads
    constructor(
        enabled: Boolean = true,
        errorMessage: String? = null,
        title: String? = null,
        text: String? = null,
        type: String? = null,
        selected: Boolean = false,
        locked: Boolean = false,
        readOnly: Boolean = false,
        feedback: String? = null,
        disabledTextColor: String? = null,
        enabledTextColor: String? = null,
        placeholder: String? = null,
        errorTextColor: String? = null,
        actionModel: ActionModel? = null,
        fieldKey: String? = null,
        regex: String? = null,
        initialValue: Any? = null,
        groupName: String = FormGroup.default.toString(),
        isValid: Boolean = true,
        didBecomeValidOnce: Boolean = false,
        ruleErrorMessage: String? = null,
        isValidMap: MutableMap<String, Boolean> = mutableMapOf(),
        fieldErrorMessage: String? = null,
        clearTextOnTap: Boolean = false,
        clearTextOnDisable: Boolean = false,
        displayFormat: String? = null,
        displayMask: String? = null,
        required: Boolean = true
    ) : super() {
        // Each parameter is copied straight into its property. The defaults repeat the property
        // defaults, so an omitted argument and the no-argument form give the same state.
        this.enabled = enabled
        this.errorMessage = errorMessage
        this.title = title
        this.text = text
        this.type = type
        this.selected = selected
        this.locked = locked
        this.readOnly = readOnly
        this.feedback = feedback
        this.disabledTextColor = disabledTextColor
        this.enabledTextColor = enabledTextColor
        this.placeholder = placeholder
        this.errorTextColor = errorTextColor
        this.actionModel = actionModel
        this.fieldKey = fieldKey
        this.regex = regex
        this.initialValue = initialValue
        this.groupName = groupName
        this.isValid = isValid
        this.didBecomeValidOnce = didBecomeValidOnce
        this.ruleErrorMessage = ruleErrorMessage
        // The caller's map is kept by reference, not copied, so later changes to it by the caller
        // show up in this model.
        this.isValidMap = isValidMap
        this.fieldErrorMessage = fieldErrorMessage
        this.clearTextOnTap = clearTextOnTap
        this.displayFormat = displayFormat
        this.displayMask = displayMask
        this.required = required
    }

    /**
     * A new single-element list is built on each call, so a form that walks the fields sees
     * exactly this one model.
     */
    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    /**
     * This sets an empty string, not null. regexText, fieldValue and the required check treat both
     * alike, but isValueChanged does not: with initialValue null, clearing makes the field count
     * as changed.
     */
    override fun clear() {
        text = ""
    }

    /**
     * Null text becomes "", so regex checks always get a string and an unset field is tested as
     * empty.
     */
    override val regexText: String
        get() = text ?: ""

    override val isEnabled: Boolean
        get() = enabled

    /**
     * This uses equals against an untyped value, so a non-String initialValue never matches. For
     * example, with initialValue "abc", text "abc" gives false and "abd" gives true.
     */
    override fun isValueChanged(): Boolean {
        return text != initialValue
    }

    /**
     * This check has a side effect. Non-empty text returns true and sets didBecomeValidOnce. Null
     * or "" returns false and leaves the flag as it is. The flag is never cleared in this class,
     * so it stays true after the text is emptied again.
     */
    override fun isValidStateForRequired(): Boolean {
        return if (text.isNullOrEmpty()) {
            false
        } else {
            didBecomeValidOnce = true
            true
        }
    }

    /**
     * Null text is reported as "", matching regexText.
     */
    override fun fieldValue(): Any? {
        return text ?: ""
    }

    var preFormattedText: String? = null

    /**
     * This passes this model itself to the validator, matching the single-element list from
     * getFields.
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)
    }

    /**
     * BaseModel's fields go first so the Parcel constructor can call super(parcel) before reading
     * its own. Booleans take one byte each, 1 for true and 0 for false. Any change to this order
     * must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (enabled) 1.toByte() else 0.toByte())
        parcel.writeString(errorMessage)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(type)
        parcel.writeByte(if (selected) 1.toByte() else 0.toByte())
        parcel.writeByte(if (locked) 1.toByte() else 0.toByte())
        parcel.writeByte(if (readOnly) 1.toByte() else 0.toByte())
        parcel.writeString(feedback)
        parcel.writeString(disabledTextColor)
        parcel.writeString(enabledTextColor)
        parcel.writeString(placeholder)
        parcel.writeString(errorTextColor)
        // A null actionModel is written as a null parcelable and read back as null.
        parcel.writeParcelable(actionModel, flags)
        parcel.writeString(fieldKey)
        parcel.writeString(regex)
        // writeValue tags the runtime type, so readValue can rebuild the value without this class
        // knowing it. Only types that Parcel supports can be stored in initialValue.
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1.toByte() else 0.toByte())
        parcel.writeByte(if (didBecomeValidOnce) 1.toByte() else 0.toByte())
        parcel.writeString(ruleErrorMessage)
        ParcelableExtensor.writeMap(parcel, isValidMap)
        parcel.writeString(fieldErrorMessage)
        parcel.writeByte(if (clearTextOnTap) 1.toByte() else 0.toByte())
        parcel.writeString(displayFormat)
        parcel.writeString(displayMask)
        parcel.writeByte(if (required) 1.toByte() else 0.toByte())
    }

    /**
     * A return of 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * enable and disable only flip the flag that isEnabled reports. The text and validation state
     * stay as they are.
     */
    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    /**
     * The companion is named CREATOR so it appears as the static CREATOR field that Android's
     * Parcelable loading looks for.
     */
    companion object CREATOR : Parcelable.Creator<EditTextAtomModel> {
        override fun createFromParcel(parcel: Parcel): EditTextAtomModel {
            return EditTextAtomModel(parcel)
        }

        /**
         * The array starts filled with nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<EditTextAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads run in exactly the same order as writeToParcel, after super(parcel) has used up
     * BaseModel's part.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Any non-zero byte reads as true, which matches the 1/0 encoding.
        enabled = parcel.readByte() != 0.toByte()
        errorMessage = parcel.readString()
        title = parcel.readString()
        text = parcel.readString()
        type = parcel.readString()
        selected = parcel.readByte() != 0.toByte()
        locked = parcel.readByte() != 0.toByte()
        readOnly = parcel.readByte() != 0.toByte()
        feedback = parcel.readString()
        disabledTextColor = parcel.readString()
        enabledTextColor = parcel.readString()
        placeholder = parcel.readString()
        errorTextColor = parcel.readString()
        // ActionModel's class loader is passed so the nested parcelable's class can be resolved.
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        fieldKey = parcel.readString()
        regex = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        // This holds because writeToParcel always writes a non-null groupName.
        groupName = parcel.readString()!!
        isValid = parcel.readByte() != 0.toByte()
        didBecomeValidOnce = parcel.readByte() != 0.toByte()
        ruleErrorMessage = parcel.readString()
        // The map read back is asserted non-null and cast to a mutable map, since isValidMap is
        // declared mutable.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!! as MutableMap<String, Boolean>
        fieldErrorMessage = parcel.readString()
        clearTextOnTap = parcel.readByte() != 0.toByte()
        displayFormat = parcel.readString()
        displayMask = parcel.readString()
        required = parcel.readByte() != 0.toByte()
    }

    /**
     * Reflection lists every field, including preFormattedText and those from the superclass.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Checks run from identity, to type, to BaseModel's equality, then field by field. Any field
     * difference makes the models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditTextAtomModel) return false
        // BaseModel's fields count toward equality, so two models with identical edit-text fields
        // can still differ.
        if (!super.equals(other)) return false

        if (enabled != other.enabled) return false
        if (errorMessage != other.errorMessage) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (type != other.type) return false
        if (selected != other.selected) return false
        if (locked != other.locked) return false
        if (readOnly != other.readOnly) return false
        if (feedback != other.feedback) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (enabledTextColor != other.enabledTextColor) return false
        if (placeholder != other.placeholder) return false
        if (actionModel != other.actionModel) return false
        if (fieldKey != other.fieldKey) return false
        if (regex != other.regex) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValid != other.isValid) return false
        if (didBecomeValidOnce != other.didBecomeValidOnce) return false
        if (errorTextColor != other.errorTextColor) return false
        if (ruleErrorMessage != other.ruleErrorMessage) return false
        if (isValidMap != other.isValidMap) return false
        if (fieldErrorMessage != other.fieldErrorMessage) return false
        if (clearTextOnTap != other.clearTextOnTap) return false
        if (displayFormat != other.displayFormat) return false
        if (displayMask != other.displayMask) return false
        if (required != other.required) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0. The
     * field set matches equals, so equal models hash alike. On the JVM a Boolean hashes to 1231
     * for true and 1237 for false, so enabled = true adds 1231 at its step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + readOnly.hashCode()
        result = 31 * result + (feedback?.hashCode() ?: 0)
        result = 31 * result + (disabledTextColor?.hashCode() ?: 0)
        result = 31 * result + (enabledTextColor?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (regex?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + didBecomeValidOnce.hashCode()
        result = 31 * result + (errorTextColor?.hashCode() ?: 0)
        result = 31 * result + (ruleErrorMessage?.hashCode() ?: 0)
        result = 31 * result + isValidMap.hashCode()
        result = 31 * result + (fieldErrorMessage?.hashCode() ?: 0)
        result = 31 * result + clearTextOnTap.hashCode()
        result = 31 * result + (displayFormat?.hashCode() ?: 0)
        result = 31 * result + (displayMask?.hashCode() ?: 0)
        result = 31 * result + required.hashCode()
        return result
    }
}
