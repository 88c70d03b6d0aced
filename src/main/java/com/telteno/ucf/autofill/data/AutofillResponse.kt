package com.telteno.ucf.autofill.data

import com.telteno.ucf.autofill.parser.AutofillResult

/** The fields found for an autofill request, and whether the user asked for it by hand. */
data class AutofillResponse(
    val result: AutofillResult,
    val isManual: Boolean
) {
    /** Whether the screen has anything to fill. */
    fun hasFields(): Boolean = result.autofillIds().isNotEmpty()
}
