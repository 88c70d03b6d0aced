/*
 * Holds the colours, on/off state, actions and accessibility text of a toggle atom, and lets the
 * same object take part in form validation. It registers itself with an AtomicFormValidator as
 * both a form field and an accessibility field. It reports `state` as its value, and it counts as
 * changed when `state` differs from `initialValue`. It passes a required check only when `state`
 * is true. The Parcel constructor must read fields in the same order that writeToParcel writes
 * them, starting with the BaseModel part.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Public model that contains data for atomic Toggle Atom
 */
open class ToggleAtomModel : BaseModel, RequiredField, ValueChangedField, FormAccessibilityField {

    /**
     * Set only by requestFocus; nothing in this class reads it.
     */
    var accessibilityFocus = false
    override var fieldKey: String? = null
    /**
     * Typed Any?, so a value that is not a Boolean never equals `state` and always makes
     * isValueChanged return true.
     */
    override var initialValue: Any? = null
    var enabled: Boolean = true
    /**
     * Must stay non-null, because the Parcel constructor asserts on it with !!.
     */
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    /**
     * A LinkedHashMap keeps insertion order, so the map writes in a stable order when it is
     * parcelled.
     */
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    var onTintColor: String? = null
    var offTintColor: String? = null
    var onKnobTintColor: String? = null
    var offKnobTintColor: String? = null
    /**
     * Null means no state is set: fieldValue returns null, `value` is empty and the required check
     * fails.
     */
    var state: Boolean? = null
    var actionModel: ActionModel? = null
    var alternateActionModel: ActionModel? = null
    var dynamicHeadlineBodyToggle: Boolean = false
    var dynamicOnAccessibilityText: String? = null
    var dynamicOffAccessibilityText: String? = null
    var accessibilityText: String? = null

    // id is accepted but not stored
    @JvmOverloads
    constructor(
        onTintColor: String? = null,
        offTintColor: String? = null,
        onKnobTintColor: String? = null,
        offKnobTintColor: String? = null,
        state: Boolean? = null,
        actionModel: ActionModel? = null,
        alternateActionModel: ActionModel? = null,
        enabled: Boolean = true,
        dynamicHeadlineBodyToggle: Boolean = false,
        dynamicOnAccessibilityText: String? = null,
        dynamicOffAccessibilityText: String? = null,
        accessibilityText: String? = null,
        id: String? = null,
        fieldKey: String? = null,
        initialValue: Any? = null,
        groupName: String = FormGroup.default.toString(),
        isValid: Boolean = true,
        isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    ) : super() {
        this.onTintColor = onTintColor
        this.offTintColor = offTintColor
        this.onKnobTintColor = onKnobTintColor
        this.offKnobTintColor = offKnobTintColor
        this.state = state
        this.actionModel = actionModel
        this.alternateActionModel = alternateActionModel
        this.enabled = enabled
        this.dynamicHeadlineBodyToggle = dynamicHeadlineBodyToggle
        this.dynamicOnAccessibilityText = dynamicOnAccessibilityText
        this.dynamicOffAccessibilityText = dynamicOffAccessibilityText
        this.accessibilityText = accessibilityText
        this.fieldKey = fieldKey
        this.initialValue = initialValue
        this.groupName = groupName
        this.isValid = isValid
        this.isValidMap = isValidMap
    }

    /**
     * Reflects `enabled`, which enable and disable toggle.
     */
    override val isEnabled: Boolean
        get() = enabled

    override fun fieldValue(): Any? {
        return state
    }

    /**
     * Builds a new map on each read. For example, fieldKey "autopay" with state false gives
     * {"autopay"=false}. A null or empty fieldKey, or a null state, gives an empty map.
     */
    val value: HashMap<String, Any> get() =
        HashMap<String, Any>().also { map ->
            if (fieldKey.isNullOrEmpty().not() && state != null) {
                map[fieldKey!!] = state!!
            }
        }

    /**
     * For example, initialValue true and state true gives false, while initialValue null and state
     * false gives true.
     */
    override fun isValueChanged(): Boolean {
        return state != initialValue
    }

    /**
     * Only an explicit true passes; both null and false fail.
     */
    override fun isValidStateForRequired() = state == true

