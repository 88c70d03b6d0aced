/*
 * A form field that reports whether its current state satisfies a required rule.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface RequiredField: FormField {
    fun isValidStateForRequired(): Boolean
}
