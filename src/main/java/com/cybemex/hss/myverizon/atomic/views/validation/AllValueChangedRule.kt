/*
 * Passes only if every field reports a changed value. Each result is recorded under
 * "allValueChanged", and the field's rule message is set or cleared to match; an empty list
 * passes.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class AllValueChangedRule(
    override var errorMessage: Map<String, String>? = null
) : Rule<ValueChangedField> {

    override fun isValid(list: List<ValueChangedField>): Boolean {
        var result = true
        list.forEach {
            if (it.isValueChanged()) {
                it.isValidMap["allValueChanged"] = true
                if (it is WatcherField) {
                    // Clearing is limited to the message this rule would set, which leaves other
                    // rules' messages in place.
                    if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                        it.ruleErrorMessage = null
                    }
                }
            } else {
                result = false
                it.isValidMap["allValueChanged"] = false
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
