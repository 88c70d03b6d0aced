/*
 * Starts and stops a fixed set of state listeners, plus one time-change broadcast receiver, as a
 * group. listen() and forget() are meant to be paired, with forget() undoing each step of
 * listen(). The media scanner gets its handset-storage listener only after it starts listening,
 * and loses it before it is forgotten. The SIM listeners start only when FeatureManager requires
 * the read-phone-state permission, yet forget() stops them every time. The registered receiver is
 * kept in a field so that unregistering can find it.
 */
package com.minonia.android.util.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.HandsetStorageOther
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver
import com.minonia.mockable.android.content.IntentFilterFactory
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class ListenersManagerImpl @Inject constructor(
    val log: Log,
    val context: Context,
    private val simState: SimState,
    private val batteryState: BatteryState,
    private val telephonyState: TelephonyState,
    private val simStateChangeListener: SimStateChangeListener,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver,
    private val handsetStorageOtherReceiver: HandsetStorageOther.MicroSDCardBroadcastReceiver,
    private val intentFilterFactory: IntentFilterFactory,
    private val build: Build,
    private val featureManager: FeatureManager
) : ListenersManager {

    /**
     * Holds the receiver registered by registerBroadcastReceivers. It is null before registration
     * and after unregistering, so a second unregister does nothing.
     */
    private var timeChangeReceiver: TimeChangeReceiver? = null

    override fun forget() {
        log.d(LOG_TAG, "forget()")

        simState.forget()
        simStateChangeListener.forget()
        batteryState.forget()
        telephonyState.forget()
        syncConfigurationPrefHelper.forget()
        mediaScannerFinishedReceiver.removeListener(handsetStorageOtherReceiver)
        mediaScannerFinishedReceiver.forget()
        unregisterBroadcastReceivers()
    }

    /**
     * Builds a new receiver on every call. Only the instance stored in timeChangeReceiver can
     * later be unregistered.
     */
    fun getTimeChangeReceiver(): TimeChangeReceiver {
        return TimeChangeReceiver()
    }

    override fun listen() {
        log.d(LOG_TAG, "listen()")

        // Without this feature flag neither SIM listener is started, but forget() still calls
        // forget() on both.
        if (featureManager.isReadPhoneStatePermissionRequired()) {
            simState.listen()
            simStateChangeListener.listen()
        }
        batteryState.listen()
        telephonyState.listen()
        syncConfigurationPrefHelper.listen()
        mediaScannerFinishedReceiver.listen()
        mediaScannerFinishedReceiver.addListener(handsetStorageOtherReceiver)
        registerBroadcastReceivers()
    }

    @SuppressLint("NewApi", "UnspecifiedRegisterReceiverFlag")
    open fun registerBroadcastReceivers() {
        log.d(LOG_TAG, "registerBroadcastReceivers()")

        // One filter covers both clock changes and time zone changes, so a single receiver handles
        // both.
        val filter = intentFilterFactory.create(Intent.ACTION_TIME_CHANGED).apply {
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        timeChangeReceiver = getTimeChangeReceiver()
        // From Android 13 a registration takes an export flag, and RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach the receiver. Older releases use the overload
        // without a flag.
        if (build.isDeviceCompatibleWithAndroidTiramisu()) {
            context.registerReceiver(timeChangeReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(timeChangeReceiver, filter)
        }
    }

    open fun unregisterBroadcastReceivers() {
        log.d(LOG_TAG, "unregisterBroadcastReceivers()")
        timeChangeReceiver?.let {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The exception is logged, and the field is still cleared below.
                context.unregisterReceiver(it)
            } catch (iae: IllegalArgumentException) {
                log.e(LOG_TAG, "Exception unregistering the TimeChangeReceiver: ", iae)
            }
            timeChangeReceiver = null
        }
    }

    companion object {
        private const val LOG_TAG = "ListenersManagerImpl"
    }
}
