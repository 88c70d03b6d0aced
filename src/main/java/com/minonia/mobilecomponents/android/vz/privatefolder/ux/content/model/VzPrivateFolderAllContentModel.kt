package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigratorObserving
import com.minonia.mobilecomponents.android.privatefolder.ux.content.model.PrivateFolderAllContentModel
import javax.inject.Inject

/**
 * Model class for 'all files' content of private folder (VZ Version).
 *
 * @property log Log for logging.
 * @property privateFolderService Interface declaring actions on private folder.
 * @property privateRepoContentsMigrationService Service declaring migration operations
 * for private folder contents.
 */
public class VzPrivateFolderAllContentModel @Inject constructor(
    public val log: Log,
    public val privateFolderService: PrivateFolderService,
    private val privateRepoContentsMigrationService: PrivateRepoContentsMigrationService,
) : PrivateFolderAllContentModel(privateFolderService) {
    /**
     * Method to register observer that will receive updates from migration service,
     * then start the legacy private folder sync.
     *
     * @param privateRepoContentsMigratorObserver [PrivateRepoContentsMigratorObserving] Observer
     * to be used for receiving updates from the migration service.
     */
    public fun register(privateRepoContentsMigratorObserver: PrivateRepoContentsMigratorObserving) {
        // The observer is registered before the legacy sync starts, so it can receive any update
        // the sync sends out, even one sent right away.
        privateRepoContentsMigrationService.register(privateRepoContentsMigratorObserver)
        // Every call to register starts the legacy sync again, so registering the same observer
        // more than once starts it that many times.
        privateRepoContentsMigrationService.startLegacyPrivateFolderSync()
        log.d(LOG_TAG, "observer registered")
    }

    /**
     * Method to unregister observer that will receive updates.
     *
     * @param privateRepoContentsMigratorObserver [PrivateRepoContentsMigratorObserving] Observer
     * to be used for receiving updates from the migration.
     */
    public fun unRegister(privateRepoContentsMigratorObserver: PrivateRepoContentsMigratorObserving) {
        // This only removes the observer. A legacy sync already started by register is not stopped
        // here.
        privateRepoContentsMigrationService.unRegister(privateRepoContentsMigratorObserver)
        log.d(LOG_TAG, "observer unRegister")
    }

    companion object {
        /**
         * Tag passed to every debug log call in this class.
         */
        private const val LOG_TAG = "VzPrivateFolderAllContentModel"
    }
}
