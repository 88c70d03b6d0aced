/*
 * Declares three line types; NONE is a value of its own, not null.
 */
package com.cybemex.vds.utils

enum class LineType {
    PRIMARY,
    SECONDARY,
    NONE

}
