/*
 * Groups radio button models into one form field. Enabling or disabling it cascades to every
 * button in list, and its value is the fieldValue of the first button whose state is true. The
 * required check passes when any button is selected, and isValueChanged compares the current value
 * with initialValue.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel

class RadioGroupModel(): RequiredField, ValueChangedField {

    override var groupName: String = FormGroup.default.toString()
    override var initialValue: Any? = null
    override var fieldKey: String? = null
    override var isValid: Boolean = true
    override var isValidMap = mutableMapOf<String,Boolean>()
    var list = ArrayList<RadioButtonAtomModel>()
    var enabled = true

    override fun disable() {
        enabled = false
        list.forEach {
            it.disable()
        }
    }

    override fun enable() {
        enabled = true
        list.forEach {
            it.enable()
        }
    }

    override val isEnabled: Boolean get() {
        return enabled
    }

    override fun fieldValue(): Any? {
        list.forEach {
            // A null state counts as unselected, the same as false.
            if (it.state == true) {
                return it.fieldValue
            }
        }
        return null
    }

    override fun getFields(): ArrayList<FormField> {
        // Copies the buttons into a new FormField list, so callers that change the result do not
        // change this.list.
        val list = ArrayList<FormField>()
        list.addAll(this.list)
        return list
    }

    override fun isValidStateForRequired(): Boolean {
        list.forEach {
            if (it.state == true) {
                return true
            }
        }
        return false
    }

    override fun isValueChanged(): Boolean {
        // With nothing selected the value is null, so the field counts as unchanged while
        // initialValue is also null.
        return fieldValue() != initialValue
    }

    override fun registerField(formValidator: AtomicFormValidator) {

    }
}
