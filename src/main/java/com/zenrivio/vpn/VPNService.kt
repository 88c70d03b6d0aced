/*
 * Runs an Android foreground service that turns start intents into VPN operations on the injected
 * VPNManagerUI. Each start command first re-posts the foreground notification and then dispatches
 * on the intent action. Start and retry actions pass the per-app package set parsed from
 * AppStateManager. Stop and unregister actions clear the manual-start flag and end the service
 * through stopService.
 */
package com.zenrivio.vpn

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.android.mcafee.notification.AppNotificationManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import dagger.android.AndroidInjection
import java.util.HashSet
import javax.inject.Inject
import org.json.JSONArray

class VPNService : Service() {
    @Inject
    lateinit var mAppNotificationManager: AppNotificationManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mVPNManager: VPNManagerUI

    companion object {
        const val ACTION_REGISTER_VPN = "com.zenrivio.pps.vpn.action.register"
        const val ACTION_KILL_SWITCH_STATE = "com.zenrivio.pps.vpn.action.kill_switch_state"
        const val ACTION_UNREGISTER_VPN = "com.zenrivio.pps.vpn.action.unregister"
        const val ACTION_STOP_VPN = "com.zenrivio.pps.vpn.action.stop"
        const val ACTION_START_VPN = "com.zenrivio.pps.vpn.action.start"
        const val ACTION_RETRY_LAST_CONNECTION =
            "com.zenrivio.pps.vpn.action.retry_last_connection"
    }

    /**
     * On API 26 and above, this promotes the service to foreground and posts the same notification
     * again. On older versions it does nothing.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val foregroundNotificationId = mAppNotificationManager.getForegroundNotificationId()
            val notification = mAppNotificationManager.getForegroundNotification()
            startForeground(foregroundNotificationId, notification)
            mAppNotificationManager.notifyForegroundNotification(foregroundNotificationId, notification)
        }
    }



    /**
     * Parses vpnPerAppPackages as a JSON array string and adds each element's toString to the set,
     * so duplicates collapse. For example, ["a","b","a"] yields {a, b}. An empty string yields an
     * empty set, while malformed JSON throws from the JSONArray constructor.
     */
    fun fetchAllSelectedPackages(): HashSet<String> {
        val allSelectedPackages = HashSet<String>()
        McLog.d("VPNService", "fetchAllSelectedPackages" + appStateManager.vpnPerAppPackages)
        if (appStateManager.vpnPerAppPackages.isNotEmpty()) {
            val selectedApps =
                JSONArray(appStateManager.vpnPerAppPackages)
            @Suppress("SENSELESS_COMPARISON")
            var size = 0
            if (selectedApps != null) {
                size = selectedApps.length()
            }
            for (i in 0 until size) {
                allSelectedPackages.add(selectedApps.get(i).toString())
            }
        }
        McLog.d("VPNService", "After fetching fetchAllSelectedPackages" + allSelectedPackages.size)
        return allSelectedPackages
    }

    override fun onCreate() {
        // Injection runs before super.onCreate and before any use of the lateinit fields, which
        // would otherwise throw when accessed.
        AndroidInjection.inject(this)
        super.onCreate()
        McLog.d("VPNService", "onCreate: Creating service")
        startForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        McLog.d("VPNService", "onDestroy: Service destroyed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs on every start command, even when the intent or action is null.
        startForegroundNotification()
        val action = intent?.action
        McLog.d("VPNService", "onStartCommand called with action $action")

        // A null intent, which a START_STICKY restart can deliver, or an unrecognised action skips
        // all handling.
        action?.apply {
            when (this) {
                ACTION_REGISTER_VPN -> {
                    mVPNManager.registerVPNSDK()
                }

                ACTION_KILL_SWITCH_STATE -> {
                    // A missing extra is read as false, so the kill switch state becomes off.
                    val state = intent!!.getBooleanExtra("kill_switch_state", false)
                    mVPNManager.applyKillSwitchState(state)
                }

                ACTION_UNREGISTER_VPN -> {
                    // The tunnel is stopped before authentication is cleared and the SDK is
                    // unregistered.
                    mVPNManager.stopVPN()
                    mVPNManager.clearAuthentication()
                    mVPNManager.unregisterVPNSDK()
                    appStateManager.isVPNStartedManually = false
                    stopService()
                }

                ACTION_STOP_VPN -> {
                    appStateManager.isVPNStartedManually = false
                    mVPNManager.stopVPN()
                    stopService()
                }

                ACTION_START_VPN -> {
                    appStateManager.isVPNStartedManually = true
                    mVPNManager.startVPN(fetchAllSelectedPackages())
                }

                ACTION_RETRY_LAST_CONNECTION -> {
                    mVPNManager.retryLastConnection(fetchAllSelectedPackages())
                }
            }
        }

        // If the process is killed, the system may recreate the service and call this again with a
        // null intent.
        return START_STICKY
    }

    /**
     * On API 26 and above, this removes the foreground notification before stopping the service.
     */
    fun stopService() {
        McLog.d("VPNService", "stopService eula not accepted,stopping ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
