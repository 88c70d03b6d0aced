/*
 * Immutable phone record that keeps countryCode apart from phoneNumber; data-class equality
 * compares every field.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Phone(
    val ID: String,
    val enrollmentAssetID: String,
    val countryCode: String,
    val phoneNumber: String,
    val label: String,
    val ownerVerified: Boolean
)
