/*
 * Holds a boolean status and date string; version and details default to null.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class State(
    val status: Boolean,
    val date: String,
    val version: String? = null,
    val details: String? = null
)
