/*
 * Foreground service that runs Wi-Fi background commands and watches network availability.
 * onCreate injects dependencies, goes to the foreground on Android O and later, initializes
 * WifiServiceHandler and registers a ConnectivityManager callback; onDestroy quits the handler and
 * unregisters that callback. Each onStartCommand queues handleCommand on the handler, so commands
 * run in order on its thread, and only after the handler's dependencies are injected. Commands
 * start, stop or query the WiFiStateDispatcher; the start path waits for background initialization
 * and checks ledger states. The network callback updates app state and publishes connect or
 * disconnect events once onboarding is done.
 */
package com.zenrivio.wifi

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.IBinder

import com.android.mcafee.features.Feature
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.AppNotificationManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.wifi.events.OnSecureWifiConnectEvent
import com.zenrivio.wifi.events.OnWifiDisconnectEvent

import dagger.android.AndroidInjection

import javax.inject.Inject

/**
 * Service created started for the sake of running Wifi background tasks.
 */
class WifiService : Service() {
    /**
     * The injected fields of serviceHandler are set asynchronously, so this class reaches them
     * only from queued tasks or initialization listeners.
     */
    private val serviceHandler = WifiServiceHandler(this)

    @Inject
    lateinit var mAppNotificationManager: AppNotificationManager

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager


    /**
     * Set in connect2 from onCreate; unregisterNetworkCallback in onDestroy reads it.
     */
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Not a bound Service, return null.
     *
     * @param intent Intent to execute.
     * @return null
     */
    public override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onCreate() {
        // Injection comes first because startForegroundIfNeeded uses mAppNotificationManager.
        AndroidInjection.inject(this)
        super.onCreate()
        McLog.d(TAG, "onCreate: Creating service")
        // On Android O and later, a service started as a foreground service must call
        // startForeground promptly, so both onCreate and onStartCommand call it.
        startForegroundIfNeeded()
        serviceHandler.initialize()

        connect2()
    }

    override fun onDestroy() {
        super.onDestroy()
        McLog.d(TAG, "onDestroy: Service destroyed")
        serviceHandler.clear()
        disconnect2()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundIfNeeded()
        // After a START_STICKY restart the intent can be null; the action is then null and matches
        // no branch of the when, though the stop check in handleCommand still runs.
        val action = if (intent != null) intent.action else null
        McLog.d(TAG, "onStartCommand called:$action")
        // Runs on the handler thread once WifiServiceHandler has started its handler.
        serviceHandler.executeWhenInitialized(Runnable { handleCommand(action, this@WifiService) })
        return START_STICKY
    }

