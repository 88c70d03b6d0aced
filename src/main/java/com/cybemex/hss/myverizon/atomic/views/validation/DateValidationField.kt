/*
 * Exposes a field's raw date text, which DateValidationRule parses.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface DateValidationField : WatcherField {
    val dateText: String
}
