package com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator

/**
 * Receives migration progress. migrationStarted is called from a coroutine on the IO context, and
 * the other methods may come from operation callbacks.
 */
interface PrivateRepoContentsMigratorObserving {
    // Called when the migration process starts
    suspend fun migrationStarted()

    // Called when the migration process completes successfully
    fun migrationCompleted()

    // Called when the migration process completes unsuccessfully
    fun migrationNotCompleted()

    // Called when the migration process isn't required
    fun migrationNotRequired()
}
