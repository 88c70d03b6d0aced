/*
 * Each breach field is either redacted or carries a display string.
 */
package com.telteno.sdk.fssdk

sealed class BreachField {
    data object Redacted: BreachField()
    data class DisplayValue(val value: String): BreachField()
}
