/*
 * Immutable member record; only userType is typed, and the rest are plain strings.
 */
package com.torsavio.android.wsgModel

data class FamilyCloudMember (
    val mdn: String,
    val quotaUsed: String,
    val displayName: String,
    val serviceLevel: String,
    val userType: FamilyCloudUserType,
    val status: String,
)
