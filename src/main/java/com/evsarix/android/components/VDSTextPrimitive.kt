/*
 * Lists eight text primitives: the six heading levels H1 to H6, then P and SPAN.
 */
package com.evsarix.android.components

enum class VDSTextPrimitive {
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
    P,
    SPAN
}
