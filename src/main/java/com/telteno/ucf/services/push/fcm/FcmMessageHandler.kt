/*
 * Contract for taking FCM push payloads as Bundles and starting handling.
 */
package com.telteno.ucf.services.push.fcm

import android.os.Bundle

interface FcmMessageHandler {
    fun onMessageReceived(bundle: Bundle)
    fun start()
}
