/*
 * Group cloud member record of string fields; quotaColorResId is the only mutable field and stays
 * 0 until assigned.
 */
package com.torsavio.android.wsgModel.groupCloud

data class Member (
    val userId: String,
    val userType: String,
    val memberType: String,
    val status: String,
    val displayName: String,
    val displayNameAlias: String,
    val quotaUsed: String,
    val serviceLevel: String,
    val planType: String,
    val lcid: String,
    var quotaColorResId: Int = 0
)
