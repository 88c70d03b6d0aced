/*
 * Sealed hierarchy of device admin actions, currently one singleton case.
 */
package com.telteno.ucf.interfaces.m

sealed class DeviceAdminAction {
    data object OnDeviceAdminActionReceiver : DeviceAdminAction()
}
