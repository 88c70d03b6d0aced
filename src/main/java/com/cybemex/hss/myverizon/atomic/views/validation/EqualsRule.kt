/*
 * Rule that passes when every field's value equals the first one using ==. Each later field
 * records "equals" in isValidMap, and a WatcherField gets this rule's message for its key set on a
 * mismatch or cleared on a match.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class EqualsRule(override var errorMessage: Map<String, String>? = null) : Rule<FormField> {

  override fun isValid(list: List<FormField>): Boolean {
    var result = true
    var firstVal: Any? = null
    for (field in list) {
      // A null value leaves firstVal unset, so the next field becomes the reference: values null,
      // "a", "a" pass.
      if (firstVal == null) {
        firstVal = field.fieldValue()
      } else {
        if (firstVal != field.fieldValue()) {
          field.isValidMap["equals"] = false
          (field as? WatcherField)?.let { watcher ->
            field.fieldKey?.also { key ->
              if (watcher.ruleErrorMessage == null) {
                watcher.ruleErrorMessage = errorMessage?.get(key)
              }
            }
          }
          result = false
        } else {
          (field as? WatcherField)?.let {
            it.didBecomeValidOnce = true
            if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(field.fieldKey)) {
              it.ruleErrorMessage = null
            }
          }
          field.isValidMap["equals"] = true
        }
      }
    }
    return result
  }
}
