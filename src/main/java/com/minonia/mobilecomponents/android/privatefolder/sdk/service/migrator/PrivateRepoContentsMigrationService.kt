/*
 * Moves files from an older private-folder database table into a hidden vault repository and
 * reports progress to registered observers. readyToStartLegacyPrivateFolderSync registers this
 * instance as a sync listener and syncs the private folder. When that sync succeeds or fails,
 * readyToStartMigration removes the listener and launches a coroutine on the IO context. The
 * coroutine reads the old file rows into descriptionItems, checks or creates the new repository to
 * decide whether to announce the start, then hands the items to copyThenDeleteOperation. The
 * copy-then-delete callbacks turn the outcome into observer notifications, so the query must fill
 * descriptionItems before the move starts.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.privatefolder.CopyThenDeleteCallback
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The same instance is passed both as the vault sync listener and as the copy-then-delete
 * callback, so one object follows the whole run from sync to move result.
 */
class PrivateRepoContentsMigrationService @Inject constructor(
    private val log: Log,
    private var vaultSyncManager: CloudAppVaultSyncManager,
    private val context: Context,
    private val privateVaultDatabaseProvider: Provider<PrivateVaultDatabase>,
    private val repositoryManager: CloudAppRepositoryManager,
    private val copyThenDeleteOperation: CopyThenDeleteOperation,
    private val apiConfigManager: CloudAppApiConfigManager,
    private val contextPool: CoroutineContextProvider
) : VaultSyncManager.OnVaultSyncListener, CopyThenDeleteCallback {
    // Coroutine scope to run the migration process
    private val coroutineScope = CoroutineScope(contextPool.IO)

    // Tracks whether the normal sync is done
    internal var normalSyncDone = false

    // Lazy init , will get when the database is accessed
    val privateDataBase: SQLiteDatabase by lazy {
        // The database is opened on the first query in isOldRepoExistsWithContents, which runs
        // inside the IO coroutine.
        privateVaultDatabaseProvider.get().readableDatabase
    }

    private val folderItemsParentPath = arrayListOf<String>()
    var folderItems: List<FolderItem> = emptyList()
    /**
     * Each query run appends one item per matching row; the whole list is passed to the move in
     * one call.
     */
    var descriptionItems = arrayListOf<DescriptionItem>()

    // Clear the vault sync listener
    fun clearVaultSyncListener() {
        // Removing the listener before triggering keeps later sync results from calling
        // readyToStartMigration and launching a second migration.
        vaultSyncManager.removeOnVaultSyncedListener(this)
        log.d(TAG, "Vault sync cleared.")
    }

    // Create the secure repository and return its notification flag
    fun createSecureRepo(): Boolean {
        // The flag is sent as "true", so a newly created repository asks for the start
        // notification.
        val newRepository =
            initDefaultSecureRepository(true)
        val createdRepository =
            repositoryManager.repositoryCreationRequest(newRepository)
        // The first attribute named NOTIFICATION_NEEDED decides the result. Kotlin's toBoolean
        // ignores case, so "TRUE" gives true, while null content gives false. No attributes, or no
        // match, gives false at the end.
        createdRepository.attributes?.forEach {
            if (it?.name?.equals(NOTIFICATION_NEEDED) == true) {
                return it.content?.toBoolean() == true
            }
        }
        return false
    }

    // Build the default secure repository
    fun initDefaultSecureRepository(newCall: Boolean): Repository {
        // Sets the configured name, type "HID" and a single NOTIFICATION_NEEDED attribute whose
        // content is newCall as "true" or "false".
        val privateFolderRepo = Repository()
        val repoName = apiConfigManager.getPrivateFolderRepoName()
        privateFolderRepo.name = repoName
        privateFolderRepo.type = VAULT_PRIVATE_HIDDEN_REPO_TYPE_HID
        val repoAttr = Attribute()
        repoAttr.name = NOTIFICATION_NEEDED
        repoAttr.content = newCall.toString()
        val attributes = ArrayList<Attribute>()
        attributes.add(repoAttr)
        privateFolderRepo.attributes = attributes
        return privateFolderRepo
    }

    // Check if the new repository exists and create it if necessary
    fun checkAndCreateNewRepo(): Boolean {
        val privateFolderRepo =
            repositoryManager.getRepository(apiConfigManager.getPrivateFolderRepoName())
        if (privateFolderRepo != null) {
            // Only the first attribute is checked
            privateFolderRepo.attributes?.forEach {
                // This comparison is case-sensitive, unlike createSecureRepo: content "TRUE" falls
                // to return false.
                if (it.name.equals(NOTIFICATION_NEEDED) &&
                    it.content.equals("true")
                ) {
                    // The repository is rewritten with the flag "false", so only the first check
                    // that sees "true" returns true.
                    repositoryManager.updateRepositoryRequest(initDefaultSecureRepository(false))
                    return true
                }
                return false
            }
        } else {
            // The creation result is not used, so the run that creates the repository gets false
            // from this method. An existing repository with null or empty attributes also ends at
            // false.
            createSecureRepo()
        }
        return false
    }

    // Start the legacy private folder sync process
    fun startLegacyPrivateFolderSync() {
        log.d(TAG, "Legacy Private Folder sync started.")
        // The listener is added before the sync is requested, so the completion callback cannot
        // arrive unheard.
        vaultSyncManager.addOnVaultSyncedListener(this)
        vaultSyncManager.syncPrivateFolder(PRIVATE_FOLDER_REPO_NAME)
    }

    // Observers to notify about the migration
    val migrationObservers =
        mutableListOf<PrivateRepoContentsMigratorObserving>()

    // Register an observer for migration updates
    fun register(privateRepoContentsMigratorObserver: PrivateRepoContentsMigratorObserving) {
        // The contains check keeps each observer in the list at most once.
        if (!migrationObservers.contains(privateRepoContentsMigratorObserver)) {
            migrationObservers.add(privateRepoContentsMigratorObserver)
            log.d(TAG, "migrationObservers registered")
        }
    }

    // Un-register an observer from migration updates
    fun unRegister(privateRepoContentsMigratorObserver: PrivateRepoContentsMigratorObserving) {
        if (migrationObservers.contains(privateRepoContentsMigratorObserver)) {
            migrationObservers.remove(privateRepoContentsMigratorObserver)
            log.d(TAG, "migrationObservers removed")
        }
    }

    // Notify observers that the migration process has started
    suspend fun notifyMigrationStarted() {
        // Because migrationStarted is suspend, this is only called from the migration coroutine,
        // and observers run on its IO context.
        migrationObservers.forEach {
            it.migrationStarted()
            log.d(TAG, "$it migrationStarted")
        }
    }

    // Notify observers that the migration process has completed successfully
    fun notifyMigrationCompleted() {
        migrationObservers.forEach {
            it.migrationCompleted()
            log.d(TAG, "$it migrationCompleted")
        }
    }

    // Notify observers that the migration process has not completed successfully
    fun notifyMigrationNotCompleted() {
        migrationObservers.forEach {
            it.migrationNotCompleted()
            log.d(TAG, "$it migrationNotCompleted")
        }
    }

    // Notify observers that the migration process is not required
    fun notifyMigrationNotRequired() {
        migrationObservers.forEach {
            it.migrationNotRequired()
            log.d(TAG, "$it migrationNotRequired")
        }
    }

    // Check if the old repository exists and contains data
    @SuppressLint("Recycle")
    fun isOldRepoExistsWithContents(): Boolean {
        // Only rows whose file column equals 1 are read; the repository, path, name, token and
        // checksum of each row are copied into a DescriptionItem.
        val c = privateDataBase.query(
            PV_FILE_TABLE_NAME,
            arrayOf(
                PV_FILE_ID,
                PV_PARENT_PATH,
                PV_FILE_NAME,
                PV_COLUMN_REPOSITORY,
                PV_CONTENT_TOKEN,
                PV_FILE_CHECKSUM
            ),
            "file = 1",
            null,
            null,
            null,
            null
        )
        // use closes the cursor on every path. A null cursor skips the block and returns false.
        c?.use {
            log.d(TAG, " is older Repo exist with data count is " + c.count)
            while (it.moveToNext()) {
                val descriptionItem = DescriptionItem()
                val repoName = it.getString(it.getColumnIndex(PV_COLUMN_REPOSITORY))
                val parentPath = it.getString(it.getColumnIndex(PV_PARENT_PATH))
                val name = it.getString(it.getColumnIndex(PV_FILE_NAME))
                val token = it.getString(it.getColumnIndex(PV_CONTENT_TOKEN))
                val sChecksum = it.getString(it.getColumnIndex(PV_FILE_CHECKSUM))
                descriptionItem.repoName = repoName
                descriptionItem.parentFolderPath = parentPath
                descriptionItem.checksum = sChecksum
                descriptionItem.contentToken = token
                descriptionItem.fileName = name
                descriptionItems.add(descriptionItem)
            }
            // The result is true when at least one row exists; for example, three rows append
            // three items and return true.
            return c.count > 0
        }
        log.d(TAG, "${descriptionItems.size} private repo size is   ")
        return false
    }

    // Migrate old repository contents
    fun migrateOldRepoContents() {
        // Only starts the move; the outcome arrives later through the callback overrides below.
        getCopyAndDeleteAction()
        log.d(TAG, "migrateOldRepoContents started $folderItemsParentPath")
    }

    // Trigger the migration process for old repository contents
    fun triggerOldRepoContentsMigration() {
        log.d(TAG, "triggerOldRepoContentsMigration")
        // The steps run in order inside one coroutine: read rows, then check the flag, then move.
        // The move runs whether or not the start was announced.
        coroutineScope.launch {
            if (isOldRepoExistsWithContents()) {
                if (checkNotificationFlag()) {
                    notifyMigrationStarted()
                }
                migrateOldRepoContents()
            } else notifyMigrationNotRequired()
            log.d(TAG, "triggerOldRepoContentsMigration done")
        }
    }

    // Check the notification flag
    fun checkNotificationFlag(): Boolean {
        log.d(TAG, "migration notification needed check call")
        return checkAndCreateNewRepo()
    }

    // VaultSyncManager.OnVaultSyncListener implementation
    override fun onSyncStarted() {
        log.d(TAG, "sync started before migration")
    }

    override fun onSyncSucceed(toRefreshUi: Boolean, requestId: String?) {
        log.d(TAG, "sync onSyncSucceed for migration %s", requestId)
        // Only a request id containing "PRIVATE_REPO" starts the migration. A null id or another
        // sync's result is ignored, and the listener stays registered.
        if (requestId?.contains(PRIVATE_FOLDER_REPO_NAME) == true) {
            log.d(TAG, "sync PRIVATE_FOLDER_REPO_NAME done")
            readyToStartMigration()
        }
    }

    override fun onSyncFailed() {
        // A failed sync still starts the migration, so the rows already stored locally are moved
        // anyway. The failure is not matched against a request id.
        readyToStartMigration()
        log.d(TAG, "SyncFailed in pf migration")
    }

    override fun removeItemFromCache(thumbnailUrl: String) {
        log.d(TAG, "thumbnailUrl")
    }

    fun readyToStartMigration() {
        clearVaultSyncListener()
        triggerOldRepoContentsMigration()
    }

    fun readyToStartLegacyPrivateFolderSync() {
        log.d(TAG, "sync done, starting PF sync")
        // The flag is set before the sync starts; this is the entry point of the whole sequence.
        normalSyncDone = true
        startLegacyPrivateFolderSync()
    }

    // CopyThenDelete implementation
    fun getCopyAndDeleteAction() {
        // Passes this instance as the callback, so the overrides below receive the results for
        // every item in descriptionItems.
        copyThenDeleteOperation.performMoveAcrossRepo(this, descriptionItems)
    }

    override fun copyFailed() {
        // Copy and delete failures both reach observers as migrationNotCompleted.
        notifyMigrationNotCompleted()
        log.d(TAG, "copyFailed")
    }

    override fun copyFailedWithNoRepoFoundError(sourceRepoName: String, destRepoName: String) {
        // This error is only logged; observers receive no notification for it.
        log.d(TAG, "copyFailedWithNoRepoFoundError ")
    }

    override fun deleteFailed() {
        notifyMigrationNotCompleted()
        log.d(TAG, "deleteFailed")
    }

    override fun moveAllCompleted() {
        // Completion is reported once for the whole batch; moveSuccess for each single item only
        // logs.
        notifyMigrationCompleted()
        log.d(TAG, "moveAllCompleted")
    }

    override fun moveSuccess(
        sourceRepoName: String,
        destRepoName: String,
        descriptionItem: DescriptionItem
    ) {
        log.d(TAG, "moveSuccess $sourceRepoName and $descriptionItem")
    }

    companion object {
        /**
         * The same value names the folder to sync and is the substring onSyncSucceed looks for in
         * request ids.
         */
        private const val PRIVATE_FOLDER_REPO_NAME = "PRIVATE_REPO"
        private const val NOTIFICATION_NEEDED = "NOTIFICATION_NEEDED"
        private const val VAULT_PRIVATE_HIDDEN_REPO_TYPE_HID = "HID"
        private val TAG = PrivateRepoContentsMigrationService::class.simpleName

        // Old private repo table and column names
        private const val PV_FILE_TABLE_NAME = "file"
        /**
         * The column names below belong to the old table that isOldRepoExistsWithContents queries.
         */
        private const val PV_FILE_ID = "_id"
        private const val PV_PARENT_PATH = "parentPath"
        private const val PV_FILE_NAME = "name"
        private const val PV_COLUMN_REPOSITORY = "repository"
        private const val PV_FILE_CHECKSUM = "checksum"
        private const val PV_CONTENT_TOKEN = "contentToken"
    }
}
