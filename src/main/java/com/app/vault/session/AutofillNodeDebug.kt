/*
 * Pairs an autofill id with its keywords and prints both in debug output.
 */
package com.app.vault.session

import android.view.autofill.AutofillId

data class AutofillNodeDebug(
    val autofillId: AutofillId,
    val keywords: List<String>
) {
    override fun toString(): String {
        return "AutofillNodeDebug(autofillId=$autofillId, keywords=$keywords)"
    }
}
