/*
 * Answers file list and search requests for cloud-app screens, building on FileQueryWrapper by
 * changing which type of request takes which path. getFileDescriptionsItems is the entry point:
 * private-repository requests go to the private-folder search, mapped through getItems against the
 * private cache database. Plain "ALL" browsing goes to getBrowseAllFiles, which fetches one folder
 * node and lists its folders before its files. Every other request goes to the base
 * implementation. The overridden type checks, performSearch, searchPictureMovieGallery and mapping
 * add cloud-app item types, search filters, multi-repository search and hero-image selection.
 */
package com.bridato.syncdrive.android.model.workers

import androidx.annotation.VisibleForTesting

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.Converter
import com.bridato.syncdrive.android.model.util.HeroImagePicker
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import kotlin.math.sign

/**
 * Each collaborator behind a Provider is resolved with get() at the moment it is used, not at
 * construction. localFileDao, searchManagerProvider and featureManagerProvider go only to the
 * superclass, and this class reads the localFileDao and searchManagerProvider it inherits.
 */
internal class CloudAppFileQueryWrapper @Inject constructor(
    private val cloudAppRemoteDescriptionFactory: CloudAppRemoteDescriptionFactory,
    log: Log,
    private val heroImagePicker: HeroImagePicker,
    private val converter: Converter,
    private val apiConfigManager: ApiConfigManager,
    @param:Named("sync")
    private val remoteFolderManagerExProvider: Provider<RemoteFolderManagerEx>,
    @param:Named("sync")
    private val remoteFolderManagerProvider: Provider<RemoteFolderManager>,
    localFileDao: LocalFileDao,
    @param:Named("sync")
    searchManagerProvider: Provider<SearchManager>,
    @param:Named("sync") private val repositoryManagerProvider: Provider<RepositoryManager>,
    featureManagerProvider: Provider<FeatureManager>,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
    @param:Named("sync")
    private val cloudAppSearchManagerProvider: Provider<CloudAppSearchManager>
) : FileQueryWrapper(cloudAppRemoteDescriptionFactory, log, localFileDao, searchManagerProvider, featureManagerProvider) {
    /**
     * Fills a fresh container from a single folder fetch. Folder items come first, then file
     * items, and the total count is taken from the folder node. When slim is true it sets
     * folder.headerXTrans before the fetch, so the request carries that value.
     */
    private fun getBrowseAllFiles(folder: CloudAppFolderDetailQueryParameters,
                                  queryFromUser: CloudAppListQueryDto,
                                  slim: Boolean): DescriptionContainer<DescriptionItem> {
        val descriptionItemDescriptionContainer = DescriptionContainer<DescriptionItem>()
        val descriptionItems = createDescriptionItemsList()
        if (slim) {
            folder.headerXTrans = "slimBrowseAllFiles"
        }

        // listOfBranches must be non-null, or the !! throws NullPointerException. An empty list is
        // allowed and gives the path "".
        val collection = folder.listOfBranches!!
        // Only the first branch's path is used. The root test compares it to "/" after
        // converter.decodeUrl, so "" from an empty list never counts as root.
        val isFolder = if (!collection.isNullOrEmpty()) collection[0].path else ""
        // The root folder is fetched through the extended folder manager
        val rootPath = "/".equals(converter.decodeUrl(isFolder), ignoreCase = true)
        val itemRepositoryQuery = createItemRepositoryQuery()
        val repoName = queryFromUser.repoName
        // A null or empty repoName falls back to apiConfigManager.defaultRepoName. That name is
        // also used later to look up the repository whose device attributes go onto the folder
        // items.
        itemRepositoryQuery.name = if (repoName.isNullOrEmpty()) apiConfigManager.defaultRepoName else repoName
        val folderNode: FolderNode?
        folderNode = if (rootPath) {
            remoteFolderManagerExProvider.get().get(itemRepositoryQuery, folder)
        } else {
            if (!collection.isNullOrEmpty()) {
                val branchContent = collection[0]
                branchContent.path = isFolder
            }
            // Paths other than root are fetched through the plain RemoteFolderManager, with the
            // same repository query and folder parameters.
            remoteFolderManagerProvider.get().get(itemRepositoryQuery, folder)
        }
        // When no folder node comes back, the result list is empty and no total count is set on
        // the container.
        if (folderNode != null) {
            descriptionItemDescriptionContainer.setTotalCount(folderNode.totalCount)
            val folders = folderNode.folders
            if (folders != null) {
                val mappingFolders = mappingFolders(folders)
                // Device display name and type are stamped only on folder items. This runs before
                // the files are added, so file items never get them.
                updateDeviceDisplayNameAndType(getCurrentRepository(itemRepositoryQuery.name), mappingFolders)
                descriptionItems.addAll(mappingFolders)
            }
            // The size sort runs before the files are appended, so it orders only the folder
            // items. Files then follow in the order mapping returns them. Any sortType other than
            // "asc" sorts descending.
            if (folders != null && !folders.isEmpty() && folder.sort.field
                    .equals("size", ignoreCase = true)
            ) {
                val sortType = folder.sort.sortType
                // The sign of the size difference is the comparator result. For ascending sizes 10
                // and 40, (10 - 40).sign = -1, so the 10 item comes first. Descending swaps the
                // operands.
                descriptionItems.sortWith(Comparator { item1, item2 ->
                    if (sortType.equals("asc", ignoreCase = true)) {
                        (item1.fileSize - item2.fileSize).sign
                    } else {
                        (item2.fileSize - item1.fileSize).sign
                    }
                })
            }
            val files = folderNode.files
            if (files != null) {
                // Files here are always mapped with the inherited localFileDao, even for a private
                // repository. The private cache is chosen only through getLocalFileDao in
                // getItems.
                descriptionItems.addAll(mapping(queryFromUser, files, localFileDao))
            }
        }
        descriptionItemDescriptionContainer.setResultList(descriptionItems)
        return descriptionItemDescriptionContainer
    }

    /**
     * Private-repository cloud-app queries read local file state from the private-folder cache
     * database. All other queries use the shared localFileDao.
     */
    private fun getLocalFileDao(queryFromUser: ListQueryDto): LocalFileDao =
        if (queryFromUser is CloudAppListQueryDto && queryFromUser.isForPrivateRepo()) {
            privateFolderLocalCacheDatabaseProvider.get()
        } else {
            localFileDao
        }

    /**
     * Builds one folder description item per node, in the order the server returned them.
     */
    private fun mappingFolders(folders: List<FolderNode>): List<DescriptionItem> {
        val list: MutableList<DescriptionItem> = ArrayList()
        for (folderNode in folders) {
            list.add(cloudAppRemoteDescriptionFactory.createFolderDescriptionItem(folderNode))
        }
        return list
    }

    @VisibleForTesting
    internal fun createItemRepositoryQuery(): ItemRepositoryQueryImpl = ItemRepositoryQueryImpl()

    /**
     * Lists all repositories on every call. It returns the first one whose name matches exactly,
     * case-sensitively, or null when none matches.
     */
    @VisibleForTesting
    internal fun getCurrentRepository(currentRepoName: String): Repository? {
        val repoList = repositoryManagerProvider.get().list().repositoryList
        for (repo in repoList) {
            if (currentRepoName == repo.name) {
                return repo
            }
        }
        return null
    }

    /**
     * A private-repository flag takes priority over typeOfItem. "ALL" goes to folder browsing only
     * when the query is not a SearchQueryDto and the folder parameters are the cloud-app kind;
     * otherwise it falls through to the base path.
     */
    public override fun getFileDescriptionsItems(
        folder: FolderDetailQueryParameters,
        queryFromUser: ListQueryDto,
        slim: Boolean): DescriptionContainer<DescriptionItem> =
            if (queryFromUser is CloudAppListQueryDto) {
                if (queryFromUser.isForPrivateRepo()) {
                    searchItemsFromPrivateDb(folder, queryFromUser, DescriptionContainer())
                } else if (queryFromUser.typeOfItem == "ALL" &&
                    queryFromUser !is SearchQueryDto &&
                    folder is CloudAppFolderDetailQueryParameters) {
                    getBrowseAllFiles(folder, queryFromUser, slim)
                } else {
                    // For PICTURE, MOVIE and GALLERY requests on cloud-app folder parameters, the
                    // user's isLocalMediaIncluded choice is copied onto the folder parameters
                    // before delegating, so the base request carries it.
                    if (folder is CloudAppFolderDetailQueryParameters && (queryFromUser.typeOfItem == "PICTURE" ||
                                queryFromUser.typeOfItem == "MOVIE" ||
                                queryFromUser.typeOfItem == "GALLERY")) {
                        folder.isLocalMediaIncluded = queryFromUser.isLocalMediaIncluded
                    }
                    superGetFileDescriptionItems(folder, queryFromUser, slim)
                }
            } else {
                superGetFileDescriptionItems(folder, queryFromUser, slim)
            }

    /**
     * The total count is always taken from searchResult, even when its file list is null and the
     * result list stays empty. The DAO is picked per query, so private queries map against the
     * private cache.
     */
    @VisibleForTesting
    internal fun getItems(
        queryFromUser: ListQueryDto,
        descriptionItemContainer: DescriptionContainer<DescriptionItem>,
        searchResult: SearchResult): DescriptionContainer<DescriptionItem> {
        val descriptionItems = createDescriptionItemsList()
        val files = searchResult.files
        if (files != null) {
            descriptionItems.addAll(mapping(queryFromUser, files, getLocalFileDao(queryFromUser)))
        }
        descriptionItemContainer.setTotalCount(searchResult.totalCount)
        descriptionItemContainer.setResultList(descriptionItems)
        return descriptionItemContainer
    }

    /**
     * Widens the gallery category with five cloud-app album types. Each is an exact,
     * case-sensitive match on typeOfItem.
     */
    override fun isQueryOfTypeGallery(queryFromUser: ListQueryDto): Boolean =
        (super.isQueryOfTypeGallery(queryFromUser)
                || isQueryOfTypeGalleryPrintFolder(queryFromUser)
                || isQueryOfTypeGalleryScreenshotsAlbum(queryFromUser)
                || isQueryOfTypeGalleryFavorites(queryFromUser)
                || isQueryOfTypeGalleryScanPathAlbums(queryFromUser)
                || isQueryOfTypeGalleryClientGeneratedAlbum(queryFromUser))

    @VisibleForTesting
    fun isQueryOfTypeGalleryClientGeneratedAlbum(queryFromUser: ListQueryDto) = "GALLERY_CLIENT_GENERATED_ALBUMS" == queryFromUser.typeOfItem

    fun isQueryOfTypeGalleryFavorites(queryFromUser: ListQueryDto) = "GALLERY_FAVORITES" == queryFromUser.typeOfItem

    @VisibleForTesting
    fun isQueryOfTypeGalleryPrintFolder(queryFromUser: ListQueryDto) = "GALLERY_PRINT_FOLDER" == queryFromUser.typeOfItem

    fun isQueryOfTypeGalleryScanPathAlbums(queryFromUser: ListQueryDto) = "GALLERY_SCAN_PATH_ALBUMS" == queryFromUser.typeOfItem

    @VisibleForTesting
    fun isQueryOfTypeGalleryScreenshotsAlbum(queryFromUser: ListQueryDto) = "PICTURE_SCREENSHOTS_ALBUM" == queryFromUser.typeOfItem

    /**
     * Adds "VIDEO_FAVORITES" to the movie types before asking the base class.
     */
    override fun isQueryOfTypeMovie(queryFromUser: ListQueryDto): Boolean =
        (queryFromUser.typeOfItem == "VIDEO_FAVORITES"
                || super.isQueryOfTypeMovie(queryFromUser))

    /**
     * Adds "PICTURE_FAVORITES" to the picture types before asking the base class.
     */
    override fun isQueryOfTypePicture(queryFromUser: ListQueryDto): Boolean =
        (queryFromUser.typeOfItem == "PICTURE_FAVORITES"
                || super.isQueryOfTypePicture(queryFromUser))

    /**
     * Unlike the other type checks, the song types are compared ignoring case, so "song_favorites"
     * also matches.
     */
    override fun isQueryOfTypeSong(queryFromUser: ListQueryDto): Boolean =
        (queryFromUser.typeOfItem.equals("SONG_WITH_SPECIFIC_ARTIST", ignoreCase = true)
                || queryFromUser.typeOfItem.equals("SONG_WITH_SPECIFIC_ALBUM", ignoreCase = true)
                || queryFromUser.typeOfItem.equals("SONG_WITH_SPECIFIC_GENRE", ignoreCase = true)
                || queryFromUser.typeOfItem.equals("SONG_FAVORITES", ignoreCase = true)
                || super.isQueryOfTypeSong(queryFromUser))

    /**
     * Maps through the base class, then marks the first item as the hero image, but only for
     * gallery favorites and scan-path album queries. Both of those types are part of the gallery
     * check, so those two types decide the outcome.
     */
    override fun mapping(
        queryFromUser: ListQueryDto,
        files: List<FileNode>,
        localFileDao: LocalFileDao): List<DescriptionItem> {
        val descriptionItems = super.mapping(queryFromUser, files, localFileDao)
        if (isQueryOfTypeGallery(queryFromUser)
            && (isQueryOfTypeGalleryFavorites(queryFromUser) || isQueryOfTypeGalleryScanPathAlbums(queryFromUser))) {
            heroImagePicker.setFirstItemAsHeroImage(descriptionItems)
        }
        return descriptionItems
    }

    /**
     * Types with a special filter search through CloudAppSearchManager, using a StringMatcher that
     * requires the matching flag field to be "true". "DOCUMENT_FAVORITES" uses the plain search
     * manager's documentSearch instead. "SCAN_PATH_ALBUMS_LIST" uses the album-list search. Every
     * comparison is exact and case-sensitive, and unknown types go to the base search.
     */
    override fun performSearch(queryFromUser: ListQueryDto, folder: FolderDetailQueryParameters): SearchResult? =
        if (queryFromUser.typeOfItem == "PICTURE_SCREENSHOTS_ALBUM") {
            cloudAppSearchManagerProvider.get().search(
                null, folder, StringMatcher(Field.IS_SCREENSHOT, "true"))
        } else if (queryFromUser.typeOfItem == "GALLERY_CLIENT_GENERATED_ALBUMS") {
            cloudAppSearchManagerProvider.get().search(
                null, folder, StringMatcher(Field.IS_CLIENT_GENERATED_ALBUMS, "true"))
        } else if (queryFromUser.typeOfItem == "DOCUMENT_FAVORITES") {
            searchManagerProvider.get().documentSearch(null, folder)
        } else if (queryFromUser.typeOfItem == "GALLERY_SCAN_PATH_ALBUMS") {
            cloudAppSearchManagerProvider.get().search(
                null, folder, StringMatcher(Field.IS_SCAN_PATH_ALBUMS, "true"))
        } else if (queryFromUser.typeOfItem == "SCAN_PATH_ALBUMS_LIST") {
            cloudAppSearchManagerProvider.get().searchScanPathAlbumList(
                folder, StringMatcher(Field.IS_SCAN_PATH_ALBUMS, "true"))
        } else if (queryFromUser.typeOfItem == "GALLERY_PRINT_FOLDER") {
            cloudAppSearchManagerProvider.get().search(
                null, folder, StringMatcher(Field.IS_PRINT_FOLDER_ITEM, "true"))
        } else {
            superPerformSearchCloudAppFileQueryWrapper(queryFromUser, folder)
        }

    /**
     * Runs the private-folder search and fills the caller's container through getItems. Its total
     * count and result list are overwritten there.
     */
    fun searchItemsFromPrivateDb(
        folder: FolderDetailQueryParameters,
        queryFromUser: ListQueryDto,
        descriptionItemContainer: DescriptionContainer<DescriptionItem>
    ): DescriptionContainer<DescriptionItem> = getItems(
        queryFromUser,
        descriptionItemContainer,
        cloudAppSearchManagerProvider.get().searchPrivateFolder(folder))

    override fun searchPictureMovieGallery(
        queryFromUser: ListQueryDto,
        folder: FolderDetailQueryParameters): SearchResult? {
        // A CloudAppListQueryDto whose repoNameList is null makes the !! throw. Other query types
        // use an empty list.
        val repoNameList: List<String> =
            (if (queryFromUser is CloudAppListQueryDto) queryFromUser.repoNameList else emptyList())!!
        // A non-empty list searches all named repositories in one request. For ["a", "b"], one
        // query is built with both names. An empty list falls back to the base gallery search.
        return if (repoNameList.isNotEmpty()) {
            val itemRepositoryQuery = ItemRepositoryQueryImpl()
            itemRepositoryQuery.setRepoList(repoNameList)
            searchManagerProvider.get().search(itemRepositoryQuery, folder)
        } else {
            super.searchPictureMovieGallery(queryFromUser, folder)
        }
    }

    /**
     * Exposes the base getFileDescriptionsItems under its own name so tests can stub the
     * delegation.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    fun superGetFileDescriptionItems(folder: FolderDetailQueryParameters,
                                     queryFromUser: ListQueryDto,
                                     slim: Boolean): DescriptionContainer<DescriptionItem> =
        super.getFileDescriptionsItems(folder, queryFromUser, slim)

    /**
     * Exposes the base performSearch so tests can stub the fallback search.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    fun superPerformSearchCloudAppFileQueryWrapper(queryFromUser: ListQueryDto,
                                                   folder: FolderDetailQueryParameters): SearchResult? =
        super.performSearch(queryFromUser, folder)


    /**
     * In this method , we are updating two fields of descriptionitems
     * Device name
     * device type.
     *
     * @param repository optional current repository
     * @param descriptionItems items which need to be update
     */
    @VisibleForTesting
    internal fun updateDeviceDisplayNameAndType(repository: Repository?, descriptionItems: List<DescriptionItem>) {
        if (repository != null) {
            // A null repository or null attribute list changes nothing. Each "deviceDisplayName"
            // or "deviceType" attribute overwrites that field on every item, so when a name
            // repeats, the last one wins. Attributes with other names are ignored.
            repository.attributes?.let { attributes ->
                attributes.forEach {
                    val key = it.name
                    if ("deviceDisplayName" == key) {
                        for (item in descriptionItems) {
                            item.deviceDisplayName = it.content
                        }
                    } else {
                        if ("deviceType" == key) {
                            for (item in descriptionItems) {
                                item.deviceType = it.content
                            }
                        }
                    }
                }
            }
        }
    }
}
