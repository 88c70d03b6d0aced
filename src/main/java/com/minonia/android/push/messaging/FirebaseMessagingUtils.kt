/*
 * Keeps a list of FirebaseMessagingCallback listeners and fans Firebase push events out to them.
 * It also exposes the sender ID and the registration token. The messaging service calls
 * notifyMessageReceived and notifyNewToken. Registration, removal and both notify loops lock the
 * same list, so a callback cannot be added or removed during dispatch. A message goes to callbacks
 * in registration order until one claims it by returning true, while a new token reaches every
 * callback.
 */
package com.minonia.android.push.messaging

import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@Singleton
open class FirebaseMessagingUtils @Inject constructor(
        private val log: Log,
        contextPool: CoroutineContextProvider = CoroutineContextProvider())
    : CoroutineScope {

    companion object {

        private const val LOG_TAG = "FirebaseMessagingUtils"

    }

    /**
     * Coroutines in this scope use the provider's io context.
     */
    override val coroutineContext: CoroutineContext = contextPool.io

    private val firebaseMessagingCallbacks: ArrayList<FirebaseMessagingCallback> = arrayListOf()

    open fun clearFirebaseMessagingCallbacks() {
        firebaseMessagingCallbacks.clear()
    }

    val senderId: String
        get() {
            // A missing sender ID yields an empty string instead of null.
            return FirebaseApp.getInstance().options.gcmSenderId ?: ""
        }

    val token: String?
        get() {
            val instanceIdTask = FirebaseMessaging.getInstance().token
            // Tasks.await blocks the caller until the token task finishes, throws if the task
            // fails, and is not allowed on the main thread.
            Tasks.await(instanceIdTask)
            return instanceIdTask.result
        }

    internal fun notifyMessageReceived(remoteMessage: RemoteMessage) {
        synchronized(firebaseMessagingCallbacks) {
            for (firebaseMessagingCallback in firebaseMessagingCallbacks) {
                try {
                    val bundle = remoteMessage.toIntent().extras
                    // a RemoteMessage is built from the extras, but the intent comes from the original message
                    RemoteMessage(bundle)
                    val intent = remoteMessage.toIntent()
                    // Returning here leaves the whole method, so callbacks after the one that
                    // claimed the message are never called.
                    if (firebaseMessagingCallback.onMessageReceived(intent)) {
                        return
                    }
                } catch (e: Exception) {
                    // A throwing callback is logged with its class name, and dispatch moves on to
                    // the next one.
                    log.e(LOG_TAG, "Exception at: %s", e, firebaseMessagingCallback.javaClass.name)
                }
            }
        }
    }

    internal fun notifyNewToken(newToken: String) {
        synchronized(firebaseMessagingCallbacks) {
            // Every registered callback gets the token; a failure in one is logged and does not
            // stop the rest.
            for (firebaseMessagingCallback in firebaseMessagingCallbacks) {
                try {
                    firebaseMessagingCallback.onNewToken(newToken)
                } catch (e: Exception) {
                    log.e(LOG_TAG, "Exception at: %s", e, firebaseMessagingCallback.javaClass.name)
                }

            }
        }
    }

    open fun registerFirebaseMessagingCallback(firebaseMessagingCallback: FirebaseMessagingCallback) {
        synchronized(firebaseMessagingCallbacks) {
            // The contains check stops a callback from being added twice, so each event notifies
            // it once.
            if (!firebaseMessagingCallbacks.contains(firebaseMessagingCallback)) {
                firebaseMessagingCallbacks.add(firebaseMessagingCallback)
            }
        }
    }

    open fun unRegisterFirebaseMessagingCallback(firebaseMessagingCallback: FirebaseMessagingCallback) {
        synchronized(firebaseMessagingCallbacks) {
            // Removing a callback that was never registered does nothing.
            if (firebaseMessagingCallbacks.contains(firebaseMessagingCallback)) {
                firebaseMessagingCallbacks.remove(firebaseMessagingCallback)
            }
        }
    }
}
