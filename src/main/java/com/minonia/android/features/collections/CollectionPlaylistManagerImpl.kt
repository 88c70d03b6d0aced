/*
 * Manages user collections by passing create and read requests to the collection network service
 * on an IO coroutine. Each request first checks with the client playlist migrator that migration
 * is done, and fails at once with a migration error if it is not. Creating a collection turns
 * "repository:path" strings into name and parent-path matchers. It queries client-sync folder
 * items with their OR, and maps each returned item to a node URI built from the configured user
 * id, repository and node id. Results and errors reach the caller only through its completion
 * lambda.
 */
package com.minonia.android.features.collections

import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.collectionmanager.CollectionPlaylistManager
import com.minonia.mobilecomponents.android.collectionmanager.config.CollectionManagerConfiguring
import com.minonia.mobilecomponents.android.collectionmanager.error.CollectionManagerException
import com.minonia.mobilecomponents.android.collectionmanager.model.ClientAttribute
import com.minonia.mobilecomponents.android.collectionmanager.model.Collection
import com.minonia.mobilecomponents.android.collectionmanager.model.CollectionItem
import com.minonia.mobilecomponents.android.collectionmanager.model.CollectionsResponse
import com.minonia.mobilecomponents.android.collectionmanager.network.CollectionManagerService
import com.minonia.mobilecomponents.android.collectionmanager.request.CollectionCreateRequest
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so the jobs it launches are tied to no caller lifecycle.
 * The service and configuration come through Providers and are resolved with get() each time they
 * are used.
 */
