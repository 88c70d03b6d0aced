// Stand-in for the autofill structure library (com.autofill.core), which is not published: the
// result of parsing a screen for autofill.
package com.autofill.core.structure

import android.app.assist.AssistStructure
import android.view.autofill.AutofillId

class ParsedStructure(
    private val hintedNodes: List<Pair<String, AssistStructure.ViewNode?>>,
    private val origin: Origin,
    private val fieldValues: List<FieldValue>
) {
    /** Each node with one of its autofill hints, in screen order. */
    fun hintedNodes(): List<Pair<String, AssistStructure.ViewNode?>> = hintedNodes

    fun origin(): Origin = origin

    fun fieldValues(): List<FieldValue> = fieldValues

    /** The app and web domain that the screen belongs to. */
    class Origin(private val packageName: String, private val webDomain: String?) {
        fun packageName(): String = packageName
        fun webDomain(): String? = webDomain
    }

    /** The text a field holds. */
    class FieldValue(private val autofillId: AutofillId, private val value: String?) {
        fun getAutofillId(): AutofillId = autofillId
        fun getValue(): String? = value
    }
}
