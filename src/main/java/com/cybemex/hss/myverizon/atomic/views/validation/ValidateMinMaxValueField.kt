/*
 * Exposes a field's numeric entry, null when absent, for value-checking rules.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface ValidateMinMaxValueField :
    WatcherField {
    val userEntryText: Double?
}
