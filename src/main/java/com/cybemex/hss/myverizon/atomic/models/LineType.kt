/*
 * Declares a seven-value enum with no fields or methods.
 */
package com.cybemex.hss.myverizon.atomic.models

enum class LineType {
    NONE,
    STANDARD,
    THIN,
    MEDIUM,
    HEAVY,
    PRIMARY,
    SECONDARY
}
