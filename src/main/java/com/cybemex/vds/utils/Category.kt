/*
 * Declares four category constants, in FEATURE, TITLE, BODY, MICRO order.
 */
package com.cybemex.vds.utils

enum class Category {
    FEATURE,
    TITLE,

    BODY,
    MICRO
}
