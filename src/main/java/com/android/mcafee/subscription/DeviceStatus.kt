/*
 * Device states, each paired with the text that names it.
 */
package com.android.mcafee.subscription

enum class DeviceStatus(val status: String) {

        DEACTIVATED("Deactivated"),
        ACTIVE("Active"),
        REMOVED("Removed");

        companion object {
                /**
                 * Matching ignores case, so "active" gives ACTIVE, and unmatched text gives null.
                 */
                fun getDeviceStatus(deviceStatus : String) : DeviceStatus? {
                        return DeviceStatus.values().find { it.status.equals(deviceStatus, ignoreCase = true) }
                }

        }
}
