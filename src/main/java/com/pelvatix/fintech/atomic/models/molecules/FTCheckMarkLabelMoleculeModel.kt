/*
 * Holds the data for a check-mark label that also acts as one form field. The model registers
 * itself, and getFields returns only itself, so a validator sees exactly one field per instance.
 * The value it reports to the form is its own isValid flag rather than any text. enable and
 * disable do nothing but set isEnabled. The model passes between components as a Parcel in one
 * fixed field order, and equals and hashCode cover the same set of properties.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A label with a check mark that shows enableImage while the field is valid and disableImage
 * otherwise (e.g. one password rule). Form rules set its validity through fieldKey.
 */
open class FTCheckMarkLabelMoleculeModel : BaseModel, FormField, MoleculeContainer {
    var enableImage: String? = null
    var disableImage: String? = null
    var label: LabelAtomModel? = null
    override var fieldKey: String? = null
    override var initialValue: Any? = null
    override var groupName: String = FormGroup.default.toString()
    /**
     * Starts false, so a freshly built model reports an invalid field until something sets it.
     */
    override var isValid: Boolean = false
    /**
     * A LinkedHashMap, so its keys come back in the order they were put in when iterated.
     */
    override var isValidMap: MutableMap<String, Boolean> = LinkedHashMap()
    override var isEnabled: Boolean = true

    constructor() : super()

    /**
     * The label is the only child, and a null label gives an empty list.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(label)

    /**
     * The form receives a Boolean here, true or false, never the label text.
     */
    override fun fieldValue(): Any? = isValid

    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    /**
     * Hands this model itself to the validator, which matches getFields returning a one-item list
     * of this.
     */
    override fun registerField(formValidator: AtomicFormValidator) = formValidator.registerField(this)

    override fun enable() {
        isEnabled = true
    }

    override fun disable() {
        isEnabled = false
    }

    /**
     * Reads after the base class has read its own part, in exactly the order writeToParcel writes,
     * and changing either side alone shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        enableImage = parcel.readString()
        disableImage = parcel.readString()
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        fieldKey = parcel.readString()
        // Keeps the default group name if the parcel holds null in this slot.
        groupName = parcel.readString() ?: groupName
        // A byte of 0 reads as false and any other value as true, which matches the 1 or 0 written
        // below.
        isValid = parcel.readByte() != 0.toByte()
        isEnabled = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(enableImage)
        parcel.writeString(disableImage)
        parcel.writeParcelable(label, flags)
        parcel.writeString(fieldKey)
        parcel.writeString(groupName)
        parcel.writeByte(if (isValid) 1 else 0)
        parcel.writeByte(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Because of the javaClass check, an instance of a subclass never equals an instance of this
     * class, even when every value matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTCheckMarkLabelMoleculeModel
        if (enableImage != other.enableImage) return false
        if (disableImage != other.disableImage) return false
        if (label != other.label) return false
        if (fieldKey != other.fieldKey) return false
        if (initialValue != other.initialValue) return false
        if (groupName != other.groupName) return false
        if (isValid != other.isValid) return false
        if (isValidMap != other.isValidMap) return false
        if (isEnabled != other.isEnabled) return false
        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, and a null
     * property adds 0; for example, 2 followed by a hash of 5 gives 31 × 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + enableImage.hashCode()
        result = 31 * result + disableImage.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + fieldKey.hashCode()
        result = 31 * result + initialValue.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + isValid.hashCode()
        result = 31 * result + isValidMap.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray returns an array of
     * nulls of the size asked for.
     */
    companion object CREATOR : Parcelable.Creator<FTCheckMarkLabelMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCheckMarkLabelMoleculeModel = FTCheckMarkLabelMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTCheckMarkLabelMoleculeModel?> = arrayOfNulls(size)
    }
}
