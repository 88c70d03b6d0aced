/*
 * A watched field that judges its own card number; a null answer means no verdict.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface ValidateCardField: WatcherField {
    fun isValidCard(): Boolean?
}
