/*
 * Declares a closed set of four presentation styles that carry no fields or behavior of their own.
 */
package com.pelvatix.fintech.atomic.utils

enum class PRESENTATION_STYLE {
    PUSH,
    REPLACE,
    ROOT,
    MODAL
}
