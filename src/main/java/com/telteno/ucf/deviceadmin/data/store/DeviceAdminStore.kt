package com.telteno.ucf.deviceadmin.data.store

import com.telteno.ucf.deviceadmin.model.DeviceAdminPolicy
import com.telteno.ucf.deviceadmin.model.DeviceAdminStatus

/**
 * Stored device admin data.
 */
interface DeviceAdminStore {

    fun loadStatus(): DeviceAdminStatus

    /**
     * Turns off the policies named in [rawPolicies] (comma separated; all stored ones when null)
     * and returns the policies as they are afterwards.
     */
    fun disable(rawPolicies: String?): List<DeviceAdminPolicy>
}
