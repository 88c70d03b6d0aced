/*
 * Six size steps declared from XSMALL up to XXLARGE; ordinal follows this order.
 */
package com.cybemex.vds.utils

enum class Size {
    XSMALL,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
    XXLARGE
}
