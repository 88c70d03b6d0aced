package com.telteno.ucf.j.a

/**
 * A request to change the device admin: the [policy] it concerns, the [reason] shown to the user,
 * and the [deadline] (epoch milliseconds) by which it must be answered.
 */
data class DeviceAdminRequest(
    val policy: String,
    val reason: String,
    val deadline: Long
)
