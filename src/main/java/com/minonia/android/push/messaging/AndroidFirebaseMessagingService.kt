/*
 * Receives Firebase push messages and token refreshes and hands each one to the injected
 * FirebaseMessagingUtils. Both callbacks first run injectApp, which fills the lateinit log and
 * firebaseMessagingUtils fields through dependency injection. Only when injectApp returns true
 * does a callback log and forward its data, so those fields are never read before injection. If
 * the application context cannot inject, or injection throws, the service stops itself and the
 * event is dropped.
 */
package com.minonia.android.push.messaging

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.Log
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class AndroidFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val LOG_TAG = AndroidFirebaseMessagingService::class.simpleName
    }

    @Inject
    internal lateinit var log: Log

    @Inject
    internal lateinit var firebaseMessagingUtils: FirebaseMessagingUtils

    fun hasServiceInjector(): Boolean {
        return applicationContext is HasAndroidInjector
    }

    @SuppressLint("LongLogTag", "AndroidUtilLog")
    internal fun injectApp(): Boolean {
        // Injection is tried only when the application context implements HasAndroidInjector.
        return if (hasServiceInjector()) {
            try {
                InjectionWrapper.inject(this)
                true
            } catch (e: Exception) {
                // The platform logger is used here because the injected log may not be set after a
                // failed injection.
                android.util.Log.e(LOG_TAG, "Exception in injectApp", e)
                stopForeground(true)
                stopSelf()
                false
            }
        } else {
            stopForeground(true)
            stopSelf()
            false
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Returning early keeps the uninitialised lateinit fields from being read.
        if (!injectApp()) {
            return
        }
        log.d(LOG_TAG, "onMessageReceived() called")
        firebaseMessagingUtils.notifyMessageReceived(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        if (!injectApp()) {
            return
        }
        log.d(LOG_TAG, "RefreshedToken received")
        firebaseMessagingUtils.notifyNewToken(newToken)
    }
}
