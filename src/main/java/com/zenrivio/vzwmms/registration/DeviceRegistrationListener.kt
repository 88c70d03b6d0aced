/*
 * Declares callbacks for device registration progress, success and failure, where failure carries
 * a code and message.
 */
package com.zenrivio.vzwmms.registration

/**
 * Device Registration Listener
 *
 */
interface DeviceRegistrationListener {
    fun onDeviceRegProgress()
    fun onDeviceRegSuccess()
    fun onDeviceRegFailed(code: String, message: String)
}
