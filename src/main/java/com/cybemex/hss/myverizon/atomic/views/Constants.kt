/*
 * Float sizes and a bullet character kept as compile-time constants.
 */
package com.cybemex.hss.myverizon.atomic.views

object Constants {
    const val SIZE_0 = 0f

    const val SIZE_16_DP = 16f
    const val SIZE_24_DP = 24f
    const val SIZE_32_DP = 32f
    const val SIZE_48_DP = 48f
    /**
     * Defined from SIZE_16_DP, so both stay 16f together.
     */
    const val DEFAULT_STACK_MARGIN = SIZE_16_DP


    const val BULLET_CHAR = "•"

    const val SIZE_11 = 11f
    const val SIZE_12 = 12f
    const val SIZE_24 = 24f
}
