/*
 * Holds one address record; only the first address line is required, and every other field
 * defaults to null.
 */
package com.pelvatix.uafids.dblr.model

data class UafPersonalDataCleanupAutoFillAddress(
    val addressLine1: String,
    val addressLine2: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
)
