/*
 * String constants, one for each of the three rule kinds defined in this package.
 */
package com.pelvatix.fintech.atomic.views.validation

object FTRules {
    const val CHECK_BOX_SELECTION = "checkboxSelection"
    const val FORM_FIELD_UPDATE = "formFieldUpdate"
    const val VALIDATE_YEAR_COMPLETION = "validateYearCompletion"
}
