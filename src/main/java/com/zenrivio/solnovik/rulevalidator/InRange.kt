/*
 * Pairs a max and min double, with max as the first constructor argument.
 */
package com.zenrivio.solnovik.rulevalidator

data class InRange(
    val max: Double,
    val min: Double
)
