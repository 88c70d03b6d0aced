/*
 * Lists, counts, creates, moves and deletes private-folder items by combining queries on a lazily
 * built client sync manager with remote calls through DvService. Listing methods return a
 * FolderItemSource, which getFolderItems and getItemsCountMap then walk index by index to filter
 * items or count them per parent path. Moves and deletes turn PrivateFolderItem.idFilePath values
 * into Path objects and then into plain path strings before calling DvService against
 * "SECURE_REPO". Deletes run on a coroutine scope bound to the IO context, while the
 * public/private switches go through CopyThenDeleteOperation with a listener that can retry the
 * same call. Renaming and deleting a locally captured image file are handled here too.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice

import android.net.Uri
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvapi.apis.DvService
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.privatefolder.sdk.data.PrivateFolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.data.CapturedImageFile
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val LOG_TAG = "PrivateFolderFileServiceImpl"

private const val COPY_QUERY_PARAMETER_VALUE = "copy"

/**
 * Values matched against Field.FILE: the listing queries accept either one by OR-ing a match on
 * each, and checkItemExistOrNot takes the value from its caller instead.
 */
private const val GENERIC_FOLDER_TYPE = "0"
private const val GENERIC_FILE_TYPE = "1"
private const val DELIMITER_SLASH = "/"
private const val DELIMITER_DOT = "."

