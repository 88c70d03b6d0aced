/*
 * Backs a card type picker in a form: it holds the available cardTypeModel options and the
 * selected value, and joins AtomicFormValidator as a form field, an accessibility field and a
 * required field. The validator takes it in through registerField and registerAccessibilityField,
 * then can read fieldValue, isValidStateForRequired and isEnabled. The value map presents the
 * selection under its field key. Only the option list goes through the parcel, so on a restored
 * copy the selection, enabled flag and form fields take their declared defaults.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityField
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.RequiredField
import com.cybemex.hss.myverizon.atomic.views.validation.ValueChangedField

import org.apache.commons.lang3.builder.ToStringBuilder

class cardTypeSelectorAtomModel : BaseModel, ValueChangedField, FormAccessibilityField, RequiredField {
    var list: List<cardTypeModel>?=null
    /**
     * An empty string means nothing is chosen; isValidStateForRequired treats it as missing.
     */
    var selectedValue : String = ""
    var selectedImage : String? = null
    var unSelectedImage : String? = null
    override var fieldKey: String? = null
    var enabled = true
    var accessibilityText: String?=null
    override var groupName: String = FormGroup.default.toString()
    override var initialValue: Any? = false
    override var isValidMap: MutableMap<String, Boolean> = mutableMapOf()
    var accessibilityFocus: Boolean = false
    override var isValid: Boolean = true
    /**
     * Returns a one-element list holding this model, so the validator sees it as its own single
     * accessibility field; getFields does the same for form fields.
     */
    override fun getAccessibilityFields(): ArrayList<FormAccessibilityField> {
            return arrayListOf(this)
        }
    override fun getFields(): ArrayList<FormField> {
            return arrayListOf(this)
        }

    /**
     * Built fresh on each read; with fieldKey null and selectedValue "x" it yields {"cardType":
     * "x"}, otherwise the key is fieldKey.
     */
    val value: HashMap<String, Any>
        get() {
            val map = HashMap<String, Any>()
            map[fieldKey ?: "cardType"] = selectedValue
            return map
        }

    constructor (list: List<cardTypeModel>? = null){
        this.list = list
    }

    /**
     * list is set to a new mutable list first so the cast succeeds and readList can append into
     * it, using cardTypeModel's class loader to rebuild the elements.
     */
    constructor(parcel: Parcel) : super(parcel) {
        list = mutableListOf()
        parcel.readList(list as MutableList<cardTypeModel>, cardTypeModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(list as List<*>)
    }

    /**
     * Beyond the superclass it compares only the option list, so two models with different
     * selections or enabled states still count as equal; hashCode uses the same field, which keeps
     * the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as cardTypeSelectorAtomModel

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun disable() {
        enabled = false
    }

    override fun enable() {
        enabled = true
    }

    override val isEnabled: Boolean get() {
        return enabled
    }

    override fun getAccessibilityFieldId(): String? = accessibilityId

    override fun registerAccessibilityField(formValidator: AtomicFormValidator) {
        formValidator.registerAccessibilityField(this)
    }

    /**
     * Only stores the flag in accessibilityFocus; nothing here moves focus itself.
     */
    override fun requestFocus(focus: Boolean) {
        accessibilityFocus = focus
    }


    override fun registerField(formValidator: AtomicFormValidator) {
        formValidator.registerField(this)
    }

    override fun fieldValue(): Any? {
        return selectedValue
    }

    override fun isValueChanged(): Boolean {
        return selectedValue != initialValue
    }

    /**
     * True for any non-empty selection: "" fails and "x" passes.
     */
    override fun isValidStateForRequired(): Boolean {
        return selectedValue.length>0
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<cardTypeSelectorAtomModel> {
        override fun createFromParcel(parcel: Parcel): cardTypeSelectorAtomModel {
            return cardTypeSelectorAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<cardTypeSelectorAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
