/*
 * Adds rule and field error messages and a once-valid flag; setFieldError also marks "fieldError"
 * invalid.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

public interface WatcherField : FormField {
    public var ruleErrorMessage: String?
    public var fieldErrorMessage: String?
    public var didBecomeValidOnce: Boolean

    public fun setFieldError(message: String?) {
        fieldErrorMessage = message
        isValidMap["fieldError"] = false
    }
}
