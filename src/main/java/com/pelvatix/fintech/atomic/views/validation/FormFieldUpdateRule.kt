/*
 * Form rule that fails when any WatcherField in the list carries a fieldErrorMessage, and it flags
 * each such field as invalid.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.WatcherField

class FormFieldUpdateRule(override var errorMessage: Map<String, String>? = null) : Rule<FormField> {

    override fun isValid(list: List<FormField>): Boolean {
        var isValid = true;
        // The loop does not stop early, so every field with an error gets its "fieldError" entry.
        // An empty list, or one with no such fields, yields true.
        list.forEach {
            if (it is WatcherField && it.fieldErrorMessage != null) {
                it.isValidMap.put("fieldError", false)
                isValid = false;
            }
        }
        return isValid
    }
}
