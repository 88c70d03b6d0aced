package com.telteno.ucf.deviceadmin.model

/** The permissions to check, by their Android names. */
data class PermissionQuery(val permissions: List<String>)
