/*
 * A form field that can report whether its value has changed.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

interface ValueChangedField: FormField {

    fun isValueChanged(): Boolean
}
