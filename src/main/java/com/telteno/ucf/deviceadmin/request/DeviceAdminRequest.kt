package com.telteno.ucf.deviceadmin.request

/**
 * The device admin requests that the use cases run, by name.
 */
sealed class DeviceAdminRequest(val name: String) {
    class GetState : DeviceAdminRequest("get_device_admin_state")
    class PerformAction : DeviceAdminRequest("perform_device_admin_action")
    class Reset : DeviceAdminRequest("reset_device_admin")

    override fun toString(): String = name
}
