/*
 * Holds the state of a search text field that takes part in form validation and can travel through
 * an Android Parcel. The model registers itself with an AtomicFormValidator as one field, reports
 * its text as the value, and switches its own enabled flag. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, after the base class's data. equals
 * and hashCode leave out isValidMap and enabled.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.ParcelableExtensor
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import org.apache.commons.lang3.builder.ToStringBuilder

class SearchTextFieldMoleculeModel : BaseModel, FormField {

    override var fieldKey: String? = null
    override var initialValue: Any? = null
    /**
     * Sent through the parcel by its constant name, so renaming a constant breaks reading older
     * parcels.
     */
    var searchTextFieldEnum: SearchTextFieldAtomEnum = SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED
    override var groupName: String = FormGroup.default.toString()
    override var isValid: Boolean = true
    override var isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Not written to the parcel, so a model rebuilt from a Parcel starts out enabled.
     */
    var enabled = true
    var placeholder: String? = null
    var text: String? = null
    var hasFocus: Boolean = false
    var type: String? = null
    var isHidden: Boolean = false
    var button: ButtonAtomModel? = null

    /**
     * Generates Java overloads for the trailing default arguments, so Java callers can pass only
     * the first few values.
     */
    @JvmOverloads
    constructor(
            placeholder: String? = null,
            text: String? = null,
            searchTextFieldEnum: SearchTextFieldAtomEnum = SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED,
            groupName: String = FormGroup.default.toString(),
            fieldKey: String? = null,
            isValid: Boolean = true,
            initialValue: Any? = null,
            hasFocus: Boolean = false,
            isValidMap: Map<String, Boolean> = mutableMapOf(),
            type: String? = null,
            isHidden: Boolean = false,
            button: ButtonAtomModel? = null) : super() {
        this.placeholder = placeholder
        this.text = text
        this.searchTextFieldEnum = searchTextFieldEnum
        this.groupName = groupName
        this.fieldKey = fieldKey
        this.isValid = isValid
        this.initialValue = initialValue
        this.hasFocus = hasFocus
        // toMutableMap makes a new map, so later edits to the model's map do not reach the
        // caller's map.
        this.isValidMap = isValidMap.toMutableMap()
        this.type = type
        this.isHidden = isHidden
        this.button = button
    }

    /**
     * The molecule is itself the only field, so a group built from it holds one entry.
     */
    override fun getFields(): ArrayList<FormField> = arrayListOf(this)

    override fun fieldValue(): Any? {
        // A null text is reported as an empty string, so validators never see null.
        return text ?: ""
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)
    }

    override fun enable() {
        enabled = true
    }

    override fun disable() {
        enabled = false
    }

    override val isEnabled: Boolean get() {
        return enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTextFieldMoleculeModel) return false
        // Base class equality is checked first, so two models with equal fields here still differ
        // if their base state differs.
        if (!super.equals(other)) return false

        if (placeholder != other.placeholder) return false
        if (text != other.text) return false
        if (searchTextFieldEnum != other.searchTextFieldEnum) return false
        if (groupName != other.groupName) return false
        if (fieldKey != other.fieldKey) return false
        if (isValid != other.isValid) return false
        if (initialValue != other.initialValue) return false
        if (hasFocus != other.hasFocus) return false
        if (type != other.type) return false
        if (button != other.button) return false
        if (isHidden != other.isHidden) return false

        return true
    }

    /**
     * Uses the same fields as equals, joined with the usual multiply-by-31 pattern, so equal
     * models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + searchTextFieldEnum.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        result = 31 * result + isValid.hashCode()
        result = 31 * result + (initialValue?.hashCode() ?: 0)
        result = 31 * result + hasFocus.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + isHidden.hashCode()
        return result
    }

    override fun toString(): String {
        // Reflection lists every declared field, including enabled and isValidMap, which equals
        // ignores.
        return ToStringBuilder.reflectionToString(this)
    }



    /**
     * Reads in exactly the order writeToParcel writes. A changed order shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        placeholder = parcel.readString()
        text = parcel.readString()
        // valueOf throws IllegalArgumentException on an unknown name, and the non-null assertion
        // fails if null was read.
        searchTextFieldEnum = SearchTextFieldAtomEnum.valueOf(parcel.readString()!!)
        groupName = parcel.readString()!!
        fieldKey = parcel.readString()
        // Booleans are stored as bytes: 1 for true, 0 for false. Any non-zero byte reads as true.
        isValid = parcel.readByte() != 0.toByte()
        initialValue = parcel.readValue(Any::class.java.classLoader)
        hasFocus = parcel.readByte() != 0.toByte()
        // The non-null assertion throws if ParcelableExtensor returns null for the map.
        isValidMap = ParcelableExtensor.readMap(parcel, String::class.java, Boolean::class.java)!!
        type = parcel.readString()
        isHidden = parcel.readByte() != 0.toByte()
        button = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(placeholder)
        parcel.writeString(text)
        parcel.writeString(searchTextFieldEnum.name)
        parcel.writeString(groupName)
        parcel.writeString(fieldKey)
        parcel.writeByte(if (isValid) 1 else 0)
        // Parcel.writeValue accepts only types it knows, such as strings, numbers or Parcelables.
        // Any other initialValue throws at runtime.
        parcel.writeValue(initialValue)
        parcel.writeByte(if (hasFocus) 1 else 0)
        ParcelableExtensor.writeMap(parcel, isValidMap)
        parcel.writeString(type)
        parcel.writeByte(if (isHidden) 1 else 0)
        parcel.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name to rebuild models and arrays from
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<SearchTextFieldMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): SearchTextFieldMoleculeModel {
            return SearchTextFieldMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchTextFieldMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
