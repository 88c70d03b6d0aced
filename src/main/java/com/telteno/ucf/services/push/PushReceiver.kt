package com.telteno.ucf.services.push

import android.os.Bundle

/** Takes the data payload of a push message that arrived. */
fun interface PushReceiver {
    fun onPushReceived(bundle: Bundle)
}
