/*
 * Checks each field's regexText against one pattern and records the result under "regex" in the
 * field's isValidMap. It also sets or clears the field's ruleErrorMessage from errorMessage, keyed
 * by fieldKey. A null regex passes every field.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import java.util.regex.Pattern

class RegexRule(override var errorMessage: Map<String, String>? = null): Rule<RegexField> {
    var regex: String? = null
    override fun isValid(list: List<RegexField>): Boolean {
        if (regex == null) { return true }
        var isValid = true
        list.forEach {
            val text = it.regexText
            // matches() needs the whole text to fit, so a pattern of \d+ rejects "12a".
            val matcher = Pattern.compile(regex!!).matcher(text)
            val isMatch = matcher.matches()
            if (!isMatch) {
                it.isValidMap["regex"] = false
                // Sets the message only if none is set, so a message already placed by another
                // rule is kept.
                it.fieldKey?.let { key ->
                    if (it.ruleErrorMessage == null) {
                        it.ruleErrorMessage = errorMessage?.get(key)
                    }
                }
                isValid = false
            } else {
                it.didBecomeValidOnce = true
                // Clears the message only when it is this rule's own text, leaving messages from
                // other rules in place.
                if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(it.fieldKey)) {
                    it.ruleErrorMessage = null
                }
                it.isValidMap["regex"] = true
            }
        }
        return isValid
    }

    /**
     * Runs the same match without writing isValidMap or error messages, and skips entries that are
     * not RegexField.
     */
    fun isValidForEffects(list: List<FormField>): Boolean {
        if (regex == null) {
            return true
        }
        var isValid = true
        list.forEach {
            if (it is RegexField) {
                val text = it.regexText
                val matcher = Pattern.compile(regex!!).matcher(text)
                val isMatch = matcher.matches()
                isValid = isMatch
            }
        }
        return isValid
    }
}