@Singleton
class CollectionPlaylistManagerImpl @Inject constructor(
    private val log: Log,
    private val collectionManagerServiceProvider: Provider<CollectionManagerService>,
    private val clientSyncDataHelper: CloudAppClientSyncDataHelper,
    private val configuration: Provider<CollectionManagerConfiguring>,
    private val clientPlaylistMigrator: ClientPlaylistMigrator,
    private val contextPool: CoroutineContextProvider = CoroutineContextProvider(),
) : CollectionPlaylistManager, CoroutineScope {

    /**
     * Every launch in this class also passes contextPool.IO explicitly, so launched work runs in
     * the same context this scope declares.
     */
    override val coroutineContext: CoroutineContext = contextPool.IO

    /**
     * Creates a collection.
     *
     * @param name Collection name.
     * @param type Collection type.
     * @param coverItem Global unique id of the cover item.
     * @param repoPaths Repository paths of the items to put in the collection.
     * @param clientAttributes Client attributes of the collection.
     * @param completion Callback to complete the operation.
     */
    override fun createCollection(
        name: String,
        type: String,
        coverItem: String?,
        repoPaths: List<String>,
        clientAttributes: Map<String, String>?,
        completion: (Collection?, Throwable?) -> Unit
    ) {
        // Arguments are checked before migration. An empty name or type calls completion with
        // "err_illegalargument" on the caller's thread and never touches the service.
        if (name.isEmpty() || type.isEmpty()) {
            log.e(
                LOG_TAG,
                "create name=%s, type=%s",
                name,
                type
            )
            completion.invoke(null, CollectionManagerException("err_illegalargument"))
        } else {
             // The migration check runs on the caller's thread before any coroutine is launched.
             val hasCollectionPlaylistMigration = clientPlaylistMigrator.hasCollectionsPlaylistsMigrated()
            if(hasCollectionPlaylistMigration) {
                // The request is built inside the coroutine, so the folder-item query that
                // resolves repoPaths runs on IO rather than on the caller's thread.
                launch(contextPool.IO) {
                    collectionManagerServiceProvider.get().createCollection(
                        createCollectionCreateRequest(
                            name,
                            type,
                            coverItem,
                            repoPaths,
                            clientAttributes
                        ), completion
                    )
                }
            } else {
                // If migration has not finished, completion gets the ERR_COLLECTION_MIGRATION
                // message synchronously, and the service is not called.
                completion.invoke(null, CollectionManagerException(ERR_COLLECTION_MIGRATION))
            }
        }
    }

    fun createCollectionCreateRequest(
        name: String,
        type: String,
        coverItem: String?,
        repoPaths: List<String>?,
        clientAttributes: Map<String, String>?
    ): CollectionCreateRequest {
        return CollectionCreateRequest().also {
            it.name = name
            it.type = type
            // The source is fixed here, whatever the collection type.
            it.source = "userCollection"
            it.coverItem = coverItem
            // Only paths that resolve to client-sync folder items become collection items. Paths
            // that match nothing are dropped without any error.
            it.collectionItems = getCollectionItemsForRepoPaths(repoPaths)
            it.clientAttributes = getClientAttributes(clientAttributes)
        }
    }

    override fun deleteCollection(
        collectionId: String,
        completion: (Boolean?, Throwable?) -> Unit
    ) {
        // Not implemented.
    }

    override fun updateCollection(
        collectionId: String,
        coverItem: String?,
        name: String?,
        source: String?,
        removeClientAttributes: List<String>,
        upsertClientAttributes: Map<String, String>,
        completion: (Collection?, Throwable?) -> Unit
    ) {
        // Not implemented.
    }

    /**
     * Get collections.
     * <p></p>
     * @param type Collection type.
     * @param source Sources of the collections to return.
     * @param start The offset of the first item to retrieve (GET).
     * @param count The maximum number of collections to return in the response.
     * @param sort Ordering method.
     * @param completion Callback to complete the operation.
     */
    override fun getCollections(
        type: String?,
        source: Array<String>?,
        start: Int,
        count: Int,
        sort: String?,
        completion: (CollectionsResponse?, Throwable?) -> Unit
    ) {
        // No arguments are checked here. type, source, start, count and sort go to the service
        // exactly as given.
        val hasCollectionPlaylistMigration = clientPlaylistMigrator.hasCollectionsPlaylistsMigrated()
        if(hasCollectionPlaylistMigration) {
            launch(contextPool.IO) {
                collectionManagerServiceProvider.get().getCollections(
                    type,
                    source,
                    start,
                    count,
                    sort,
                    completion
                )
            }
        } else {
            completion.invoke(null, CollectionManagerException(ERR_COLLECTION_MIGRATION))
        }
    }

    /**
     * Getting items of the collection.
     * <p></p>
     * @param collectionId Global unique id of the collection.
     * @param start The offset of the first item to retrieve (GET).
     * @param count The maximum number of items to return in the response.
     * @param completion Callback to complete the operation.
     */
    override fun getCollectionItems(
        collectionId: String,
        start: Int,
        count: Int,
        completion: (Collection?, Throwable?) -> Unit
    ) {
        // Only an empty id is rejected. start and count are passed through without range checks.
        if (collectionId.isEmpty()) {
            log.e(
                LOG_TAG,
                "getCollectionItems collectionId=%s ",
                collectionId
            )
            completion.invoke(null, CollectionManagerException("err_illegalargument"))
        } else {
            val  hasCollectionPlaylistMigration = clientPlaylistMigrator.hasCollectionsPlaylistsMigrated()
            if(hasCollectionPlaylistMigration) {
                launch(contextPool.IO) {

                    collectionManagerServiceProvider.get().getCollectionItems(
                        collectionId,
                        start,
                        count,
                        completion
                    )
                }
            } else {
                completion.invoke(null, CollectionManagerException(ERR_COLLECTION_MIGRATION))
            }
        }
    }

    /**
     * The output follows the order of the folder-item query, not the order of filePaths. An item
     * whose URI comes back null is skipped. Each CollectionItem is built with its first two
     * arguments null and carries its source folderItem.
     */
    fun getCollectionItemsForRepoPaths(filePaths: List<String>?): List<CollectionItem> {
        val collectionItems = mutableListOf<CollectionItem>()
        getFolderItems(filePaths).forEach { folderItem ->
            getCollectionItemUri(folderItem)?.also { collectionItemUri ->
                collectionItems.add(
                    CollectionItem(null, null, collectionItemUri).also {
                        it.folderItem = folderItem
                    }
                )
            }
        }
        return collectionItems
    }

    /**
     * Builds one matcher per "repository:path" entry, matching the file name and its parent path.
     */
    fun getMatcherList(filePaths: List<String>?): List<Matcher> {
        // Example: "photos:/a/b/c.jpg" splits into ["photos", "/a/b/c.jpg"], then into ["", "a",
        // "b", "c.jpg"]. That gives NAME "c.jpg" and PARENT_PATH "/a/b". The repository part is
        // never matched, and text after a second colon is ignored.
        return mutableListOf<Matcher>().also { list ->
            filePaths?.forEach { path ->
                mutableListOf<Matcher>().also {
                    val segments = path.split(":").toTypedArray()
                    // An entry with no colon produces no matcher.
                    if (segments.size >= 2) {
                        val delimited = segments[1].split(SLASH_DELIMITER).toTypedArray()
                        // A path with no slash, such as "photos:c.jpg", splits into one piece and
                        // is skipped.
                        if (delimited.size >= TWO) {
                            it.add(StringMatcher(Field.NAME, delimited[delimited.size - ONE]))
                            val sb = StringBuilder()
                            // The loop covers every piece except the last, which is the file name.
                            // Empty pieces from leading or doubled slashes are dropped, so
                            // "//a//b/x" still yields "/a/b".
                            for (i in ZERO..delimited.size - TWO) {
                                if (delimited[i].isNotEmpty()) sb.append(SLASH_DELIMITER).append(delimited[i])
                            }
                            // A file at the root, such as "photos:/c.jpg", leaves sb empty, so its
                            // parent path becomes "/".
                            if(sb.isEmpty()) sb.append(SLASH_DELIMITER)
                            it.add(StringMatcher(Field.PARENT_PATH, sb.toString()))
                            // The name and parent-path matchers must both hold for one entry.
                            list.add(StringMatcher().compoundAnd(it))
                        }
                    }
                }
            }
        }
    }

    fun getFolderItems(filePaths: List<String>?): List<FolderItem> {
        // The entry matchers are joined with OR, so one query returns the items for all requested
        // paths.
        val filter: Matcher = StringMatcher().compoundOr(getMatcherList(filePaths))
        return try {
            clientSyncDataHelper.getFolderItems(emptySet(), filter)
        } catch (e: Exception) {
            log.e(
                LOG_TAG, "FolderItem not available : %s", e.message, e
            )
            emptyList<FolderItem>()
        }
    }

    override fun updateCollectionItems(
        collectionId: String,
        addItems: List<String>,
        addItemsAfterPositionId: String?,
        removeItems: List<String>,
        completion: (Collection?, Throwable?) -> Unit
    ) {
        // Not implemented.
    }

    /**
     * A null map gives an empty list. One ClientAttribute is made per entry, in the map's
     * iteration order.
     */
    fun getClientAttributes(clientAttributes: Map<String, String>?): List<ClientAttribute> = clientAttributes?.map {
        ClientAttribute(it.key, it.value)
    } ?: emptyList()

    fun getCollectionItemUri(folderItem: FolderItem): String? {

        return (folderItem as? ClientSyncFolderItem)?.let {
            "$COLLECTION_ITEM_URI_START${configuration.get().userUid}:${it.repository}:${it.nodeId}"
        }
    }

    companion object {
        private val LOG_TAG: String = CollectionPlaylistManagerImpl::class.java.simpleName

        /**
         * This is the message in the exception that every migration-gated method sends to
         * completion.
         */
        const val ERR_COLLECTION_MIGRATION = "Collection migration is not completed"
        const val COLLECTION_ITEM_URI_START = "dv-node://"
        const val SLASH_DELIMITER = "/"
        const val COLLECTION_TYPE_IMAGE_VIDEO = "image-video"
        const val COLLECTION_TYPE_AUDIO = "audio"
        const val COLLECTION_TYPE_ALL = "All"
        /**
         * These are the index bounds used by getMatcherList: TWO is the minimum piece count, and
         * ONE and TWO are offsets from the end of the split path.
         */
        const val ZERO = 0
        const val ONE = 1
        const val TWO = 2

    }
}
