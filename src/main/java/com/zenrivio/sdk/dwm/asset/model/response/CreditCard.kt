/*
 * Holds one card asset by its type and last four digits; every field is required.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class CreditCard(
    val ID: String,
    val enrollmentAssetID: String,
    val ccType: String,
    val ccLastFour: String,
    val label: String,
    val ownerVerified: Boolean
)
