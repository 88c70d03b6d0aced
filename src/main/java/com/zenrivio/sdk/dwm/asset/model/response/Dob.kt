/*
 * Holds a birth date as separate day, month and year strings; every field is required.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Dob(
    val ID: String,
    val enrollmentAssetID: String,
    val day: String,
    val month: String,
    val year: String,
    val label: String,
    val ownerVerified: Boolean
)
