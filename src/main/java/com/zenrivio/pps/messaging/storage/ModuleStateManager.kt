/*
 * Storage contract the messaging module uses to persist its Firebase Cloud Messaging token.
 */
package com.zenrivio.pps.messaging.storage

interface ModuleStateManager {
    fun saveGoogleFCMToken(fcmToken: String)
}
