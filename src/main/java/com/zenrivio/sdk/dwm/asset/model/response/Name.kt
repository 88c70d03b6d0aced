/*
 * Immutable name record split into first, middle and last parts, with a label, an ownerVerified
 * flag and enrollmentAssetID.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Name(
    val ID: String,
    val enrollmentAssetID: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val label: String,
    val ownerVerified: Boolean
)
