package com.telteno.ucf.permissions.model

/**
 * How many launcher apps hold [group] ([packagesCount]), which ones ([usedBy]), and the apps left
 * out of the count ([exceptions]).
 */
data class PermissionGroupSummary(
    val group: PermissionGroup,
    val packagesCount: Int,
    val usedBy: Set<String>,
    val exceptions: Set<String>,
)
