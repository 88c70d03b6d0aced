/*
 * Fills the nodeId column of local file rows by running a node-id-only full sync for each
 * repository, then marks each migrated repository with a newer syncVersion. migrate is the entry
 * point: it checks a feature flag, the dv Accept header version and a saved preference, then walks
 * the server's repository list and calls migrateRepository for each local repository whose
 * syncVersion is below NodeIdMigrationPerformed. migrateRepository sends parsed store files to
 * storeNodeIds, which writes through one compiled UPDATE statement cached on SyncAdapterHelper.
 * The started and completed analytics events go through SyncAdapterHelper, and a preference
 * records that they were sent.
 */
package com.minonia.mobilecomponents.android.clientsync.migration

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.ComparableVersion
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.extensions.name
import com.minonia.mobilecomponents.android.clientsync.extensions.parentPath
import com.minonia.mobilecomponents.android.clientsync.extensions.repositoryNodeIdMigration
import com.minonia.mobilecomponents.android.clientsync.provider.SyncVersion
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreFile
import java.io.IOException
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException

/**
 * Handles the migration of nodeId
 */
class NodeIdMigrator (
    private val featureManagerProvider: Provider<FeatureManager>,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val syncAdapterHelper: SyncAdapterHelper,
    private val dvApiProvider: Provider<DvApi>,
    private val preferenceManager: PreferenceManager,
    private val log: Log,
    private val dvSyncRequestBuilder: DvSyncRequestBuilder,
    internal val authorizationToken: Provider<String>,
    internal val syncRepositoriesReader: SyncRepositoriesReader
) {

    /**
     * Set when a pass finishes with no failed repository, and held only in memory on this
     * instance.
     */
    var isAlreadyMigrated = false
        private set

    var isMigrating = false
        private set

    companion object {
        /**
         * These are the positions of the three ? placeholders in UPDATE_NODE_ID_SQL, in the order
         * nodeId, parentPath, name.
         */
        const val BIND_INDEX_FOR_NODE_ID = 1
        const val BIND_INDEX_FOR_PARENT_PATH = 2
        const val BIND_INDEX_FOR_NAME = 3
        /**
         * Rows are matched by parentPath and name, so a store file with no matching local row
         * updates nothing.
         */
        const val UPDATE_NODE_ID_SQL = "UPDATE file SET nodeId=? WHERE parentPath=? AND name=?"

        //minimum dv header version that supports the migration
        private const val NODE_ID_MIGRATION_DV_HEADER_VERSION = "1.23"

        //preference to store events status
        private const val NODE_ID_MIGRATION_STATUS_EVENTS_SENT = "NODE_ID_MIGRATION_STATUS_EVENTS_SENT"

        private val LOG_TAG = "NodeIdMigrator"
    }

    /**
     * check if the dv header version supports migration
     */
    private fun isHeaderValueSupportsMigration(dvHeaderVersion: String) =
        dvHeaderVersion.substring(dvHeaderVersion.lastIndexOf('-') + 1)
            .run { ComparableVersion(substring(0, indexOf('+'))) }
            .run { this >= ComparableVersion(NODE_ID_MIGRATION_DV_HEADER_VERSION) }

    /**
     * Perform full sync of the given repository and store all files and folders nodeId in file nodeId column.
     */
    @Throws(IOException::class)
    private fun migrateRepository(
        database: SQLiteDatabase,
        repositoryName: String
    ): Boolean {
        // Stays false unless the HTTP response is successful, and a successful response sets it
        // true even when parsing throws XmlPullParserException, which is only logged.
        var result = false
        // The parser calls this with parsed commands so store files are written while the body is
        // read, and deletes and folders are only counted in the log.
        val processCommandsCallback = XmlFullSyncParser.ProcessCommandsCallback { commands: Commands?, _ ->
            if (commands != null) {
                log.d(
                    LOG_TAG,
                    "processCommands(deletes: %d, files: %d, folders: %d)",
                    commands.deleteList.size,
                    commands.storeFileList.size,
                    commands.storeFolderList.size
                )
                processStoreFiles(database, commands.storeFileList)
                XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
            } else {
                // Null commands are reported back as IGNORED without touching the database.
                XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED
            }
        }
        // An IOException from execute is not caught here or in migrate, so it leaves migrate.
        val response = dvApiProvider.get().fullSyncGet(
            dvSyncRequestBuilder.getSyncUrl(
                true,
                clientSyncConfigurable.baseUrl,
                clientSyncConfigurable.userUid,
                repositoryName
            ),
            dvSyncRequestBuilder.getSyncHeaders(true, authorizationToken = authorizationToken),
            mapOf("view" to "NodeIdOnly")
        ).execute()

        if (response.isSuccessful) {
            try {
                // Use the callback to process parsed data on the fly
                val fullSyncResult = dvSyncRequestBuilder.createFullSyncParserInstance(
                    response.body()?.byteStream(), processCommandsCallback).parse()
                // Store files held in the returned result are written as well, in addition to
                // those the callback already wrote.
                processStoreFiles(database, fullSyncResult.storeFileList)
            } catch (e: XmlPullParserException) {
                log.e(LOG_TAG, "parseException ", e)
            }
            result = true
        }
        return result
    }

    private fun processStoreFiles(
        database: SQLiteDatabase,
        storeFiles: List<StoreFile>
    ) {
        // An empty list writes nothing and logs nothing.
        if (storeFiles.isNotEmpty()) {
            log.d(
                LOG_TAG,
                "processStoreFiles: %d",
                storeFiles.size
            )

            storeFiles.forEach { storeNodeIds(database, it) }
        }
    }

    /**
     * store nodeId in the database of each files and folders
     */
    private fun storeNodeIds(database: SQLiteDatabase, storeFile: StoreFile) {
        log.d(LOG_TAG, "storeNodeIds, path=${storeFile.path}, nodeId=${storeFile.nodeId}")
        // clearBindings drops the previous file's values from the shared statement before the
        // three new ones are bound.
        val statement: SQLiteStatement = getUpdateNodeIdSQLiteStatement(database)
        statement.clearBindings()
        statement.bindString(BIND_INDEX_FOR_NODE_ID, storeFile.nodeId)
        statement.bindString(BIND_INDEX_FOR_PARENT_PATH, storeFile.parentPath)
        statement.bindString(BIND_INDEX_FOR_NAME, storeFile.name)
        statement.executeUpdateDelete()
    }

    /**
     * updates the sync version of repository if migration flow is executed successfully
     */
    private fun updateRepositorySyncVersion(
        database: SQLiteDatabase,
        repositoryId: Long
    ) {
        // Raises only this repository's syncVersion to NodeIdMigrationPerformed, so
        // hasAllRepositoriesAlreadyMigrated and the migrate loop skip it on later calls.
        database.update(
            "repository",
            ContentValuesBuilder()
            .with("syncVersion", SyncVersion.NodeIdMigrationPerformed.value)
            .build(),
            "_id=$repositoryId",
            null
        )
    }

    /**
     * For processing the update sql lite statement from processcommands loop
     *
     * @return sqLiteStatement
     */
    internal fun getUpdateNodeIdSQLiteStatement(database: SQLiteDatabase): SQLiteStatement {
        // The statement is compiled once against the first database passed and kept on
        // syncAdapterHelper, and later calls return that same statement whatever database they
        // pass.
        if (syncAdapterHelper.updateNodeIdSQLiteStatement.sQLiteStatement == null) {
            syncAdapterHelper.updateNodeIdSQLiteStatement.sQLiteStatement =
                database.compileStatement(UPDATE_NODE_ID_SQL)
        }
        return syncAdapterHelper.updateNodeIdSQLiteStatement.sQLiteStatement as SQLiteStatement
    }

    /**
     * Method to determine if there are any repositories still to be migrated
     *
     * @return `true` if all repositories have been migrated. `false` otherwise
     */
    @VisibleForTesting
    internal fun hasAllRepositoriesAlreadyMigrated(database: SQLiteDatabase, repositories: List<Repository>): Boolean {
        // Server repositories with no local row are skipped, so an empty list, or one with no
        // local matches, returns true.
        for (repositoryFromServer in repositories) {
            syncRepositoriesReader.getLocalRepository(database, repositoryFromServer.name)?.let { localRepository ->
                if (localRepository.syncVersion < SyncVersion.NodeIdMigrationPerformed.value) {
                    // A single local repository below NodeIdMigrationPerformed is enough to return
                    // false.
                    return false
                }
                log.d(LOG_TAG, "${localRepository.name} already migrated")
            }
        }

        return true
    }

    /**
     * Starts repository migration
     */
    @Synchronized
    @Throws(IOException::class)
    fun migrate(database: SQLiteDatabase, repositories: List<Repository>) {
        // The checks run in this order, and each one returns early: feature flag, header version,
        // events preference, all repositories already migrated, then the in-memory flags.
        if (!featureManagerProvider.get().isEnabled(repositoryNodeIdMigration)) {
            log.d(LOG_TAG, "migrate, migration not enabled")
            return
        }

        // The header check keeps the text after the last '-' and before the first '+', so
        // application/vnd.bridato.dv-1.23+xml yields 1.23, which passes because it is not below
        // 1.23, while 1.22 would fail.
        if (!isHeaderValueSupportsMigration(
                clientSyncConfigurable.headerAcceptValueDv
            )) {
            log.d(
                LOG_TAG,
                "dv header ${clientSyncConfigurable.headerAcceptValueDv} doesn't support " +
                "nodeId migration, " +
                "should be greater than application/vnd.bridato.dv-1.23+xml")
            return
        }

        // Skip when the migration analytics events have already been sent
        if (preferenceManager.readPref(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, false)) {
            log.d(LOG_TAG, "migrate, nodeId migration analytics event has been sent already")
            return
        }

        // Avoid calling the migration api when every repository is already migrated
        if (hasAllRepositoriesAlreadyMigrated(database, repositories)) {
            log.d(LOG_TAG, "migrate, migration of repositories done already")

            //code to send analytics event when the migration is already done.
            syncAdapterHelper.nodeIdMigrationStarted()
            syncAdapterHelper.nodeIdMigrationCompleted()

            log.d(LOG_TAG, "migrate, sending nodeId migration analytics events ")
            preferenceManager.savePref(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, true)
            return
        }

        // Both flags belong to this instance, and @Synchronized makes concurrent calls on the same
        // instance wait instead of overlapping.
        if (isAlreadyMigrated) {
            log.d(LOG_TAG, "migrate, migration is already done")
            return
        } else if (isMigrating) {
            log.d(LOG_TAG, "migrate, a migration is already ongoing")
            return
        }
        log.d(LOG_TAG, "migrate begin")
        isMigrating = true
        var failedRepositoryFound = false
        var migrationEventSent = false
        var nodeIdMigrationEventsSent = false
        // return@forEach after a failure moves on to the next repository rather than ending the
        // loop.
        repositories.forEach { repositoryFromServer ->
            syncRepositoriesReader.getLocalRepository(database, repositoryFromServer.name)?.let { localRepository ->
                if (localRepository.syncVersion < SyncVersion.NodeIdMigrationPerformed.value) {
                    // The started event is sent once per call, just before the first repository
                    // that needs migrating.
                    if (!nodeIdMigrationEventsSent) {
                        syncAdapterHelper.nodeIdMigrationStarted()
                        nodeIdMigrationEventsSent = true
                    }
                    val successfullyMigrated =
                        migrateRepository(database, repositoryFromServer.name)

                    if (successfullyMigrated) {
                        // syncVersion is raised only after a successful migrateRepository, so a
                        // failed repository keeps its old version and is tried again on a later
                        // call.
                        updateRepositorySyncVersion(
                            database,
                            localRepository.id
                        )
                    } else {
                        log.w(LOG_TAG, "${localRepository.name} migration failed")
                        failedRepositoryFound = true
                        return@forEach
                    }
                } else {
                    log.d(LOG_TAG, "${localRepository.name} already migrated")
                }
                // Reached for each local repository that was already migrated or was migrated now,
                // because a failed one returns before this line.
                migrationEventSent = true
            }
        }
        log.d(LOG_TAG, "migrate end")
        // Any failure leaves isAlreadyMigrated false and sends no completed event, and if no
        // repository had a local row, neither the event nor the preference is saved.
        if (!failedRepositoryFound) {
            isAlreadyMigrated = true
            if (migrationEventSent) {
                syncAdapterHelper.nodeIdMigrationCompleted()
                preferenceManager.savePref(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, true)
            }
        }
        isMigrating = false
    }
}
