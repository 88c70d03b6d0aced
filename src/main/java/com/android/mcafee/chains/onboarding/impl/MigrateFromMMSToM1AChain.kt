/*
 * Runs the data migration once and remembers its result. executeTask reads the status saved in
 * chainStatePreference. With none saved (-1), it publishes MigrateData and waits for a reply with
 * what 201; otherwise it puts the saved status into the chain output at once and completes. The
 * reply handler sets status 1 on success or 20 otherwise, then updates app state and persists the
 * status. It also writes the status to the output map under NAME, where MigrateFlowGuardChain
 * reads it.
 */
package com.android.mcafee.chains.onboarding.impl

import android.os.Message
import com.android.mcafee.activation.onboarding.EventEulaAccepted
import com.android.mcafee.chain.ChainError
import com.android.mcafee.chains.BaseChain
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.MigrateData
import com.android.mcafee.ui.framework.R
import com.android.mcafee.upgrade.event.EventShowUpgradeNotification
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.PreferencesSettings

class MigrateFromMMSToM1AChain: BaseChain() {

    override fun getLogTag(): String {
        return "MigrateToM1A"
    }

    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME:String = "MigrateToM1A.MigrateData"
        const val MIGRATE_DATA_MESSAGE_RECEIVED = 201
        /**
         * Key in the app.upgrade.config preferences marking that the upgrade notification was
         * already posted.
         */
        const val SHOWN_M1A_UPGRADE_NOTIFICATION  = "shown_mia_upgrade_notification"
        const val MIGRATE_DATA_NOT_REQUIRED = 20
    }

    private fun getSavedMigrationStatus(): Int {
        // A missing custom context, a missing preference store and an absent key all yield -1,
        // which executeTask treats as migration not yet run.
        return getCustomContext()?.chainStatePreference?.getInt(NAME, -1) ?: -1
    }

    private fun onMigrateDataResponseReceived(message: Message) {
        McLog.d(getTag(),"onMigrateDataResponseReceived: status:${message.arg1}, Message:$message")
        val customContext = getCustomContext()
        var status = MIGRATE_DATA_NOT_REQUIRED
        // Any arg1 other than 1 is recorded as 20 rather than as an error, and the chain still
        // completes with null.
        if(1 == message.arg1) {
            McLog.d(getTag(), "onMigrateDataResponseReceived: migration succeeded")
            status = 1
            // With no custom context, the app state updates are skipped, but the ledger, EULA and
            // notification events are still published.
            val appStateManager = customContext?.appStateManager
            appStateManager?.flowType = "mms2m1a"
            EventAddToLedger("data_migration_successful").publish()
            appStateManager?.dataMigrationStatus = "completed"
            EventEulaAccepted().publish()
            showUpgradeNotification()

        }
        // Once saved, later runs take the stored-status branch in executeTask and do not publish
        // MigrateData again. With no custom context nothing is saved, so the next run reads -1
        // again.
        saveMigrationStatus(status)

        (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, status)

        McLog.d(getTag(), "onMigrateDataResponseReceived: finished status:$status")
        notifyChainCompleted(null)
    }

    private fun saveMigrationStatus(status: Int) {
        getCustomContext()?.chainStatePreference?.edit()?.putInt(NAME, status)?.apply()

    }

    private fun showUpgradeNotification() {
        val appContext = mChainContext.context
        val upgradePrefSettings = PreferencesSettings(appContext, "app.upgrade.config")

        // The flag is written right after publishing, so once it is stored, later successful
        // migrations skip the notification.
        if (!hasShownUpgradeNotification(upgradePrefSettings)) {
            val notificationId = appContext.resources.getInteger(com.android.mcafee.ui.framework.R.integer.m1a_upgrade_ntf_id)
            val title = appContext.resources.getString(com.android.mcafee.ui.framework.R.string.m1a_upgrade_notification_title)
            val description = appContext.resources.getString(com.android.mcafee.ui.framework.R.string.m1a_upgrade_notification_description)
            val channelId = "m1a_upgrade_notification"
            McLog.d("MigrateToM1A", "App upgraded: Posting to show upgraded notification")
            EventShowUpgradeNotification(notificationId, title, description, channelId).publish()
            upgradePrefSettings.transaction().putBoolean(SHOWN_M1A_UPGRADE_NOTIFICATION, true).apply()
        }
    }

    private fun hasShownUpgradeNotification(upgradePrefSettings: PreferencesSettings): Boolean {
        return upgradePrefSettings.getBoolean(SHOWN_M1A_UPGRADE_NOTIFICATION, false)
    }

    override fun executeTask(retryCount: Int): ChainError? {
        McLog.d(getTag(), "executeTask retryCount:$retryCount")

        val status = getSavedMigrationStatus()

        // Example: a first run reads -1 and publishes MigrateData. A later run after a saved 20
        // puts 20 into the output and completes without republishing.
        if (-1 == status) {
            MigrateData().publish()
        } else {
            (mChainContext.chainOutput.outputMap as MutableMap<String, Any>).put(NAME, status)
            notifyChainCompleted(null)
        }


        return null
    }

    override fun handleReceivedMessage(aMessage: Message) {
        McLog.d(getTag(), "handleReceivedMessage what:${aMessage.what}, msg:$aMessage")
        // Other message codes are ignored, so the chain stays pending until a 201 reply arrives.
        if (MIGRATE_DATA_MESSAGE_RECEIVED == aMessage.what) {
            onMigrateDataResponseReceived(aMessage)
        }
    }


}
