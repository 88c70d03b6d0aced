/*
 * Holds counts of active and resolved breaches, both defaulting to zero.
 */
package com.zenrivio.dws.data

data class IdentityBreach(
    val activeBreach: Int = 0,
    val resolvedBreach: Int = 0
)
