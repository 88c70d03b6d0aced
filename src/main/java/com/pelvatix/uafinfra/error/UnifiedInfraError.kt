/*
 * Pairs an error code with its reason, both as non-null strings.
 */
package com.pelvatix.uafinfra.error

data class UnifiedInfraError(
    val errorCode: String,
    val errorReason: String
)
