package com.telteno.ucf.services.push.fcm

import android.os.Bundle
import com.telteno.ucf.pedestal.interfaces.events.ServiceEvent

/**
 * Hears what the FCM side reports: service events, push payloads that arrived, and failures of the
 * FCM registration worker.
 */
interface FcmListener {
    fun onEvent(event: ServiceEvent)

    /** Bit flags of the listener's push state. */
    fun statusFlags(): Int

    fun onBundleReceived(bundle: Bundle)

    /** Clears what the listener stored. */
    fun reset()

    /** A push message arrived; its data is handed on as a bundle. */
    fun onPushMessage(bundle: Bundle) = onBundleReceived(bundle)

    /** The FCM registration worker failed for good. */
    fun onWorkerError() {}
}
