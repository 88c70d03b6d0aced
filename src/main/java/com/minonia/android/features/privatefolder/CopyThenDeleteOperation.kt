/*
 * Moves items between repositories by copying them to a destination repository and then purging
 * them from their source. performMoveAcrossRepo must be called first: it stores the items and the
 * callback, then picks the destination from the first item on the IO context. For the
 * "SECURE_REPO" destination, items whose checksum is already in the secure vault database are
 * deleted from the source without being copied. initiateCopyAction packs the items into a Bundle
 * and runs a CopyFileAction with this object as its FileActionListener, so actionPerformed and
 * actionError receive the outcome. After a successful copy, actionPerformed deletes the sources
 * through remoteFileManager and reports each item and the final completion through
 * copyThenDeleteCallback.
 */
package com.minonia.android.features.privatefolder

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.CloudAppFileAction
import com.bridato.syncdrive.android.model.actions.FileAction
import com.bridato.syncdrive.android.model.actions.FileActionListener
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.minonia.android.copy.CopyFileAction
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.extensions.getSdkBasedSerializableValue
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.features.securefolder.SecureVaultDataBase
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mockable.android.os.BundleFactory
import com.minonia.salt.LinkBuilder
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CopyThenDeleteOperation
@Inject
constructor(
    private val copyFileActionProvider: Provider<CopyFileAction>,
    @Named("sync") private val remoteFileManager: @JvmSuppressWildcards CloudAppRemoteFileManager,
    @Named("sync") private val repositoryManager: @JvmSuppressWildcards CloudAppRepositoryManager,
    private val log: Log,
    private val bundleFactory: BundleFactory,
    private val apiConfigManager: CloudAppApiConfigManager,
    contextPool: CoroutineContextProvider = CoroutineContextProvider(),
    private val secureVaultDataBaseProvider: Provider<SecureVaultDataBase>,
    private var dvtConfigurable: Provider<DvtConfigurable>,
    private val descriptionItemUtils: DescriptionItemUtils,
    private val linkBuilder: LinkBuilder
) : CoroutineScope, FileActionListener {

    // Set by performMoveAcrossRepo; any path that reports a result before that call throws
    // UninitializedPropertyAccessException.
    lateinit var copyThenDeleteCallback: CopyThenDeleteCallback

    // Holds an ArrayList copy made in performMoveAcrossRepo. actionPerformed casts it back to
    // ArrayList to remove items moved one at a time, so assigning another List type would break
    // that cast.
    lateinit var descriptionItems: List<DescriptionItem>

    // All work launched from this scope runs on the provider's IO context.
    override val coroutineContext: CoroutineContext = contextPool.io

    // Drops the item's thumbnail from the cache when it has a thumbnail URL, then reports the move
    // as successful from the item's own repo to destRepoName.
    private fun cleanupDeletedItem(descriptionItem: DescriptionItem, destRepoName: String) {
        descriptionItem.getThumbnailUrl(linkBuilder)?.let {
            copyThenDeleteCallback.removeItemFromCache(it)
        }
        copyThenDeleteCallback.moveSuccess(descriptionItem.repoName, destRepoName, descriptionItem)
    }

    private fun createStringBuilder(value: String): StringBuilder {
        return StringBuilder(value)
    }

    // Splits the items by whether their checksum is already stored in the secure vault database.
    // Items already there are purged from their source at once, with the destination name derived
    // from the first such item. deleteItems reports completion only when no item is left to copy;
    // otherwise the later copy reports it. Example: with A present and B absent, A is deleted with
    // everything=false and [B] is returned.
    private fun filterOutItemsAlreadyPresent(
        currentDescriptionItems: List<DescriptionItem>
    ): List<DescriptionItem> {
        val list = mutableListOf<DescriptionItem>()
        val existingList = mutableListOf<DescriptionItem>()
        val database = secureVaultDataBaseProvider.get().readableDatabase
        currentDescriptionItems.forEach {
            if (!itemExists(database, it)) {
                list.add(it)
            } else {
                existingList.add(it)
            }
        }
        if (existingList.isNotEmpty()) {
            val destRepoName =
                getDestinationRepoName(
                    existingList[0].repoName,
                    descriptionItemUtils.getSingleDescriptionItemRepoPath(existingList[0])
                )
            deleteItems(existingList, destRepoName, list.isEmpty())
        }
        return list
    }

    // Describes the private folder repository to create when it does not exist yet: named from
    // config, typed "HID", with NOTIFICATION_NEEDED set to "true".
    private fun getAttributesForNewSecureRepository(): Repository {
        val repository = Repository()
        repository.name = apiConfigManager.getPrivateFolderRepoName()
        repository.type = "HID"
        val repoAttributes: ArrayList<Attribute> = arrayListOf()
        repoAttributes.add(Attribute("NOTIFICATION_NEEDED", "true"))
        repository.attributes = repoAttributes
        return repository
    }

    // Throws NullPointerException when the bundle has no "repo_name"; initiateCopyAction always
    // puts it.
    private fun getRepoNameFromBundle(bundle: Bundle): String {
        return bundle.getString("repo_name")!!
    }

    // Example: an upload folder index of 2 gives "_2"; 0 or any negative index gives an empty
    // suffix.
    private fun getUploadFolderSuffix(): String {
        return dvtConfigurable.get().uploadFolderIndex.let { return@let if (it > 0) "_$it" else "" }
    }

    // An item with no checksum counts as absent, so it is copied rather than skipped.
    private fun itemExists(secureVaultDataBase: SQLiteDatabase, item: DescriptionItem): Boolean {
        if (item.checksum == null) {
            log.d(LOG_TAG, "checksum is null")
            return false
        }
        var exists = false
        // LIMIT 1 is appended to the selection, so SQLite stops after the first matching row. The
        // cursor is closed by use, and moveToFirst is true only if a row came back.
        secureVaultDataBase
            .query(
                "file",
                null,
                "checksum=? LIMIT 1",
                arrayOf(item.checksum),
                null,
                null,
                null
            )
            .use { cursor -> exists = cursor.moveToFirst() }
        return exists
    }

    // Handles a failed copy. Always returns true; actions that are not CloudAppFileAction are
    // ignored.
    override fun actionError(fileAction: FileAction?): Boolean {
        if (fileAction is CloudAppFileAction) {
            val bundle: Bundle = fileAction.bundle
            // The missing-repo error is reported only when the bundle also holds a readable
            // "description_item"; otherwise the generic copyFailed below is reported.
            if (bundle.containsKey("error_no_repo")) {
                val descriptionItem =
                    bundle.getSdkBasedSerializableValue("description_item", DescriptionItem::class.java) as? DescriptionItem
                descriptionItem?.let {
                    try {
                        copyThenDeleteCallback
                            .copyFailedWithNoRepoFoundError(it.repoName, getRepoNameFromBundle(bundle))
                        return true
                    } catch (e: Exception) {
                        log.e(LOG_TAG, "Error in copyFailedWithNoRepoFoundError", e)
                    }
                }
            }
            copyThenDeleteCallback.copyFailed()
        }
        return true
    }

    // Runs after the copy succeeds and deletes the copied sources. Always returns true.
    override fun actionPerformed(fileAction: FileAction?): Boolean {
        if (fileAction is CloudAppFileAction) {
            val bundle: Bundle = fileAction.bundle
            val secureRepoName = getRepoNameFromBundle(bundle)
            // A multi-item copy deletes all items in one batched call with everything=true, so
            // deleteItems reports moveAllCompleted. A payload that is not a List is ignored
            // without any callback.
            if (bundle.containsKey("myfiles_serializable")) {
                val serializable =
                    bundle.getSdkBasedSerializableValue("myfiles_serializable", ArrayList::class.java)
                if (serializable is List<*>) {
                    deleteItems(serializable, secureRepoName, true)
                }
                return true
            }
            // Single-item copy: purge the one source path. A folder is deleted with file type
            // "BROWSE FOLDER", any other item with its own fileType.
            val queryParam: DeleteQueryParameters = DeleteQueryParameters()
            val itemQuery = ItemRepositoryQueryImpl()
            val pathList: ArrayList<Path> = ArrayList()
            val item: DescriptionItem =
                bundle.getSdkBasedSerializableValue("description_item", DescriptionItem::class.java) as DescriptionItem
            itemQuery.setName(item.repoName)

            val path: Path = Path(item.idPathFile)
            pathList.add(path)

            queryParam.setPurge(true)
            queryParam.setListOfBranches(pathList)
            var fileType: String? = item.fileType
            if (item is FolderDescriptionItem) {
                fileType = "BROWSE FOLDER"
            }
            try {
                remoteFileManager.delete(itemQuery, queryParam, fileType)
            } catch (azureException: ModelException) {
                log.e(
                    LOG_TAG,
                    "Could not delete $path: code=${azureException.code}, " +
                        "message=${azureException.message}"
                )
                // On failure the item stays in descriptionItems and no further copy starts.
                copyThenDeleteCallback.deleteFailed()
                return true
            }
            cleanupDeletedItem(item, secureRepoName)
            // Removing the moved item and starting again over descriptionItems copies the next
            // remaining item. Once the list is empty, initiateCopyAction reports moveAllCompleted.
            if (descriptionItems.contains(item)) {
                (descriptionItems as ArrayList<DescriptionItem>).remove(item)
            }
            initiateCopyAction(descriptionItems)
        }
        return true
    }

    override fun actionProgress(fileAction: FileAction?, progress: Int) {}

    // Builds the copy target path. Moving out of the private folder with upload folder "Photos"
    // and index 2 gives "/Photos_2/". Otherwise, when the private folder lives in a secure repo,
    // the target is "/". For source repo "R" and path "x:/docs/a.txt" it is "/R/docs/a.txt", the
    // text between the first and second ':'. A path without ':' gives an empty string.
    fun createDestinationPath(sourceRepoName: String, sourcePath: String): String {
        log.d(LOG_TAG, "createDestinationPath  $sourceRepoName")
        if (sourceRepoName == apiConfigManager.getPrivateFolderRepoName()) {
            return "${createStringBuilder("/")
                .append(apiConfigManager.getUploadFolder())}${getUploadFolderSuffix()}/"
        } else {
            if (apiConfigManager.isPrivateFolderInSecureRepo()) {
                return "/"
            } else if (sourcePath.indexOf(":") != -1) {
                return createStringBuilder("/")
                    .append(sourceRepoName)
                    .append(sourcePath.split(":")[1]) // part of the path after the ':'
                    .toString()
            }
            return ""
        }
    }

    // Purges items from the repo of the first DescriptionItem in the list; entries of other types
    // are skipped. Folders and files go into separate lists of at most getCopyBatchSize paths, and
    // a batch size of 1 or less gives one path per list. Example: batch 2 with files a, b, c gives
    // [[a, b], [c]].
    fun deleteItems(items: List<*>, destRepoName: String, everything: Boolean) {
        val batch = apiConfigManager.getCopyBatchSize()
        val qParams = DeleteQueryParameters()
        val query = ItemRepositoryQueryImpl()
        val itemList = mutableListOf<List<Path>>()
        val folderList = mutableListOf<List<Path>>()
        var files = mutableListOf<Path>()
        var folders = mutableListOf<Path>()

        var repoName: String? = null
        for (itemObj in items) {
            if (itemObj is DescriptionItem) {
                val item: DescriptionItem = itemObj
                if (item.idPathFile.isNotEmpty()) {
                    if (itemObj is FolderDescriptionItem) {
                        folders.add(Path(itemObj.idPathFile))
                        if (batch <= folders.size) {
                            folderList.add(folders)
                            folders = mutableListOf()
                        }
                    } else {
                        files.add(Path(item.idPathFile))
                        if (batch <= files.size) {
                            itemList.add(files)
                            files = mutableListOf()
                        }
                    }
                } else {
                    // Items without an id path are addressed by their parent folder path and file
                    // name, prefixed with PATH_LABEL.
                    val itemPath = "$PATH_LABEL${item.parentFolderPath}/${item.getFileName()}"
                    if (itemObj is FolderDescriptionItem) {
                        folders.add(Path(itemPath))
                        if (batch <= folders.size) {
                            folderList.add(folders)
                            folders = mutableListOf()
                        }
                    } else {
                        files.add(Path(itemPath))
                        if (batch <= files.size) {
                            itemList.add(files)
                            files = mutableListOf()
                        }
                    }
                }
                if (repoName == null) {
                    repoName = item.repoName
                }
            }
        }
        // The last partial lists are added even when empty; the delete loops skip empty lists.
        folderList.add(folders)
        itemList.add(files)
        query.setName(repoName)
        qParams.setPurge(true)
        // Folders are deleted before files. A ModelException stops the remaining folder batches
        // and is only logged, while file batches are still attempted. The same qParams object is
        // reused, with its branch list replaced for each batch.
        try {
            for (list in folderList) {
                if (list.isNotEmpty()) {
                    qParams.setListOfBranches(list)
                    remoteFileManager.delete(query, qParams, "FOLDER")
                }
            }
        } catch (azureException: ModelException) {
            log.e(
                LOG_TAG,
                "Could not delete: code=${azureException.code}, message=${azureException.message}"
            )
        }
        try {
            for (list in itemList) {
                if (list.isNotEmpty()) {
                    qParams.setListOfBranches(list)
                    remoteFileManager.delete(query, qParams, "")
                }
            }
        } catch (azureException: ModelException) {
            log.e(
                LOG_TAG,
                "Could not delete: code=${azureException.code}, message=${azureException.message}"
            )
            // Only a whole-move delete reports deleteFailed; a partial delete from
            // filterOutItemsAlreadyPresent only logs.
            if (everything) {
                copyThenDeleteCallback.deleteFailed()
            }
        }

        // Every DescriptionItem is cleaned up and reported with moveSuccess whether or not its
        // batch was deleted. moveAllCompleted follows when everything is true.
        for (descriptionObj in items) {
            if (descriptionObj is DescriptionItem) {
                cleanupDeletedItem(descriptionObj, destRepoName)
            }
        }
        if (everything) {
            copyThenDeleteCallback.moveAllCompleted()
        }
    }

    // When every item is already in the vault, no copy starts; deleteItems has then already
    // reported completion.
    fun filterOutExistingItems() {
        val filteredItems = filterOutItemsAlreadyPresent(descriptionItems)
        if (filteredItems.isNotEmpty()) {
            initiateCopyAction(filteredItems)
        }
    }

    // Paths containing ':' decide the direction. Moving out of the private folder repo, the
    // segment after the first '/' names the target if a listed repo has that name: "x:/Docs/a"
    // targets "Docs" when it exists. Otherwise, and for any path without ':', the default repo is
    // used. Any other source repo with a ':' path targets the private folder repo.
    fun getDestinationRepoName(sourceRepoName: String, sourcePath: String): String {
        if (sourcePath.indexOf(":") != -1) {
            return apiConfigManager.getPrivateFolderRepoName().let {
                if (sourceRepoName == it) {
                    // moving out of the private folder: use the repo named in the path if it
                    // exists, else the default repo
                    if (sourcePath.indexOf("/") != -1) {
                        var repoNameList = sourcePath.split("/")[1]
                        val repoList = getRepoList()
                        repoList.forEach {
                            if (it.name == repoNameList) {
                                return repoNameList
                            }
                        }
                    }
                    return apiConfigManager.getDefaultRepoName()
                } else
                // moving into the private folder repo
                {
                    return it!!
                }
            }
        }
        return apiConfigManager.getDefaultRepoName()
    }

    fun getNewBundle(): Bundle {
        return bundleFactory.create()
    }

    fun getRepoList(): List<Repository> {
        return repositoryManager.list().repositoryList
    }

    // Copies into an ArrayList so the bundle holds a Serializable list that actionPerformed reads
    // back as ArrayList.
    fun getSerializableItems(descriptionItems: List<DescriptionItem>): Serializable {
        val arrayListOfDesCItem = arrayListOf<Any>()
        descriptionItems.forEach { descriptionItem -> arrayListOfDesCItem.add(descriptionItem) }
        return arrayListOfDesCItem
    }

    // Sends every item to the destination derived from the first item's repo and path. One item
    // goes under "description_item" and several under "myfiles_serializable"; actionPerformed and
    // actionError branch on that choice. An empty list reports moveAllCompleted instead.
    internal fun initiateCopyAction(currentDescriptionItems: List<DescriptionItem>) {
        if (currentDescriptionItems.isNotEmpty()) {
            val newBundle: Bundle = getNewBundle()
            if (currentDescriptionItems.size > 1) {
                newBundle.putSerializable(
                    "myfiles_serializable",
                    getSerializableItems(currentDescriptionItems)
                )
            } else {
                newBundle.putSerializable("description_item", currentDescriptionItems[0])
            }
            val descItemRepoPath =
                descriptionItemUtils.getSingleDescriptionItemRepoPath(currentDescriptionItems[0])

            val repoName = currentDescriptionItems[0].repoName
            var destRepoName =
                getDestinationRepoName(
                    repoName, // source repo name, taken from the first description item
                    descriptionItemUtils.getSingleDescriptionItemRepoPath(currentDescriptionItems[0])
                )
            var repository: Repository?
            val pFolderRepoName = apiConfigManager.getPrivateFolderRepoName()
            // When the destination is the private folder repo and it is configured as a secure
            // repo, it is looked up and created if missing before the copy. The result is only
            // logged.
            if (destRepoName == pFolderRepoName) {
                if (apiConfigManager.isPrivateFolderInSecureRepo()) {
                    repository = repositoryManager.getRepository(pFolderRepoName)
                    if (repository == null) {
                        repository =
                            repositoryManager.repositoryCreationRequest(
                                getAttributesForNewSecureRepository()
                            )
                        log.d(LOG_TAG, "secure repo is created  $repository")
                    }
                }
            }
            newBundle.putString("repo_name", destRepoName)
            newBundle.putString(
                "source_path",
                descItemRepoPath
            )
            newBundle.putString(
                "destination_path",
                createDestinationPath(
                    repoName,
                    descItemRepoPath
                )
            )
            // Each copy gets a fresh CopyFileAction from the provider, with this object as its
            // listener.
            val copyFileAction = copyFileActionProvider.get()
            copyFileAction.perform(newBundle, this)
        } else {
            copyThenDeleteCallback.moveAllCompleted()
        }
    }

    // Items must be non-empty: descriptionItems[0] is read inside the coroutine, so an empty list
    // throws there rather than to the caller.
    fun performMoveAcrossRepo(listener: CopyThenDeleteCallback, items: List<DescriptionItem>) {
        // Copying into a new ArrayList leaves the caller's list untouched when moved items are
        // removed later.
        descriptionItems = ArrayList()
        (descriptionItems as ArrayList<DescriptionItem>).addAll(items)
        copyThenDeleteCallback = listener
        launch {
            val repoName =
                getDestinationRepoName(
                    descriptionItems[0].repoName,
                    descriptionItemUtils.getSingleDescriptionItemRepoPath(descriptionItems[0])
                )
            // Only the literal "SECURE_REPO" destination is checked against the vault database;
            // any other destination copies every item.
            if (repoName == "SECURE_REPO") {
                filterOutExistingItems()
            } else {
                initiateCopyAction(descriptionItems)
            }
        }
    }

    companion object {
        private const val PATH_LABEL = "path="
        private const val LOG_TAG = "CopyThenDeleteOperation"
    }
}
