package com.telteno.ucf.deviceadmin.request

/**
 * The requests that read the stored device admin data, by name.
 */
sealed class DeviceAdminRequests(val name: String) {
    class EnabledQuery : DeviceAdminRequests("device_admin_enabled_query")
    class Query : DeviceAdminRequests("device_admin_policy_query")

    override fun toString(): String = name
}
