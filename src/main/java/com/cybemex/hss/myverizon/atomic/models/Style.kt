/*
 * Declares a five-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class Style{
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
    XXLARGE
}
