/*
 * Rule that passes only when every field's value is a String equal, ignoring case, to the first
 * field's value. Each later field records its outcome under "equalsIgnoreCase" in isValidMap, and
 * a WatcherField also gets this rule's message for its key set or cleared.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class EqualsIgnoreCaseRule(override var errorMessage: Map<String, String>? = null) : Rule<FormField> {

    override fun isValid(list: List<FormField>): Boolean {
        var result = true
        var firstVal: Any? = null
        for (field in list) {
            if (firstVal == null) {
                firstVal = field.fieldValue()
                // A non-String or null first value fails the whole rule at once, before any field
                // is marked.
                if (firstVal !is String) return false
            } else {
                if (field.fieldValue() !is String) return false
                if ((firstVal as String).equals(field.fieldValue() as String, ignoreCase = true)) {
                    (field as? WatcherField)?.let {
                        it.didBecomeValidOnce = true
                        if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(field.fieldKey)) {
                            it.ruleErrorMessage = null
                        }
                    }
                    field.isValidMap["equalsIgnoreCase"] = true
                } else {
                    field.isValidMap["equalsIgnoreCase"] = false
                    (field as? WatcherField)?.let { watcher ->
                        field.fieldKey?.also { key ->
                            if (watcher.ruleErrorMessage == null) {
                                // Only set when no message is shown yet; any existing message is
                                // left in place.
                                watcher.ruleErrorMessage = errorMessage?.get(key)
                            }
                        }
                    }
                    result = false
                }
            }
        }
        return result
    }
}
