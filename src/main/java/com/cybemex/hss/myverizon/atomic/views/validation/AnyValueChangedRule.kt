/*
 * Passes if at least one field reports a changed value, so an empty list fails. An unchanged field
 * with a key gets this rule's message if it has none, and a changed field loses that message.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class AnyValueChangedRule(
    override var errorMessage: Map<String, String>? = null
) : Rule<ValueChangedField> {

    override fun isValid(list: List<ValueChangedField>): Boolean {
        var result = false
        list.forEach {
            if (it.isValueChanged()) {
                it.isValidMap["anyValueChanged"] = true
                if (it is WatcherField) {
                    if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                        it.ruleErrorMessage = null
                    }
                }
                // A single changed field makes the rule pass; for example, three fields with one
                // changed return true.
                result = true
            } else {
                it.isValidMap["anyValueChanged"] = true
                if (it is WatcherField) {
                    it.fieldKey?.let { fieldKey ->
                        if (it.ruleErrorMessage == null) {
                            it.ruleErrorMessage = errorMessage?.get(fieldKey)
                        }
                    }
                }
            }
        }
        return result
    }

}
