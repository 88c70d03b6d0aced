/*
 * Validation rule run over a form's fields. It counts only the CheckboxAtomModel entries that are
 * checked and ignores every other field type.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule

class CheckboxSelectionRuleImpl(override var errorMessage: Map<String, String>? = null) : Rule<FormField> {

    var count: Int = 2

    // Valid when exactly `count` checkboxes are checked.
    override fun isValid(list: List<FormField>): Boolean {
        // The map is keyed by fieldKey, so checkboxes that share a key count once and the later
        // one's state wins.
        val checkBoxMap = mutableMapOf<String, Boolean>()
        list.forEach {
            if (it is CheckboxAtomModel)
                // A null isChecked counts as unchecked.
                checkBoxMap[it.fieldKey.toString()] = it.isChecked == true
        }
        return checkBoxMap.values.count{ it } == count
    }
}
