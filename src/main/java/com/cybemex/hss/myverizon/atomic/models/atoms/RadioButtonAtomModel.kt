package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model class for Radio Button.
 *
 * @property state: Boolean to be added to the Radio Button atom.
 * @property enabled: Boolean flag to manage radio button's state. If true, not styled as disabled.
 * @property fieldValue: String value of the text field.
 * @property actionModel: Reference to ActionModel, if needed to handle action.
 * @property radioGroupName: Name of the radio group.
 * @property groupName: Form group name of the field.
 * @property isValid: Check validation of radio group.
 * @property isValidMap: Map of boolean value for multiple fields with error and name value.
 * @property fieldKey: Model key for radio group field name.
 * @property initialValue: Initial value of the field, used to detect value changes.
 */
open class RadioButtonAtomModel : BaseModel, ValueChangedField, RequiredField {

    override var fieldKey: String? = null
    override var initialValue: Any? = null
    /**
     * Nullable so parceling can carry a missing state separately from false; writeValue and
     * readValue keep that distinction.
     */
    var state: Boolean? = false
    var radioGroupName: String? = FormGroup.DEFAULTRADIOGROUP.toString()
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    /**
     * LinkedHashMap keeps insertion order, so iteration over field validity follows registration
     * order.
     */
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    var enabled: Boolean? = null
    var fieldValue: String? = null
    var actionModel: ActionModel? = null

    @JvmOverloads
    constructor(
        state: Boolean? = false,
        enabled: Boolean? = null,
        fieldValue: String? = null,
        actionModel: ActionModel? = null,
        radioGroupName: String? = FormGroup.DEFAULTRADIOGROUP.toString(),
        fieldKey: String? = null,
        initialValue: Any? = null,
        groupName: String = FormGroup.default.toString(),
        isValid: Boolean = true,
        isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    ) : super() {
        this.state = state
        this.enabled = enabled
        this.fieldValue = fieldValue
        this.actionModel = actionModel
        this.radioGroupName = radioGroupName
        this.fieldKey = fieldKey
        this.initialValue = initialValue
        this.groupName = groupName
        this.isValid = isValid
        this.isValidMap = isValidMap
    }

    /**
     * Restores the model from the given [parcel], base properties first.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns Any?, and the safe cast turns anything that is not a Boolean,
        // including a written null, into null.
        state = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        enabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fieldValue = parcel.readString()
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        radioGroupName = parcel.readString()
        fieldKey = parcel.readString()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        // groupName is never null when written, so the non-null assertion only fails if the parcel
        // layout is out of step with writeToParcel.
        groupName = parcel.readString()!!
        isValid = parcel.readByte() != 0.toByte()
        // Same ordering rule as above: the map must be the last item read, mirroring writeMap at
        // the end of writeToParcel.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
    }

    /**
     * This method returns the [String] representation of this object.
     *
     * @return [String]
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * This method generates the hashcode of this object.
     *
     * @return Int
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (radioGroupName?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + isValidMap.hashCode()
        return result
    }

    /**
     * This method verifies whether the specified [other] has the same runtime class as this
     * instance. If so, it checks for the equality of all properties of this class. Returns false
     * otherwise.
     *
     * @param other The instance to be matched for equality with the current instance.
     *
     * @return [Boolean] value depending upon the equality status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime-class comparison keeps equals symmetric between this class and any
        // subclass.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RadioButtonAtomModel

        if (state != other.state) return false
        if (enabled != other.enabled) return false
        if (fieldValue != other.fieldValue) return false
        if (actionModel != other.actionModel) return false
        if (radioGroupName != other.radioGroupName) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValid != other.isValid) return false
        if (isValidMap != other.isValidMap) return false
        return true
    }

    /**
     * This method is used to disable the radio button field.
     */
    override fun disable() {
        this.enabled = false
    }

    /**
     * This method is used to enable the radio button field.
     */
    override fun enable() {
        this.enabled = true
    }

    /**
     * This method is used to check if the radio button field is enabled.
     *
     * @return [Boolean]
     */
    override val isEnabled: Boolean get() {
        // A null enabled counts as disabled here, even though the default constructor leaves it
        // null.
        return enabled == true
    }

    /**
     * This method is used to get the value of the radio button field.
     *
     * @return [Any]?
     */
    override fun fieldValue(): Any? {
        return fieldValue
    }

    /**
     * This method is used to check if the radio button field is in valid state for required field.
     *
     * @return [Boolean]
     */
    override fun isValidStateForRequired(): Boolean {
        // A required radio button is satisfied only when it is selected; false and null both fail.
        return state == true
    }

    /**
     * This method is used to check if the radio button field value is changed.
     *
     * @return [Boolean]
     */
    override fun isValueChanged(): Boolean {
        // Compares the Boolean state with initialValue of type Any?, so a change is detected only
        // when initialValue holds a Boolean; for example state true with initialValue "true"
        // counts as changed.
        return state != initialValue
    }

    /**
     * This method is used by child objects to register their fields in the given [formValidator].
     *
     * @param formValidator: [AtomicFormValidator] with given values
     */
    override fun registerField(formValidator: AtomicFormValidator) {
        // Registers this model itself as the single form field, consistent with getFields
        // returning only this.
        formValidator.registerField(this)
    }

    /**
     * This method returns the fields of this model, which is only the radio button itself.
     *
     * @return [ArrayList]<FormField?>
     */
    override fun getFields(): ArrayList<FormField?> {
        return arrayListOf(this)
    }

    /**
     * This method writes the details / properties of this object to the specified [parcel] with
     * the flag captured in [flags].
     *
     * @param parcel The [Parcel] this object is serialized into, to then
     * reconstruct the same from it again later.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue adds a type tag before the value, so a null state or enabled is preserved
        // through the parcel.
        parcel.writeValue(state)
        parcel.writeValue(enabled)
        parcel.writeString(fieldValue)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeString(radioGroupName)
        parcel.writeString(fieldKey)
        parcel.writeValue(initialValue)
        parcel.writeString(groupName)
        // isValid is non-null, so it is written as a plain byte rather than with writeValue, and
        // must be read back with readByte.
        parcel.writeByte(if (isValid) 1.toByte() else 0.toByte())
        ParcelableExtensor.writeMap(parcel, isValidMap)
    }

    /**
     * This method describes the kinds of special objects contained in this [Parcelable]'s
     * marshaled representation.
     *
     * 0 is the return value.
     */
    override fun describeContents(): Int = 0

    /**
     * Companion object for generating the RadioButtonAtomModel Creator objects.
     */
    companion object CREATOR : Parcelable.Creator<RadioButtonAtomModel> {
        override fun createFromParcel(parcel: Parcel): RadioButtonAtomModel {
            return RadioButtonAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
