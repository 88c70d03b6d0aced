/*
 * Immutable record of a typed ID value, its label and an ownerVerified flag.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class NationalID(
    val ID: String,
    val enrollmentAssetID: String,
    val type: String,
    val value: String,
    val label: String,
    val ownerVerified: Boolean
)
