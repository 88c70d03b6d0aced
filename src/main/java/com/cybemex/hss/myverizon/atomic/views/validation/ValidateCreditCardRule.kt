/*
 * Asks each field whether its card is valid and records the answer under "validateCreditCard" in
 * isValidMap. A failing field gets this rule's message for its fieldKey unless one is already set.
 * A passing field loses the message only if it is this rule's own.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class ValidateCreditCardRule(override var errorMessage: Map<String, String>? = null):
    Rule<ValidateCardField> {
    override fun isValid(list: List<ValidateCardField>): Boolean {
        var isValid = true
        list.forEach {
            // A null answer skips the field entirely: it is not marked and does not fail the rule.
            it.isValidCard()?.let { isValidCard->
                if(!isValidCard){
                    it.isValidMap["validateCreditCard"] = false
                    it.fieldKey?.let { key ->
                        if (it.ruleErrorMessage == null) {
                            it.ruleErrorMessage = errorMessage?.get(key)
                        }
                    }
                    isValid = false
                }else{
                    it.isValidMap["validateCreditCard"] = true
                    it.didBecomeValidOnce = true
                    if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                        it.ruleErrorMessage = null
                    }
                }
            }
        }
        return isValid
    }
}