class PrivateFolderFileServiceImpl @Inject constructor(
    private val log: Log,
    private val dvService: DvService,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: CoroutineContextProvider,
    private val copyThenDeleteOperation: CopyThenDeleteOperation,
    private val privateFolderItemMapper: PrivateFolderItemMapper,
    private val copyThenDeleteCallbackListenerFactory: CopyThenDeleteCallbackListener.Factory
) : PrivateFolderFileService {

    /**
     * Launches use the IO context from the injected provider, so the delete calls in
     * deleteDescriptionItems run off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(contextPool.IO)

    /**
     * Created on first use, so the factory is only called once a query or count actually runs.
     */
    private val clientSyncManager by lazy { clientSyncManagerFactory.create() }

    companion object {
        const val SYNC_START_TIMEOUT_IN_MILLISECONDS: Long = 3000
    }

    /**
     * Matches rows whose FILE field is the folder or the file value, and passes the
     * IS_PRIVATE_FOLDER = "true" matcher as the extra argument. Results are sorted by timeline
     * date and then upload date, both descending and ignoring case; the sorter argument is not
     * read.
     */
    override fun allFolderItems(sorter: HashSet<Sorter>): FolderItemSource {
        val topLevelFolderQuery = StringMatcher(
            field = Field.FILE,
            value = GENERIC_FOLDER_TYPE
        )

        val topLevelFileQuery = StringMatcher(
            field = Field.FILE,
            value = GENERIC_FILE_TYPE
        )

        val secureFolderQuery = StringMatcher(
            field = Field.IS_PRIVATE_FOLDER,
            value = "true"
        )

        val topLevelFolderOrFileQuery =
            topLevelFolderQuery.compoundOr(listOf(topLevelFileQuery))

        val sorters = hashSetOf(
            Sorter(Field.TIMELINE_DATE, isAscending = false, ignoreCase = true, 0),
            Sorter(Field.DATE_UPLOADED, isAscending = false, ignoreCase = true, 0)
        )
        return clientSyncManager.resultsDeprecated(
            types = setOf(),
            sorters = sorters,
            matcher = topLevelFolderOrFileQuery,
            extra = secureFolderQuery
        )
    }

    /**
     * Same query as allFolderItems, with an added AND on PARENT_PATH so only the direct children
     * of parentPath match. Example: with parentPath "/docs", an item whose parent path is
     * "/docs/old" does not match.
     */
    override fun folderItems(
        parentPath: String,
        sorter: HashSet<Sorter>
    ): FolderItemSource {
        val topLevelFolderQuery = StringMatcher(
            field = Field.FILE,
            value = GENERIC_FOLDER_TYPE
        )

        val topLevelFileQuery = StringMatcher(
            field = Field.FILE,
            value = GENERIC_FILE_TYPE
        )

        val currentPathQuery = StringMatcher(
            field = Field.PARENT_PATH,
            value = parentPath
        )
        val secureFolderQuery = StringMatcher(
            field = Field.IS_PRIVATE_FOLDER,
            value = "true"
        )

        // These adds change the caller's set, but the query below uses its own freshly built
        // sorters.
        sorter.add(Sorter(Field.TIMELINE_DATE, isAscending = false, ignoreCase = true, 0))
        sorter.add(Sorter(Field.DATE_UPLOADED, isAscending = false, ignoreCase = true, 0))

        val topLevelFolderOrFileQuery =
            topLevelFolderQuery.compoundOr(listOf(topLevelFileQuery))

        val whereQuery = topLevelFolderOrFileQuery.compoundAnd(listOf(currentPathQuery))

        val sorters = hashSetOf(
            Sorter(Field.TIMELINE_DATE, isAscending = false, ignoreCase = true, 0),
            Sorter(Field.DATE_UPLOADED, isAscending = false, ignoreCase = true, 0)
        )
        return clientSyncManager.resultsDeprecated(
            types = setOf(),
            sorters = sorters,
            matcher = whereQuery,
            extra = secureFolderQuery
        )
    }

    /**
     * Reads items from index 0 to count minus 1 and keeps only the ClientSyncFolderItem entries
     * whose parentPath is exactly selectedFolderPath. An exception ends the loop, and the items
     * collected so far are still returned.
     */
    override fun getFolderItems(
        folderItemSource: FolderItemSource,
        selectedFolderPath: String
    ): List<ClientSyncFolderItem> {
        return buildList {
            try {
                repeat(folderItemSource.count) { itemNumber ->
                    val folderItem = folderItemSource.folderItem(itemNumber)
                    if (folderItem is ClientSyncFolderItem) {
                        if (folderItem.parentPath == selectedFolderPath) {
                            add(folderItem)
                        }
                    }
                }
            } catch (e: Exception) {
                // stop at the first item that cannot be read
            }
        }
    }

    /**
     * Tallies ClientSyncFolderItem entries per parentPath. Example: parents "/a", "/a", "/b" give
     * {"/a"=2, "/b"=1}. Items of other types are skipped. As in getFolderItems, an exception ends
     * the loop and the partial map is returned.
     */
    override fun getItemsCountMap(folderItemSourceForCount: FolderItemSource): HashMap<String, Int> {
        val numberOfItemsForAllFoldersMap: HashMap<String, Int> = hashMapOf()
        try {
            for (i in 0 until folderItemSourceForCount.count) {
                val folderItem = folderItemSourceForCount.folderItem(i)
                if (folderItem is ClientSyncFolderItem) {
                    if (numberOfItemsForAllFoldersMap.containsKey(folderItem.parentPath)) {
                        numberOfItemsForAllFoldersMap[folderItem.parentPath]?.let {
                            numberOfItemsForAllFoldersMap[folderItem.parentPath] = it.plus(1)
                        }
                    } else {
                        numberOfItemsForAllFoldersMap[folderItem.parentPath] = 1
                    }
                }
            }
        } catch (e: Exception) {
            // stop at the first item that cannot be read
        }
        return numberOfItemsForAllFoldersMap
    }

    /**
     * Passes the caller's callback straight through as the DvService completion, so success or
     * failure is reported by that call alone.
     */
    override fun createFolder(
        repoName: String,
        folderName: String,
        currentPath: String,
        callback: (Result<Unit>) -> Unit
    ) {
        dvService.createFolder(
            repoName = repoName,
            path = currentPath,
            name = folderName,
            completion = callback
        )
    }
    /**
     * Forwards to deleteDescriptionItems, which splits the list into folders and files.
     */
    override fun deleteFiles(
        privateFolderItems: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        deleteDescriptionItems(privateFolderItems, callback)
    }

    /**
     * Counts rows whose name, parent path, FILE type and repository all equal the given values. A
     * count above zero means a matching item already exists. Example: itemType "0", name "Trips",
     * path "/" asks whether a folder "Trips" sits in "/".
     */
    override fun checkItemExistOrNot(
        itemType: String,
        repoName: String,
        fileOrFolderName: String,
        currentPath: String
    ): Boolean {
        val secureRepoQuery = StringMatcher(
            field = Field.REPOSITORY,
            value = repoName
        )

        val topLevelFolderQuery = StringMatcher(
            field = Field.FILE,
            value = itemType
        )

        val newFolderName = StringMatcher(
            field = Field.NAME,
            value = fileOrFolderName
        )

        val currentPathQuery = StringMatcher(
            field = Field.PARENT_PATH,
            value = currentPath
        )

        val topLevelFolderAndPathQuery = newFolderName.compoundAnd(
            mutableListOf(currentPathQuery, topLevelFolderQuery, secureRepoQuery)
        )

        return clientSyncManager.count(setOf(), topLevelFolderAndPathQuery) > 0
    }

    /**
     * Paths are built from each item's idFilePath, then flattened to strings by
     * getMoveSourcePathList. The move uses the "copy" conflict-solve value, with safe and async
     * support on; the callback goes to DvService unchanged.
     */
    override fun moveItemInsidePrivateFolder(
        destinationPath: String,
        itemsToMove: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        val deleteRequest = CloudAppQueryParameters()
        deleteRequest.listOfBranches = getBranches(itemsToMove)
        val paths = getMoveSourcePathList(deleteRequest)
        dvService.move(
            repoName = "SECURE_REPO",
            source = paths,
            destination = destinationPath,
            safe = true,
            conflictSolve = COPY_QUERY_PARAMETER_VALUE,
            asyncSupported = true,
            completion = callback
        )
    }

    /**
     * An empty list fails at once on the calling thread, and nothing is launched. Otherwise items
     * are split by isContainer into folder and file paths, and both groups are deleted with purge
     * on inside one coroutine.
     */
    fun deleteDescriptionItems(
        privateFolderItems: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        if (privateFolderItems.isNotEmpty()) {
            // Indexes the first element, so it must only run after the emptiness check above.
            createItemRepositoryQuery(privateFolderItems)
            val deleteRequest = DeleteQueryParameters()
            val deleteFileFileList = mutableListOf<Path>()
            val deleteFileFolderList = mutableListOf<Path>()
            privateFolderItems.forEach {
                val path = Path(it.idFilePath)
                if (it.isContainer) {
                    deleteFileFolderList.add(path)
                } else {
                    deleteFileFileList.add(path)
                }
            }
            deleteRequest.isPurge = true

            // Folders are deleted before files. The one deleteRequest is reused, so its
            // listOfBranches must be overwritten right before each call. Each delete has its own
            // try, so a ModelException on the folder delete is logged and reported, and the file
            // delete still runs. The callback can therefore be called once per non-empty group.
            coroutineScope.launch {
                try {
                    if (deleteFileFolderList.isNotEmpty()) {
                        deleteRequest.listOfBranches = deleteFileFolderList
                        dvService.delete(
                            "SECURE_REPO", getDeleteFieldList(deleteRequest),
                            deleteRequest.isPurge.toString(), false, callback, "FOLDER"
                        )
                    }
                } catch (e: ModelException) {
                    log.e(LOG_TAG, "Could not delete: code=${e.getCode()}, message=${e.message}", e)
                    callback(Result.failure(e))
                }

                try {
                    if (deleteFileFileList.isNotEmpty()) {
                        deleteRequest.listOfBranches = deleteFileFileList
                        dvService.delete(
                            "SECURE_REPO", getDeleteFieldList(deleteRequest),
                            deleteRequest.isPurge.toString(), false, callback, ""
                        )
                    }
                } catch (e: ModelException) {
                    log.e(LOG_TAG, "Could not delete: code=${e.getCode()}, message=${e.message}", e)
                    callback(Result.failure(e))
                }
            }
        } else {
            callback(Result.failure(Exception("No files to delete")))
        }
    }

    /**
     * Does nothing when capturedImageFile is null. Otherwise it works out the file's path after
     * the user's rename, and deletes that path only if it exists as a regular file. An empty
     * computed path is skipped.
     */
    override fun deleteFile(
        capturedImageFile: CapturedImageFile?,
        renamedFileName: String?
    ) {
        capturedImageFile?.let {
            val defaultFilePath = it.file.absolutePath
            getRenamedFolderItemPath(defaultFilePath, renamedFileName)?.let { filePath ->
                if (filePath.isNotEmpty()) {
                    File(filePath).let { file ->
                        if (file.exists() && file.isFile) {
                            file
                        } else null
                    }?.let { capturedFile ->
                        capturedFile.delete()
                    }
                }
            }
        }
    }

    // Falls back to the default path when either value is missing or empty
    fun getRenamedFolderItemPath(defaultItemPath: String?, userEnteredItemName: String?): String? =
        userEnteredItemName?.takeIf { it.isNotEmpty() }?.let { itemName ->
            defaultItemPath?.takeIf { it.isNotEmpty() }?.let { itemPath ->
                if (itemPath.contains(DELIMITER_SLASH)) {
                    // Takes the last path segment, slash included, to check whether the file name
                    // itself has an extension, ignoring dots in directory names.
                    val pathSubstringFromLastSlash = itemPath.substring(itemPath.lastIndexOf(DELIMITER_SLASH))
                    if (pathSubstringFromLastSlash.contains(DELIMITER_DOT)) {
                        // Keeps the directory and extension and swaps in the new name. Example:
                        // "/a/b/photo.jpg" with "trip" gives "/a/b/trip.jpg". Without an
                        // extension, "/a/b/photo" gives "/a/b/trip".
                        itemPath.substring(0, itemPath.lastIndexOf(DELIMITER_SLASH) + 1) + "$itemName${itemPath.substring(itemPath.lastIndexOf(DELIMITER_DOT))}"
                    } else {
                        itemPath.substring(0, itemPath.lastIndexOf(DELIMITER_SLASH) + 1) + itemName
                    }
                } else {
                    if (itemPath.contains(DELIMITER_DOT)) {
                        // No directory part. Example: "photo.jpg" with "trip" gives "trip.jpg";
                        // "photo" gives just "trip".
                        itemName + itemPath.substring(itemPath.lastIndexOf(DELIMITER_DOT))
                    } else {
                        itemName
                    }
                }
            }
        } ?: defaultItemPath

    /**
     * Wraps a local captured file as a PrivateFolderItem, taking the creation date, name and size
     * from the File on disk. idFilePath stays null and repoName stays empty. The transient
     * attribute is_manual_upload = true goes with the item.
     */
    fun createFolderItem(imageContainer: CapturedImageFile, parentPath: String): PrivateFolderItem {
        return PrivateFolderItem(
            absolutePath = imageContainer.file.absolutePath,
            uri = imageContainer.fileUri,
            dateCreated = Date(imageContainer.file.lastModified()),
            name = imageContainer.file.name,
            size = imageContainer.file.length(),
            dataClassType = 32L,
            idFilePath = null,
            parentFolderPath = parentPath,
            repoName = ""
        ).apply {
            this.transientAttributes = mutableListOf(
                Attribute().apply {
                    this.name = "is_manual_upload"
                    this.value = true
                }
            )
        }
    }

    /**
     * Each file is mapped to a description item and handed to performMoveAcrossRepo. When no repo
     * is found, the listener can call this method again with the same files and callback.
     * makeFilesPublic makes the identical call here with its own retry.
     */
    override fun makeFilesPrivate(
        files: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        copyThenDeleteOperation.performMoveAcrossRepo(
            listener = copyThenDeleteCallbackListenerFactory.create(
                itemsVisibilityUpdateListener = callback,
                runOnFailedWithNoRepoFound = { makeFilesPrivate(files, callback) }
            ),
            items = files.map { privateFolderItemMapper.toDescriptionItem(it) }
        )
    }

    override fun makeFilesPublic(
        files: List<PrivateFolderItem>,
        callback: (Result<Unit>) -> Unit
    ) {
        copyThenDeleteOperation.performMoveAcrossRepo(
            listener = copyThenDeleteCallbackListenerFactory.create(
                itemsVisibilityUpdateListener = callback,
                runOnFailedWithNoRepoFound = { makeFilesPublic(files, callback) }
            ),
            items = files.map { privateFolderItemMapper.toDescriptionItem(it) }
        )
    }


    /**
     * Turns each branch's filePath into a plain string, in list order. A null or empty branch list
     * gives an empty list, and a null filePath throws because of the non-null assertion.
     */
    fun getMoveSourcePathList(moveRequest: CloudAppQueryParameters): List<String> {
        log.d(LOG_TAG, "getMoveSourcePathList - add source path fields to list")
        val deleteFieldList = mutableListOf<String>()
        if (moveRequest.listOfBranches != null && moveRequest.listOfBranches.isNotEmpty()) {
            for (path in moveRequest.listOfBranches) {
                val sourcePath = path.filePath
                log.d(LOG_TAG, "getMoveSourcePathList - path : %s", sourcePath)
                deleteFieldList.add(sourcePath!!)
            }
        }
        return deleteFieldList
    }

    /**
     * A null list gives an empty result. Each idFilePath is turned into a string with toString, so
     * a null id becomes the text "null" rather than being skipped.
     */
    fun getBranches(privateFolderItems: List<PrivateFolderItem>?): List<Path> {
        val listOfBranches = mutableListOf<Path>()
        privateFolderItems?.forEach {
            val path = Path(it.idFilePath.toString())
            listOfBranches.add(path)
        }
        return listOfBranches
    }

    fun createItemRepositoryQuery(privateFolderItems: List<PrivateFolderItem>) {
        val itemRepositoryQuery = ItemRepositoryQueryImpl()
        itemRepositoryQuery.setName(privateFolderItems[0].repoName)
    }

    /**
     * Same flattening as getMoveSourcePathList, but for delete requests and without logging.
     * deleteDescriptionItems calls it once per group, after setting listOfBranches.
     */
    fun getDeleteFieldList(deleteRequest: DeleteQueryParameters): List<String> {
        val deleteFieldList = mutableListOf<String>()
        if (deleteRequest.listOfBranches != null && !deleteRequest.listOfBranches.isEmpty()) {
            for (path in deleteRequest.listOfBranches) {
                val deletePath = path.filePath
                deleteFieldList.add(deletePath!!)
            }
        }
        return deleteFieldList
    }

    /**
     * Parses the string with android.net.Uri.parse and does no other checks.
     */
    fun destinationUri(destinationFileUri: String): Uri {
        return Uri.parse(destinationFileUri)
    }
}