    private fun startForegroundIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same notification id and notification are passed to startForeground and to
            // notifyForegroundNotification.
            val notificationId = mAppNotificationManager.getForegroundNotificationId()
            val notification = mAppNotificationManager.getForegroundNotification()
            startForeground(notificationId, notification)
            mAppNotificationManager.notifyForegroundNotification(notificationId, notification)
        }
    }

    private fun stopSelfService() {
        McLog.d(TAG, "onStartCommand eula not accepted,stopping ")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification.
            stopForeground(true)
        }
        stopSelf()
    }


    private fun isEulaAccepted(mLedgerManager: LedgerManager): Boolean {
        return mLedgerManager.isStatePresent("eula_accepted")
    }

    /**
     * The dispatcher starts only after the BackgroundInitializer reports completion and at least
     * one of the three ledger states is present.
     */
    private fun startRealTimeScan() { // Wait until initialization is finished.
        serviceHandler.mBackgroundInitializer
            .register(object : BackgroundInitializer.OnInitializeListener {
                override fun onInitializeCompleted() {
                    McLog.d(TAG, "start Real Time Scan")
                    // Start real time scan.
                    val mLedgerManager = serviceHandler.mBackgroundInitializer.mLedgerManager
                    if (isEulaAccepted(mLedgerManager)
                        || mLedgerManager.isStatePresent("vzw_set_up_wizard_completed")
                        || mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
                    ) {
                        McLog.d(TAG, "start WifiDispatcher")
                        serviceHandler.mWiFiStateDispatcher.init()
                    }
                }
            })
    }

    /**
     * Stops the dispatcher first, then takes the service out of the foreground and stops it.
     */
    private fun stopRealTimeScan() {
        serviceHandler.mWiFiStateDispatcher.stop()
        stopSelfService()
    }

    private fun connect2() {
        // The flag is cleared before the callback is registered, because onLost does nothing while
        // it is true.
        mAppStateManager.isFromWifi = false
        McLog.d(TAG, "connect() called")
        connectivityManager =
            this@WifiService.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        registerNetworkCallback()
    }

    /**
     * Writes fixed values to AppLocalStateManager and publishes events only when onboardingStatus
     * is true.
     */
    private val networkCallBack = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            McLog.d(TAG, "networkCallBack() onAvailable() ")
            mAppStateManager.isFromWifi = false
            mAppLocalStateManager.setCurrentWifiState(1)
            if (mAppStateManager.onBoardingStatus) {
                OnSecureWifiConnectEvent().publish()
            }
        }

        override fun onLost(network: Network) {
            McLog.d(TAG, "networkCallBack() onLost() ")
            // While isFromWifi is true, a lost network changes no state and publishes nothing.
            if (!mAppStateManager.isFromWifi) {
                mAppLocalStateManager.setCurrentWifiState(4)
                if (mAppStateManager.onBoardingStatus) {
                    OnWifiDisconnectEvent().publish()
                }
            }
        }
    }

    private fun registerNetworkCallback() {
        val builder = NetworkRequest.Builder()
        // One request with the cellular transport type, so the loop registers the callback once; a
        // failure is logged and not rethrown.
        val requests =
            listOf(
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
            )
        for (request in requests) {
            try {
                connectivityManager.registerNetworkCallback(request, networkCallBack)
            } catch (e: Exception) {
                McLog.e(TAG, "registerNWCB:" + e.message)
            }
        }
    }

    private fun disconnect2() {
        mAppStateManager.isFromWifi = false
        McLog.d(TAG, "disconnect() called")
        unregisterNetworkCallback()
    }

    private fun unregisterNetworkCallback() {
        try {
            // Any exception is logged and swallowed, for example when the callback was never
            // registered.
            connectivityManager.unregisterNetworkCallback(networkCallBack)
        } catch (e: Exception) {
            McLog.e(TAG, "unRegisterNetworkCallBack: " + e.stackTrace)
        }
    }

    companion object {
        private const val TAG = "WifiService"
        const val ACTION_START_REALTIME_WIFI_SCAN =
            "com.zenrivio.pps.wifi.action.start"
        const val ACTION_STOP_REALTIME_WIFI_SCAN = "com.zenrivio.pps.wifi.action.stop"
        const val ACTION_STATUS_WIFI_SCAN = "com.zenrivio.pps.wifi.action.status"
        /**
         * Example: with the background-onboarding state absent, VPN not visible and action STATUS,
         * stopRealTimeScan runs and then status() is still called.
         */
        private fun handleCommand(action: String?, service: WifiService) {
            McLog.d(TAG, "onStartCommand executing:$action")
            val isOnboardedFromBackground =
                service.serviceHandler.mBackgroundInitializer.mLedgerManager.isStatePresent(
                    "mms_m1a_bk_on_boarding_completed"
                )
            McLog.d(TAG, " isOnboardedFromBackground  $isOnboardedFromBackground")
            if (!isOnboardedFromBackground) {
                // The STOP action is left out here because the when below handles it.
                if (ACTION_STOP_REALTIME_WIFI_SCAN != action && !service.serviceHandler.mFeatureManager
                        .isFeatureVisible(Feature.VPN)
                ) {
                    service.stopRealTimeScan()
                }
            }
            when (action) {
                ACTION_START_REALTIME_WIFI_SCAN -> service.startRealTimeScan()
                ACTION_STOP_REALTIME_WIFI_SCAN -> service.stopRealTimeScan()
                ACTION_STATUS_WIFI_SCAN -> service.serviceHandler.mWiFiStateDispatcher.status()
            }
        }
    }
}
