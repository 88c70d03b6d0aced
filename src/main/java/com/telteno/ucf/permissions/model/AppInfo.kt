package com.telteno.ucf.permissions.model

import android.graphics.drawable.Drawable

/** An installed app with the permission groups that it holds ([groups], [groupsCount] of them). */
data class AppInfo(
    val packageName: String,
    val label: String,
    val icon: Drawable,
    val groups: Set<PermissionGroup>,
    val groupsCount: Int,
)
