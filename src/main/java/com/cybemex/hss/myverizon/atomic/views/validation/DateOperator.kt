/*
 * Names the comparison operators that DateValidationRule matches against its dateOperator string.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

// Operators for Date Check
object DateOperator {
    const val EQUAL = "equal"
    const val LESSTHANOREQUAL = "lessThanOrEqual"
    const val GREATERTHANOREQUAL = "greaterThanOrEqual"
    const val LESSTHAN = "lessThan"
    const val GREATERTHAN = "greaterThan"
}
