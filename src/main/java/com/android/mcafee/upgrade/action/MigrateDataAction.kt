/*
 * Event action that injects the upgrade manager from the application's upgrade component. It runs
 * the data migration only when the manager says one is still needed.
 */
package com.android.mcafee.upgrade.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.upgrade.dagger.UpgradeComponentProvider
import com.android.mcafee.upgrade.repository.UpgradeManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/** Copies the previous app's settings into this app, when that has not been done yet. */
class MigrateDataAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var upgradeManager: UpgradeManager

    override fun run() {
        super.run()
        (application as UpgradeComponentProvider).getUpgradeComponent().inject(this)
        if (upgradeManager.isDataMigrationRequired()) {
            // The result is only logged, and nothing else in this action depends on it.
            val migrated = upgradeManager.migrateData()
            McLog.d(TAG, "data migration done: $migrated")
        }
    }

    companion object {
        private const val TAG = "MigrateDataAction"
    }
}
