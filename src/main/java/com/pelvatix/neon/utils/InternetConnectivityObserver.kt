/*
 * Lets a lifecycle owner receive internet connect and disconnect calls: setup creates a tracker
 * tied to this owner's lifecycle and routes its changes to the two abstract methods.
 */
package com.pelvatix.neon.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface InternetConnectivityObserver : LifecycleOwner {

    fun setupInternetConnectivityTracking(context: Context): InternetConnectivityTracker {
        val tracker = InternetConnectivityTracker()
        tracker.register(
            lifecycleOwner = this,
            context = context,
            onConnected = { onInternetConnected() },
            onDisconnected = { onInternetDisconnected() }
        )
        return tracker
    }

    fun onInternetConnected()
    fun onInternetDisconnected()
}
