package com.android.mcafee.upgrade.dagger

import com.android.mcafee.upgrade.action.ClearMigratedData
import com.android.mcafee.upgrade.action.MigrateDataAction

import dagger.Subcomponent

/** Injects the upgrade manager into the migration actions. */
@Subcomponent
interface UpgradeComponent {
    fun inject(migrateDataAction: MigrateDataAction)
    fun inject(clearMigratedData: ClearMigratedData)
}
