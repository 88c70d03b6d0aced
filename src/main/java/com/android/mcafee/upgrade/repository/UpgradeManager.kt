package com.android.mcafee.upgrade.repository

/** Moving the settings of the previous app over to this one after an upgrade. */
interface UpgradeManager {

    /** True while the previous app's data still has to be migrated. */
    fun isDataMigrationRequired(): Boolean

    /** Removes the previous app's data once it is no longer needed. */
    fun clearData()

    /** Copies the previous app's settings; returns whether migration ran. */
    fun migrateData(): Boolean
}
