package com.pelvatix.neon.utils

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.instabug.apm.APM
import com.instabug.library.Instabug
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.broadcastrecievers.NeonWifiReceiver
import com.pelvatix.neon.debug.EnvironmentManager
import com.pelvatix.neon.notifications.ProtectFirebaseMessagingService
import timber.log.Timber

/**
 * The set-up steps that NeonApplication runs at start.
 */
object NeonApplicationUtils {

    private const val TAG = "NeonApplicationUtils"
    private const val KNOWN_VERSION_CODE = "701400002"

    /** Request and response headers that carry credentials; they never reach the network logs. */
    private val SENSITIVE_HEADERS = setOf(
        "authorization", "neon-am-access-token", "neon-athm-token", "athm", "cookie", "set-cookie"
    )

    private var wifiReceiver: NeonWifiReceiver? = null

    fun setupLocalytics() {
        try {
            NeonApplication.localytics.initLocalytics()
            NeonApplication.unifiedAnalyticsImpl.setAnalytics(arrayOf(NeonApplication.localytics))
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "setupLocalytics")
        }
    }

    /** Fetches the push token and stores it for the device registration. */
    fun setupFirebaseToken(context: Context) {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    ProtectFirebaseMessagingService.setFirebaseToken(context, task.result)
                } else {
                    Timber.tag(TAG).w("Firebase token not available: ${task.exception?.message}")
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "setupFirebaseToken")
        }
    }

    /** Starts the crash and APM SDK with the environment's token. */
    fun setupInstabug(application: Application) {
        val token = EnvironmentManager.getCurrentConfig().instaBugAppToken
        try {
            Instabug.Builder(application, token).build()
            APM.setEnabled(true)
            APM.registerNetworkLogsListener(NeonNetworkLogListener())
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "setupInstabug")
        }
    }

    /** Registers the receivers that must be registered at run time (Wi-Fi state changes). */
    fun registerNeonApplicationReceivers(application: Application) {
        if (wifiReceiver != null) return
        val receiver = NeonWifiReceiver()
        ContextCompat.registerReceiver(
            application,
            receiver,
            IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        wifiReceiver = receiver
    }

    /** Removes credentials from a captured network log before the SDK keeps it. */
    @JvmStatic
    fun processNetworkLog(snapshot: NetworkLogSnapshot): NetworkLogSnapshot {
        snapshot.requestHeaders = snapshot.requestHeaders?.filterKeys { it.lowercase() !in SENSITIVE_HEADERS }?.toMutableMap()
        snapshot.responseHeaders = snapshot.responseHeaders?.filterKeys { it.lowercase() !in SENSITIVE_HEADERS }?.toMutableMap()
        return snapshot
    }

    /** Records the running version, so an upgrade can be recognised on the next start. */
    suspend fun saveKnownVersion(context: Context) {
        LocalDataStore.getInstance(context).setString(Constants.LAST_KNOWN_VERSION_CODE, KNOWN_VERSION_CODE)
    }
}
