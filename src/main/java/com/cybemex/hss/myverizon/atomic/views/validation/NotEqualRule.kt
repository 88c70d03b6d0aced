/*
 * Rule that compares each later field's value with the first using != and marks "notEquals" in
 * isValidMap for each field. WatcherFields get this rule's message set on a difference; on
 * equality the message is cleared and didBecomeValidOnce is reset.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

class NotEqualRule(override var errorMessage: Map<String, String>? = null) : Rule<FormField> {

  override fun isValid(list: List<FormField>): Boolean {
    // Starts false and turns true if any later field differs, so values "a", "b", "a" pass.
    var result = false
    var firstVal: Any? = null
    for (field in list) {
      if (firstVal == null) {
        firstVal = field.fieldValue()
      } else {
        if (firstVal != field.fieldValue()) {
          field.isValidMap["notEquals"] = true
          (field as? WatcherField)?.let { watcher ->
            field.fieldKey?.also { key ->
              if (watcher.ruleErrorMessage == null) {
                watcher.ruleErrorMessage = errorMessage?.get(key)
              }
            }
          }
          result = true
        } else {
          (field as? WatcherField)?.let {
            it.didBecomeValidOnce = false
            if (it.ruleErrorMessage != null && it.ruleErrorMessage == errorMessage?.get(field.fieldKey)) {
              it.ruleErrorMessage = null
            }
          }
          field.isValidMap["notEquals"] = false
        }
      }
    }
    return result
  }
}
