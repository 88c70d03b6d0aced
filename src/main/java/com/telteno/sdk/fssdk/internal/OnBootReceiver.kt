/*
 * A broadcast receiver whose onReceive only reads the incoming intent's action, and does nothing
 * else with the broadcast.
 */
package com.telteno.sdk.fssdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class OnBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.getAction()
    }

    companion object {
        private const val LOG_TAG = "OnBootReceiver"
    }
}
