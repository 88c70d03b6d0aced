/*
 * Receives Firebase Cloud Messaging pushes, turns their data map into a title, body and action,
 * and then either posts a local notification or sends a broadcast inside the app. handleIntent
 * rebuilds an incoming intent's extras into a RemoteMessage and passes it to onMessageReceived.
 * onMessageReceived picks one of three paths: a JSON action payload, a bare action id, or the
 * default library handling. Both app-handled paths end in handleNotificationMessage, which waits
 * on an IO coroutine and then chooses its output by whether the app is in the background. The
 * companion keeps two token strings in LocalDataStore; onNewToken writes one, and
 * shouldUpdateFirebaseTokenInServer compares the two.
 */
package com.pelvatix.neon.notifications

import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.transformobjects.actions.ActionFromActionCache
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification
import com.pelvatix.neon.utils.toStringFlattenValues

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class ProtectFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ProtectFirebaseMessagingService"
        private const val ACTION = "action"
        private const val LL_TITLE = "ll_title"
        private const val LL_MESSAGE = "message"

        fun handleDebugRemoteMessage(message: RemoteMessage) {
            // This instance is created directly rather than by the system, so the delivered
            // message goes through the same parsing path without a running service; it gets the
            // application as its context, which the system would attach.
            val service = ProtectFirebaseMessagingService()
            service.attachBaseContext(com.pelvatix.neon.NeonApplication.appContext)
            service.onMessageReceived(message)
        }

        fun setFirebaseToken(context: Context, newToken: String) {
            Timber.tag(TAG).d("setFirebaseToken")
            val localDataStore = LocalDataStore.getInstance(context)
            // The write runs on its own IO coroutine and the method returns before it finishes, so
            // a read made right after may still see the previous value.
            CoroutineScope(Dispatchers.IO).launch {
                localDataStore.setString("FirebaseToken", newToken)
            }
        }

        suspend fun getFirebaseToken(context: Context): String {
            val localDataStore = LocalDataStore.getInstance(context)
            // A missing token comes back as the string "0", not null, so callers never receive
            // null.
            return localDataStore.getString("FirebaseToken") ?: "0"
        }

        fun setBackendKnownFirebaseToken(context: Context, newToken: String) {
            Timber.tag(TAG).d("setBackendKnownFirebaseToken")
            val localDataStore = LocalDataStore.getInstance(context)
            CoroutineScope(Dispatchers.IO).launch {
                localDataStore.setString("BackendKnownFirebaseToken", newToken)
            }
        }

        suspend fun shouldUpdateFirebaseTokenInServer(context: Context): Boolean {
            val ls = LocalDataStore.getInstance(context)
            val ft = ls.getString("FirebaseToken")
            val bkft = ls.getString("BackendKnownFirebaseToken")
            // Plain string comparison with nulls allowed: if neither key is stored, null equals
            // null and the result is false; if only FirebaseToken is stored, the result is true.
            return (ft != bkft)
        }
    }

    /**
     * The context parameter is used only for its package name on the broadcast, while
     * handelNotification is given the service's applicationContext. autoDismiss defaults to true
     * when a caller leaves it out.
     */
    private fun handleNotificationMessage(
        context: Context,
        title: String,
        body: String,
        action: ActionFromActionCache,
        priority: String? = null,
        type: String? = null,
        service: String? = null,
        autoDismiss: Boolean? = true,
        swipeToDismiss: Boolean? = null,
        autoDismissTime: Int? = null,
        securityCenterPageId: String? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag(TAG).e("NotificationFlow handleNotificationMessage action $action")
            // The app is checked for background state only after this 10-second wait, so the state
            // at that moment decides the path, not the state when the message arrived.
            delay(10000)
            if (DeviceUtils.isAppInBackground()) {
                Timber.tag(TAG).e("NotificationFlow handleNotificationMessage app is in background")
                // Only the title, body, action id, securityCenterPageId, type and service reach
                // the local notification; priority and the dismiss settings are not forwarded on
                // this path.
                handelNotification(
                    applicationContext,
                    NotificationActions.OPEN_TEMPLATE,
                    NotificationCategory.OPEN_TEMPLATE_LOCAL_NOTIFICATION,
                    title,
                    0,
                    0,
                    action.actionID,
                    body,
                    false,
                    0, securityCenterPageId = securityCenterPageId, notificationType = type, serviceType = service
                )
            } else {
                Timber.tag(TAG).e("NotificationFlow handleNotificationMessage app is in foreground")
                // The nullable dismiss extras are added only when set, so a receiver can tell a
                // missing value from false or 0. setPackage keeps the broadcast inside this app's
                // package.
                val broadcast = Intent("com.pelvatix.neon.notifications.firebase.action").apply {
                    putExtra("actionID", action.actionID)
                    putExtra("priority", priority)
                    putExtra("type", type)
                    putExtra("service", service)
                    if (autoDismiss != null) {
                        putExtra("autoDismiss", autoDismiss)
                    }
                    if (swipeToDismiss != null) {
                        putExtra("swipeToDismiss", swipeToDismiss)
                    }
                    if (autoDismissTime != null) {
                        putExtra("autoDismissTime", autoDismissTime)
                    }
                    putExtra("title", title)
                    putExtra("body", body)
                    setPackage(context.packageName)
                }
                sendBroadcast(broadcast)
            }
        }
    }

    /**
     * Any intent that carries extras is turned into a RemoteMessage here and handed straight to
     * onMessageReceived. Intents without extras, and any exception thrown during conversion, fall
     * back to the library's own handling.
     */
    override fun handleIntent(intent: Intent) {
        Timber.tag(TAG).d("NotificationFlow handleIntent $intent")

        try {
            val extras = intent.extras
            if (extras != null) {
                // Construct a RemoteMessage.Builder
                val builder = RemoteMessage.Builder(TAG)
                Timber.tag(TAG).d("NotificationFlow handleIntent  extras size = ${extras.size()}")
                val keys = extras.keySet()
                if (keys != null) {
                    for (key in keys) {
                        if (key != null) {
                            // Every extra is stored as its toString() form, so non-string values
                            // become text, and a null value becomes the four characters "null".
                            builder.addData(key, extras[key].toString())
                        }
                    }
                }
                val message = builder.build()
                onMessageReceived(message)
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {

        Timber.tag(TAG).d("NotificationFlow onMessageReceived message.data : ${message.data}")
        Timber.tag(TAG).d("NotificationFlow onMessageReceived message.data[ACTION] ${message.data[ACTION]}")
        Timber.tag(TAG).d("NotificationFlow onMessageReceived message.data[FIREBASE_PUSH_NOTIFICATION_SECURITY_CENTER_DEEPLINK] ${message.data["securityCenterPageId"]}")
        Timber.tag(TAG).d(
            "NotificationFlow onMessageReceived message.data[FIREBASE_PUSH_NOTIFICATION_PRIORITY] ${message.data["priority"]} " +
                    ", " +
                    " message.data[FIREBASE_PUSH_NOTIFICATION_TYPE] ${message.data["type"]}, " +
                    "message.data[FIREBASE_PUSH_NOTIFICATION_AUTO_DISMISS] ${message.data["autoDismiss"]} " +
                    ", " +
                    "message.data[FIREBASE_PUSH_NOTIFICATION_SWIPE_TO_DISMISS] ${message.data["swipeToDismiss"]} " +
                    ", " +
                    "message.data[FIREBASE_PUSH_NOTIFICATION_AUTO_DISMISS_TIME] ${message.data["autoDismissTime"]}"
        )
        LoggerUtils.log(
            "INFO",
            "1192",
            "Notification received message.data ${message.data.toStringFlattenValues()}",
            LoggerUtils.getLocation("ProtectFirebaseMessagingService", "onMessageReceived")
        )

        // An action payload is present: parse it and show the notification
        if (!message.data[ACTION].isNullOrBlank()) {
            // The title and body come from the notification part of the message. If either is
            // missing or blank, it becomes an empty string.
            val messageTitle = if (!message.notification?.title.isNullOrBlank()) message.notification?.title!! else ""
            val messageBody = if (!message.notification?.body.isNullOrBlank()) message.notification?.body!! else ""
            // A payload that Gson cannot parse is logged and yields null, and the message is then
            // dropped with nothing shown.
            val action = try {
                Gson().fromJson(
                    message.data[ACTION],
                    ActionFromActionCache::class.java
                )
            } catch (e: Exception) {
                Timber.tag(TAG).e("NotificationFlow onMessageReceived exception $e")
                null
            }
            if (action != null) {
                Timber.tag(TAG)
                    .d("NotificationFlow enter onMessageReceived action != null , actionID ${action.actionID}  , priority ${action.priority} ")

                // Blank values are normalised to null, so "" and a missing key are treated the
                // same way downstream.
                val priority = message.data["priority"]
                    .run { if (isNullOrBlank()) null else this }
                // handle type securityCenterDeeplink / formatPdf / basicAlert
                val type = message.data["type"]
                    .run { if (isNullOrBlank()) null else this }
                // service name
                val service = message.data["service"]
                    .run { if (isNullOrBlank()) null else this }

                // handle swipe to dismiss
                val swipeToDismiss = message.data["swipeToDismiss"].run {
                    // Only the exact strings "true" and "false" are accepted; "TRUE" or "1" give
                    // null, and the extra is then omitted.
                    this?.toBooleanStrictOrNull()
                }

                // handle auto dismiss time
                val autoDismissTime = message.data["autoDismissTime"].run {
                    // A non-numeric value such as "5s" gives null, and the extra is then omitted.
                    this?.toIntOrNull()
                }

                // autoDismiss is always passed as false on this path, whatever the payload says.
                // securityCenterPageId is not passed here.
                handleNotificationMessage(
                    applicationContext,
                    messageTitle,
                    messageBody,
                    action,
                    priority = priority,
                    type = type,
                    service = service,
                    autoDismiss = false,
                    autoDismissTime = autoDismissTime,
                    swipeToDismiss = swipeToDismiss
                )
            }
        } else if (message.data["actionID"].isNullOrBlank()
            && message.data["actionId"].isNullOrBlank()
        ) {
            // Neither an action payload nor an action id: leave it to the default handling
            super.onMessageReceived(message)
        } else {
            // Handle localytics messages
            Timber.tag(TAG).d("onMessageReceived from localytics notification title  ${message.data[LL_TITLE]} , message  ${message.data[LL_MESSAGE]}")
            Timber.tag(TAG).d("onMessageReceived from localytics notification actionID  ${message.data["actionID"]} , actionId  ${message.data["actionId"]}")

            // actionID takes precedence over actionId. For example, actionID "" with actionId "42"
            // gives "42"; if both are non-blank, actionID wins.
            val actionId = message.data["actionID"]?.takeIf { it.isNotBlank() }
                ?: message.data["actionId"]?.takeIf { it.isNotBlank() }

            // handle SecurityCenterPageId ID
            val securityCenterPageId = message.data["securityCenterPageId"]
                .run { if (isNullOrBlank()) null else this }

            // Only the action id is known for these messages
            val action = ActionFromActionCache().also { actionFromActionCache ->
                actionFromActionCache.actionID = actionId
            }

            // These messages carry their title under ll_title and their body under "message", read
            // from the data map rather than the notification part.
            val messageTitle = message.data[LL_TITLE]?.takeIf { it.isNotBlank() } ?: ""
            val messageBody = message.data[LL_MESSAGE]?.takeIf { it.isNotBlank() } ?: ""

            // Passing autoDismiss as null means the broadcast carries no autoDismiss extra.
            // Priority, type and service keep their null defaults.
            handleNotificationMessage(
                applicationContext,
                messageTitle,
                messageBody,
                action,
                autoDismiss = null,
                securityCenterPageId = securityCenterPageId
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(TAG).d("onNewToken")
        // Only the FirebaseToken entry is updated here, so shouldUpdateFirebaseTokenInServer
        // reports true until the other key is set to the same value.
        setFirebaseToken(this, token)
    }
}
