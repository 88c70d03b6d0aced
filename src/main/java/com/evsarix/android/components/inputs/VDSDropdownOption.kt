/*
 * Immutable option record; equality compares value, label and enabled, which defaults to true.
 */
package com.evsarix.android.components.inputs

data class VDSDropdownOption(
    val value: String,
    val label: String,
    val enabled: Boolean = true,
)