    /**
     * Uses moleculeId as the id under which the validator tracks this field.
     */
    override fun getAccessibilityFieldId(): String? = moleculeId

    /**
     * Returns a new one-element list each call, so callers may change it without affecting this
     * model.
     */
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> {
        val arrayFields = ArrayList<FormAccessibilityField>()
        arrayFields.add(this)
        return arrayFields
    }

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    override fun requestFocus(focus: Boolean) {
        accessibilityFocus = focus
    }

    /**
     * Hands this model itself to the validator, mirroring registerField below.
     */
    override fun registerAccessibilityField(formValidator: AtomicFormValidator) = formValidator.registerAccessibilityField(this)

    override fun getFields(): ArrayList<FormField> {
        val arrayFields = ArrayList<FormField>()
        arrayFields.add(this)
        return arrayFields
    }

    override fun registerField(formValidator: AtomicFormValidator) = formValidator.registerField(this)

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(parcel) has used up
     * the BaseModel part. Moving or dropping one read on either side shifts every later field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onTintColor = parcel.readString()
        offTintColor = parcel.readString()
        onKnobTintColor = parcel.readString()
        offKnobTintColor = parcel.readString()
        // readValue keeps null apart from false, and the safe cast turns any non-Boolean into
        // null.
        state = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        alternateActionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Booleans travel as one byte, where any non-zero value reads as true.
        enabled = parcel.readByte() != 0.toByte()
        dynamicHeadlineBodyToggle = parcel.readByte() != 0.toByte()
        dynamicOnAccessibilityText = parcel.readString()
        dynamicOffAccessibilityText = parcel.readString()
        accessibilityText = parcel.readString()
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        // The write side always supplies a non-null groupName, which this !! relies on.
        groupName = parcel.readString()!!
        isValid = parcel.readByte() != 0.toByte()
        // Key and value classes are passed so the map is read back as String to Boolean.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(onTintColor)
        parcel.writeString(offTintColor)
        parcel.writeString(onKnobTintColor)
        parcel.writeString(offKnobTintColor)
        // writeValue is used instead of a byte so that a null state survives the round trip.
        parcel.writeValue(state)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeParcelable(alternateActionModel, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (dynamicHeadlineBodyToggle) 1 else 0)
        parcel.writeString(dynamicOnAccessibilityText)
        parcel.writeString(dynamicOffAccessibilityText)
        parcel.writeString(accessibilityText)
        parcel.writeString(fieldKey)
        // initialValue must be a type that Parcel.writeValue supports; otherwise the platform
        // throws at write time.
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        ParcelableExtensor.writeMap(parcel, isValidMap)
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every field through reflection, so new fields appear without changes here.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * ToggleAtomModel, and the BaseModel part must match first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ToggleAtomModel

        if (onTintColor != other.onTintColor) return false
        if (offTintColor != other.offTintColor) return false
        if (onKnobTintColor != other.onKnobTintColor) return false
        if (offKnobTintColor != other.offKnobTintColor) return false
        if (state != other.state) return false
        if (actionModel != other.actionModel) return false
        if (alternateActionModel != other.alternateActionModel) return false
        if (enabled != other.enabled) return false
        if (dynamicHeadlineBodyToggle != other.dynamicHeadlineBodyToggle) return false
        if (dynamicOnAccessibilityText != other.dynamicOnAccessibilityText) return false
        if (dynamicOffAccessibilityText != other.dynamicOffAccessibilityText) return false
        if (accessibilityText != other.accessibilityText) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValidMap != other.isValidMap) return false

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 pattern, treating a null as 0, so equal
     * objects yield equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onTintColor?.hashCode() ?: 0)
        result = 31 * result + (offTintColor?.hashCode() ?: 0)
        result = 31 * result + (onKnobTintColor?.hashCode() ?: 0)
        result = 31 * result + (offKnobTintColor?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (alternateActionModel?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + dynamicHeadlineBodyToggle.hashCode()
        result = 31 * result + (dynamicOnAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (dynamicOffAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValidMap.hashCode()
        return result
    }

    /**
     * Android looks up this companion as CREATOR to rebuild instances from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ToggleAtomModel> {
        override fun createFromParcel(parcel: Parcel): ToggleAtomModel {
            return ToggleAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ToggleAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
