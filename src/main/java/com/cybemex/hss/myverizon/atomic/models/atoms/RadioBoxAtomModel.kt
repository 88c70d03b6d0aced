package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model class for Radio Box.
 *
 * @property text: Text string to be added to the radio box atom.
 * @property subText: Sub-text string to be added to the radio box atom.
 * @property selected: Boolean flag to manage radio button's state.
 * @property enabled: Boolean flag to manage radio box's state. If true, not styled as disabled.
 * @property strikethrough: Boolean flag to check whether to add strike through in text or not.
 * @property selectedAccentColor: Accent color value of selected radio btn (radio color and font).
 * @property fieldValue: String value of the field.
 * @property actionModel: Reference to ActionModel, if needed to handle action.
 * */
open class RadioBoxAtomModel : BaseModel {

    var enabled: Boolean = true
    var text: String? = null
    var subText: String? = null
    var selected: Boolean = false
    var strikethrough: Boolean = false
    var selectedAccentColor: String? = null
    var fieldValue: String? = null
    var actionModel: ActionModel? = null

    @JvmOverloads
    constructor(
        text: String? = null,
        subText: String? = null,
        selected: Boolean = false,
        enabled: Boolean = true,
        strikethrough: Boolean = false,
        selectedAccentColor: String? = null,
        fieldValue: String? = null,
        actionModel: ActionModel? = null
    ) : super() {
        this.text = text
        this.subText = subText
        this.selected = selected
        this.enabled = enabled
        this.strikethrough = strikethrough
        this.selectedAccentColor = selectedAccentColor
        this.fieldValue = fieldValue
        this.actionModel = actionModel
    }

    /**
     * Restores the model from the given [parcel], base properties first.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Fields are read in exactly the order writeToParcel writes them, after the base class has
        // consumed its own part; reordering either side shifts every later read onto the wrong
        // bytes.
        text = parcel.readString()
        subText = parcel.readString()
        // Booleans travel as single bytes, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        selected = parcel.readByte() != 0.toByte()
        enabled = parcel.readByte() != 0.toByte()
        strikethrough = parcel.readByte() != 0.toByte()
        selectedAccentColor = parcel.readString()
        fieldValue = parcel.readString()
        // The ActionModel class loader lets the nested parcelable be rebuilt; a null actionModel
        // written by writeParcelable reads back as null.
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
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
        // Standard 31-multiplier fold over the base hash and every field, in the same set of
        // fields that equals compares, so equal models hash equally; null strings contribute 0.
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (subText?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + strikethrough.hashCode()
        result = 31 * result + (selectedAccentColor?.hashCode() ?: 0)
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        return result
    }

    /**
     * This method verifies whether the specified [other] is an instance of this or not, using the
     * condition (`other is RadioBoxAtomModel`). If; it is an instance, then it checks for
     * the equality of all properties of this class & performs the smart cast. Returns false
     * otherwise.
     *
     * @param other The instance to be matched for equality with the current instance.
     *
     * @return [Boolean] value depending upon the equality status.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Uses an is-check, so a subclass instance can compare equal to a plain RadioBoxAtomModel
        // when all shared fields match, unlike RadioButtonAtomModel which requires the same
        // runtime class.
        val result = (other is RadioBoxAtomModel) && super.equals(other) &&
            this.text == other.text &&
            this.subText == other.subText && this.selected == other.selected &&
            this.enabled == other.enabled &&
            this.strikethrough == other.strikethrough &&
            this.selectedAccentColor == other.selectedAccentColor &&
            this.fieldValue == other.fieldValue &&
            this.actionModel == other.actionModel

        return result
    }

    /**
     * This method writes the details/properties of this object to the specified [parcel] with
     * the flag captured in [flags].
     *
     * @param parcel The [Parcel] this object is serialized into, to then
     * reconstruct the same from it again later.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes first, matching the constructor that calls super(parcel) before
        // reading these fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(subText)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (strikethrough) 1 else 0)
        parcel.writeString(selectedAccentColor)
        parcel.writeString(fieldValue)
        // Must stay last to mirror the readParcelable call at the end of the parcel constructor.
        parcel.writeParcelable(actionModel, flags)
    }

    /**
     * This method describes the kinds of special objects contained in this [Parcelable]'s
     * marshaled representation.
     *
     * 0 is the return value.
     *
     * @return status [Int]
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    /**
     * Companion object for generating the <T> [Parcelable.Creator] objects.
     */
    companion object CREATOR : Parcelable.Creator<RadioBoxAtomModel> {
        override fun createFromParcel(parcel: Parcel): RadioBoxAtomModel {
            return RadioBoxAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioBoxAtomModel?> {
            // Android uses this to size arrays of parcelables; slots start as null.
            return arrayOfNulls(size)
        }
    }
}
