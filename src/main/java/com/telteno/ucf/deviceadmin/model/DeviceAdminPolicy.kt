package com.telteno.ucf.deviceadmin.model

/**
 * One device admin policy by name, and whether it is in force.
 */
data class DeviceAdminPolicy(val name: String, val enabled: Boolean)
