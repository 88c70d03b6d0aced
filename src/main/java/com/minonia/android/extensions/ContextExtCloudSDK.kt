/*
 * Registers a broadcast receiver and passes the caller's flags only on platform versions where
 * this code uses the flags overload.
 */
package com.minonia.android.extensions

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Extension method used for registering the broadcast receiver to provide backwards capability
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverWithApiValidation(
    broadcastReceiver: BroadcastReceiver?,
    intentFilter: IntentFilter,
    flags: Int,
) {
    // Android 13 (API 33, TIRAMISU) and above use the overload that takes flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(broadcastReceiver, intentFilter, flags)
    } else {
        // Below API 33 the flags argument is silently ignored.
        registerReceiver(broadcastReceiver, intentFilter)
    }
}
