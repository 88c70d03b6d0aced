/*
 * Stores a newly registered device id in memory and in the local data store. It then reports the
 * current Firebase token as the one the backend knows and continues to the user profile flow.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService

/**
 * Register Device
 */
internal suspend fun RegistrationActionCommand.registerDevice(
    deviceId: String
) {
    NeonUser.deviceId = deviceId

    localDataStore.setString(Constants.DEVICE_ID, deviceId)

    ProtectFirebaseMessagingService.setBackendKnownFirebaseToken(
        activity,
        ProtectFirebaseMessagingService.getFirebaseToken(activity)
    )

    getUserProfileFlow()
}
