/*
 * Holds an ID plus one name and value string pair, immutably.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class EnrollmentMeta (
    val ID: String,
    val name: String,
    val value: String
)
