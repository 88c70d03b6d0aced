/*
 * Receives forwarded push messages and new Firebase tokens.
 */
package com.minonia.android.push.messaging

import android.content.Intent

interface FirebaseMessagingCallback {

    /**
     * Returning true claims the message and stops later callbacks from seeing it.
     */
    fun onMessageReceived(intent: Intent): Boolean
    fun onNewToken(newToken: String)
}
