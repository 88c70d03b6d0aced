/*
 * Passes if at least one field is in a valid state for required. An empty list fails, because
 * result starts false.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class AnyRequiredRule(
    override var errorMessage: Map<String, String>? = null
) : Rule<RequiredField> {
    override fun isValid(list: List<RequiredField>): Boolean {
        var result = false
        list.forEach {
            if (it.isValidStateForRequired()) {
                it.isValidMap["anyRequired"] = true
                if (it is WatcherField) {
                    if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                        it.ruleErrorMessage = null
                    }
                }
                // One valid field is enough. The loop still continues, so later fields get their
                // messages updated.
                result = true
            } else {
                it.isValidMap["anyRequired"] = true
                if (it is WatcherField) {
                    // Fields without a key get no message, because messages are looked up by key.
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
