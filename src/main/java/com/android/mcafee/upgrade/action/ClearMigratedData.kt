/*
 * Event action that injects the upgrade manager from the application's upgrade component and asks
 * it to clear the previous app's data.
 */
package com.android.mcafee.upgrade.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.upgrade.dagger.UpgradeComponentProvider
import com.android.mcafee.upgrade.repository.UpgradeManager

import javax.inject.Inject

/** Removes the previous app's data once it has been migrated. */
class ClearMigratedData(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var upgradeManager: UpgradeManager

    override fun run() {
        super.run()
        (application as UpgradeComponentProvider).getUpgradeComponent().inject(this)
        upgradeManager.clearData()
    }
}
