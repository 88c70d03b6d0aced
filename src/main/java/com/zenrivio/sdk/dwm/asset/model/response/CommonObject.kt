/*
 * Holds one asset record; only the two IDs and ownerVerified are required, and every other field
 * may be null.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class CommonObject(
    val ID: String,
    val enrollmentAssetID: String,
    val accountNumber: String?,
    val label: String?,
    val ownerVerified: Boolean,
    val dlNumber: String?,
    val emailAddress: String?,
    val healthInsID: String?,
    val username: String?
)
