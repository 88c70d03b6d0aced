/*
 * Declares a two-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class FormGroup{
    default,
    DEFAULTRADIOGROUP
}
