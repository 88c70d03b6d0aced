package com.telteno.ucf.core.model

/** Errors of a device admin action; the same type as the device action errors. */
typealias DeviceError = com.telteno.ucf.core.device.action.error.DeviceError
