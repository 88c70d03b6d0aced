/*
 * Checks each field's numeric entry against optional bounds and records the outcome in the field's
 * map under "validateMinMaxValue". It returns false if any field fails or has no entry.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

public class ValidateMinMaxValueRule(
    override var errorMessage: Map<String, String>? = null,
) : Rule<ValidateMinMaxValueField> {

    public var min: Double? = null
    public var max: Double? = null

    override fun isValid(list: List<ValidateMinMaxValueField>): Boolean {
        var fieldsValid = true
        for (field in list) {
            if (field.userEntryText == null) {
                fieldsValid = false
            } else {
                // Max is inclusive and required: with max null, every entry fails. Min is
                // exclusive, so with min 1 and max 10, an entry of 10 passes but an entry of 1
                // fails.
                var valid = max?.let {
                    field.userEntryText!! <= it
                }?: false
                min?.let {
                    valid = valid && field.userEntryText!! > it
                }

                if (valid) {
                    field.didBecomeValidOnce = true
                    field.apply {
                        // Clears the message only when it came from this rule for the field's key,
                        // so a message set by another rule stays.
                        if (ruleErrorMessage != null && ruleErrorMessage == errorMessage?.get(fieldKey)) {
                            ruleErrorMessage = null
                        }
                        isValidMap["validateMinMaxValue"] = true
                    }
                } else {
                    field.isValidMap["validateMinMaxValue"] = false
                    if (field.fieldKey != null && field.ruleErrorMessage == null) {
                        field.ruleErrorMessage = errorMessage?.get(field.fieldKey!!)
                    }
                    fieldsValid = false
                }
            }
        }

        return fieldsValid
    }


}
