/*
 * Pairs the keyword configuration used for field matching with one of two autofill sources: an
 * AssistStructure in Structure, or a FillRequest plus an enabled flag in Request. Both subclasses
 * override keywords to return their own constructor copy, so callers can read it through the base
 * type.
 */
package com.telteno.ucf.autofill.matching

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import com.telteno.ucf.autofill.parser.FieldKeywords

sealed class AutofillInput(private val fieldKeywords: FieldKeywords) {

    open val keywords: FieldKeywords
        get() = fieldKeywords

    data class Structure(
        private val fieldKeywords: FieldKeywords,
        val structure: AssistStructure
    ) : AutofillInput(fieldKeywords) {
        override val keywords: FieldKeywords
            get() = fieldKeywords

        override fun toString(): String = "values(valueOf=$fieldKeywords, onEnabled=$structure)"
    }

    data class Request(
        private val fieldKeywords: FieldKeywords,
        private val enabled: Boolean,
        val request: FillRequest
    ) : AutofillInput(fieldKeywords) {
        /**
         * Only Request carries this flag, and it is read through this getter rather than a public
         * property.
         */
        fun isEnabled(): Boolean = enabled
        override val keywords: FieldKeywords
            get() = fieldKeywords

        override fun toString(): String =
            "onEnabled(OnDeviceAdminActionReceiver=$fieldKeywords, onEnabled=$enabled, values=$request)"
    }
}
