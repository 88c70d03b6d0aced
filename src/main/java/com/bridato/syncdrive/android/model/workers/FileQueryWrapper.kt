/*
 * Turns a user's list query into a page of description items. It picks a search call by item type,
 * runs it through a search manager and maps the returned file nodes to typed items.
 * getFileDescriptionsItems drives the flow: it calls searchPictureMovieGallery or performSearch,
 * then mapping, whose branch depends on typeOfItem. Song, movie, picture and gallery items get a
 * running content number and the query's sort info, while document items get section indexes that
 * blank out repeated headers. Many methods are open, so subclasses can replace the per-type
 * factories and the empty initializeMediaImageFactory hook.
 */
package com.bridato.syncdrive.android.model.workers

import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Both the search manager and the feature manager come through providers, and get() is called on
 * them at each use rather than once in the constructor.
 */
open class FileQueryWrapper @Inject constructor(
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val mLog: Log,
    val localFileDao: LocalFileDao,
    @param:Named("sync") val searchManagerProvider: Provider<SearchManager>,
    private val featureManagerProvider: Provider<FeatureManager>
) {

    /**
     * Returns true when the character falls in any of five Unicode blocks, and the halfwidth and
     * fullwidth forms block also contains fullwidth Latin letters and digits, so those count as
     * Japanese here too.
     */
    private fun isJapanese(testChar: Char): Boolean {
        return Character.UnicodeBlock.of(testChar) == Character.UnicodeBlock.KATAKANA ||
                Character.UnicodeBlock.of(testChar) == Character.UnicodeBlock.HIRAGANA ||
                Character.UnicodeBlock.of(testChar) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                Character.UnicodeBlock.of(testChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                Character.UnicodeBlock.of(testChar) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
    }

    /**
     * Ignores queryFromUser and passes false as the factory flag, whereas the movie, picture and
     * song factories below pass true.
     */
    open fun createDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalFileDao): DescriptionItem {
        return remoteDescriptionFactory.createDescription(fileNode, false, localFileDao)
    }

    fun createDescriptionItemsList(): MutableList<DescriptionItem> = ArrayList()

    /**
     * Has no localFileDao parameter and uses the injected field instead.
     */
    open fun createDocumentDescription(queryFromUser: ListQueryDto, fileNode: FileNode): DescriptionItem {
        return remoteDescriptionFactory.createDocumentDescriptionItem(fileNode, localFileDao)
    }

    open fun createMovieDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalFileDao): DescriptionItem {
        return remoteDescriptionFactory.createMovieDescriptionItem(fileNode, localFileDao, true)
    }

    open fun createPictureDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalFileDao): DescriptionItem {
        return remoteDescriptionFactory.createPictureDescriptionItem(fileNode, localFileDao, true)
    }

    open fun createSongDescriptionItem(queryFromUser: ListQueryDto, fileNode: FileNode, localFileDao: LocalFileDao): SongDescriptionItem {
        return remoteDescriptionFactory.createSongDescriptionItem(fileNode, localFileDao, true)
    }

    open fun getFileDescriptionsItems(
        folder: FolderDetailQueryParameters,
        queryFromUser: ListQueryDto,
        slim: Boolean
    ): DescriptionContainer<DescriptionItem> {
        val dc = DescriptionContainer<DescriptionItem>()
        val resultList = createDescriptionItemsList()
        var result: SearchResult? = null

        // Picture, movie and gallery queries use the one-argument search without the header; every
        // other type gets the "slimSearch" X-Trans header set on folder first, which changes the
        // caller's parameters object.
        if (queryFromUser.typeOfItem == "PICTURE" || queryFromUser.typeOfItem == "MOVIE" || queryFromUser.typeOfItem == "GALLERY") {
            result = searchPictureMovieGallery(queryFromUser, folder)
        } else {
            folder.setHeaderXTrans("slimSearch")
            result = performSearch(queryFromUser, folder)
        }

        // A null result still returns a container, with an empty resultList and totalCount left at
        // the container's default.
        if (result != null) {
            dc.totalCount = result.getTotalCount()
            // A null file list still records the total count but leaves the page empty.
            result.getFiles()?.let { files ->
                resultList.addAll(mapping(queryFromUser, files, localFileDao))
            }
        }
        dc.resultList = resultList
        return dc
    }

    /**
     * Does nothing here; mapping calls it once for each item just before the item is added.
     */
    open fun initializeMediaImageFactory(queryFromUser: ListQueryDto, item: DescriptionItem) {
    }

    open fun isQueryOfTypeGallery(queryFromUser: ListQueryDto): Boolean = "GALLERY" == queryFromUser.typeOfItem

    open fun isQueryOfTypeMovie(queryFromUser: ListQueryDto): Boolean = "MOVIE" == queryFromUser.typeOfItem

    open fun isQueryOfTypePicture(queryFromUser: ListQueryDto): Boolean = "PICTURE" == queryFromUser.typeOfItem

    open fun isQueryOfTypeSong(queryFromUser: ListQueryDto): Boolean = "SONG" == queryFromUser.typeOfItem

    open fun mapping(
        queryFromUser: ListQueryDto,
        files: List<FileNode>,
        localFileDao: LocalFileDao
    ): List<DescriptionItem> {
        val res = createDescriptionItemsList()
        // The content number counts from startItem - 1. For example, startItem 21 numbers the
        // three files on that page 20, 21 and 22.
        var i = queryFromUser.startItem - 1

        // The branches are tried in order against exact, case-sensitive type strings. A type that
        // matches none of them falls to the else branch, which sets no number and no sort info.
        when {
            isQueryOfTypeSong(queryFromUser) -> {
                for (item in files) {
                    val di = createSongDescriptionItem(queryFromUser, item, localFileDao)
                    val item2 = setupNumberForDescriptionItem(di, i++, queryFromUser)
                    initializeMediaImageFactory(queryFromUser, item2)
                    res.add(item2)
                }
            }
            isQueryOfTypeMovie(queryFromUser) -> {
                for (item in files) {
                    val di = createMovieDescriptionItem(queryFromUser, item, localFileDao)
                    val item2 = setupNumberForDescriptionItem(di, i++, queryFromUser)
                    initializeMediaImageFactory(queryFromUser, item2)
                    res.add(item2)
                }
            }
            isQueryOfTypePicture(queryFromUser) -> {
                for (item in files) {
                    val di = createPictureDescriptionItem(queryFromUser, item, localFileDao)
                    val item2 = setupNumberForDescriptionItem(di, i++, queryFromUser)
                    initializeMediaImageFactory(queryFromUser, item2)
                    res.add(item2)
                }
            }
            isQueryOfTypeGallery(queryFromUser) -> {
                mLog.d("FileQueryWrapper", "isQueryOfTypeGallery: %s", queryFromUser.typeOfItem)
                for (item in files) {
                    // A null or empty MIME type and any "image/" type become pictures, and any
                    // other type, such as "video/mp4", becomes a movie. The !! is reached only
                    // after TextUtils.isEmpty has ruled out null.
                    val mimeType = item.getMimeType()
                    val descriptionItem: DescriptionItem = if (!TextUtils.isEmpty(mimeType)) {
                        if (!mimeType!!.startsWith("image/")) {
                            createMovieDescriptionItem(queryFromUser, item, localFileDao)
                        } else {
                            createPictureDescriptionItem(queryFromUser, item, localFileDao)
                        }
                    } else {
                        createPictureDescriptionItem(queryFromUser, item, localFileDao)
                    }
                    val item2 = setupNumberForDescriptionItem(descriptionItem, i++, queryFromUser)
                    initializeMediaImageFactory(queryFromUser, item2)
                    res.add(item2)
                }
            }
            "DOCUMENT" == queryFromUser.typeOfItem -> {
                // The previous section starts empty, and the feature flag is read once for each
                // mapping call. Document items get no content number.
                var currentSection = ""
                val disableIndexingForJapanese = featureManagerProvider.get().isFeatureEnabled("disableIndexingForJapanese")
                for (item in files) {
                    val di = createDocumentDescription(queryFromUser, item)
                    if (di is DocumentDescriptionItem) {
                        // Without the flag, the check is a plain case-insensitive compare with the
                        // previous title. For example, the titles "A", "a", "B" keep their index
                        // on A, clear it on a, and keep it on B. An item that is not a
                        // DocumentDescriptionItem leaves currentSection unchanged.
                        currentSection = if (disableIndexingForJapanese) {
                            setSectionIndex(di, currentSection)
                        } else {
                            if (!di.getSectionTile().equals(currentSection, ignoreCase = true)) {
                                di.getSectionTile()
                            } else {
                                di.setSectionIndex("")
                                currentSection
                            }
                        }
                    }
                    initializeMediaImageFactory(queryFromUser, di)
                    res.add(di)
                }
            }
            else -> {
                for (item in files) {
                    val di = createDescriptionItem(queryFromUser, item, localFileDao)
                        initializeMediaImageFactory(queryFromUser, di)
                    res.add(di)
                }
            }
        }
        return res
    }

    /**
     * Both calls pass null as the first argument. Only DOCUMENT goes to documentSearch, and every
     * other type goes to the two-argument search.
     */
    open fun performSearch(queryFromUser: ListQueryDto, folder: FolderDetailQueryParameters): SearchResult? {
        return if ("DOCUMENT" == queryFromUser.typeOfItem) {
            searchManagerProvider.get().documentSearch(null, folder)
        } else {
            searchManagerProvider.get().search(null, folder)
        }
    }

    open fun searchPictureMovieGallery(queryFromUser: ListQueryDto, folder: FolderDetailQueryParameters): SearchResult? {
        // This base version does not read queryFromUser.
        return searchManagerProvider.get().search(folder)
    }

    /**
     * Clears the section index of items that repeat the previous section; the first Japanese-titled
     * item after a non-Japanese one is indexed under "#". Returns the section to compare the next item with.
     */
    internal fun setSectionIndex(item: DocumentDescriptionItem, sectionIndex: String): String {
        // Throws a NullPointerException if the item has no section title.
        val currentSection = item.getSectionTile()!!
        var currentSectionTitle = sectionIndex

        // An empty title takes this non-Japanese path. For example, starting from "" with the
        // titles B, b, あ, い, C: B is kept and becomes current, b is cleared and B stays current, あ
        // gets "#", い is cleared, and C is kept.
        if (currentSection.isEmpty() || !isJapanese(currentSection[0])) {
            if (currentSection.equals(currentSectionTitle, ignoreCase = true)) {
                item.setSectionIndex("")
            } else {
                currentSectionTitle = currentSection
            }
        } else {
            // An empty previous title counts as non-Japanese, so a Japanese title first on the
            // page is indexed "#". After that, each Japanese title replaces the previous one even
            // when the two differ.
            if (currentSectionTitle.isEmpty() || !isJapanese(currentSectionTitle[0])) {
                item.setSectionIndex("#")
            } else {
                item.setSectionIndex("")
            }
            currentSectionTitle = currentSection
        }
        return currentSectionTitle
    }

    /**
     * Changes di in place and returns the same instance, so callers may use either reference.
     */
    fun setupNumberForDescriptionItem(di: DescriptionItem, number: Int, queryFromUser: ListQueryDto): DescriptionItem {
        di.setContentNumber(number)
        di.setSortInfo(queryFromUser.getSorting())
        return di
    }
}
