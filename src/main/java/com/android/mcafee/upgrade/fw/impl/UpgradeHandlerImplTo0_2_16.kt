/*
 * Runs one upgrade step by forcing a logout and treating the logout-completed broadcast as the end
 * of the upgrade. upgrade() stores the listener, registers this object as a receiver, then
 * publishes a LogoutEvent. When the broadcast arrives, onReceive unregisters the receiver, records
 * version 1 in the upgrade_to_0_2_16 preferences and tells the listener the upgrade finished.
 */
package com.android.mcafee.upgrade.fw.impl

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mcafee.upgrade.fw.UpgradeHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.PreferencesSettings
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger

/**
 * Upgrade until 0.2.16 version.
 * Any code changes for resource upgrade until 0.2.16, goes here
 */
class UpgradeHandlerImplTo0_2_16(private val mContext: Context) : BroadcastReceiver(), UpgradeHandler {

    override fun onReceive(context: Context?, intent: Intent?) {
        McLog.d("UpgradeHandlerTo0_2_16", "Received Logout completed event")
        // Unregistering first means later repeats of the broadcast are no longer delivered, so
        // completion is reported once.
        mContext.unregisterReceiver(this)
        notifyUpgradeCompleted()
    }

    override fun isUpgradeRequired(): Boolean {
        return false
    }

    /**
     * Must run before any broadcast reaches onReceive, because mListener is lateinit and is set
     * only here.
     */
    override fun upgrade(listener: UpgradeHandler.OnUpgradeListener) {

        McLog.d("UpgradeHandlerTo0_2_16", "Upgrading started")
        mListener = listener
        mListener.onUpgradeStarted()

        // The receiver is registered before the logout is published, so a completion broadcast
        // sent right away is not missed.
        val intentFilter = IntentFilter(BROADCAST_COMPLETED)
        mContext.registerReceiver(this, intentFilter)
        LogoutEvent(
            mContext.applicationContext as Application,
            LogoutTrigger.TOKEN,
            204,
            false
        ).publish()
    }

    private fun notifyUpgradeCompleted() {
        preferences.transaction().putInt(UPGRADE_VERSION, CURRENT_VERSION).apply()
        mListener.onUpgradeCompleted()
    }

    private val preferences = PreferencesSettings(mContext, STORAGE_NAME)
    private lateinit var mListener: UpgradeHandler.OnUpgradeListener

    companion object {
        const val BROADCAST_COMPLETED = "com.zenrivio.app.LOGOUT_COMPLETED"
        const val STORAGE_NAME = "upgrade_to_0_2_16"
        const val UPGRADE_VERSION = "version"
        const val CURRENT_VERSION = 1
    }
}
