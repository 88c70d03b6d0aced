/*
 * Immutable value record for one postal address, linked to an enrollment asset by ID and flagged
 * when owner-verified.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Address(
    val `ID`: String,
    val enrollmentAssetID: String,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String,
    val label: String,
    val ownerVerified: Boolean
)
