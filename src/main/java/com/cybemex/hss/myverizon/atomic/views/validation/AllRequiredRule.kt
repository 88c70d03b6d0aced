/*
 * Passes only if every field is in a valid state for required. Each field's result is recorded
 * under "allRequired", and its rule message is set or cleared to match; an empty list passes.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class AllRequiredRule(
    override var errorMessage: Map<String, String>? = null
) : Rule<RequiredField> {
    override fun isValid(list: List<RequiredField>): Boolean {
        var result = true
        // There is no early exit, so every field is updated even after a failure.
        list.forEach {
            if (it.isValidStateForRequired()) {
                it.isValidMap["allRequired"] = true
                if (it is WatcherField) {
                    // Clears only this rule's own message, so another rule's message survives.
                    if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                        it.ruleErrorMessage = null
                    }
                }
            } else {
                it.isValidMap["allRequired"] = false
                result = false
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
