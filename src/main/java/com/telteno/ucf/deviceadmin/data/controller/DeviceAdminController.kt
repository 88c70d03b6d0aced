package com.telteno.ucf.deviceadmin.data.controller

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.telteno.ucf.deviceadmin.model.DeviceAdminAction
import com.telteno.ucf.deviceadmin.model.DeviceAdminState

/**
 * Reads and uses the device admin rights of the app's admin receiver [admin].
 */
class DeviceAdminController(context: Context, private val admin: ComponentName) {

    private val policyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    fun getState(): DeviceAdminState {
        val active = policyManager.isAdminActive(admin)
        val sufficient = if (active) runCatching { policyManager.isActivePasswordSufficient }.getOrNull() else null
        return DeviceAdminState(active, sufficient)
    }

    /** Runs [action]; throws [IllegalStateException] when the app is not an active admin. */
    fun perform(action: DeviceAdminAction) {
        check(policyManager.isAdminActive(admin)) { "Device admin is not active" }
        when (action) {
            DeviceAdminAction.LOCK_NOW -> policyManager.lockNow()
            DeviceAdminAction.REMOVE_ADMIN -> policyManager.removeActiveAdmin(admin)
        }
    }

    /** Gives up the admin rights, if the app holds them. */
    fun reset() {
        if (policyManager.isAdminActive(admin)) {
            policyManager.removeActiveAdmin(admin)
        }
    }
}
