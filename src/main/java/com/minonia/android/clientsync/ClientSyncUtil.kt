/*
 * Turns a FolderItemSource from client sync into the SearchResult and FileNode models, and turns
 * folder query parameters into a paging Limit and an ordered set of Sorters. For conversion,
 * convertFolderItemSourceToSearchResult calls convertFolderItemsToFileNodes, which collects items
 * through getFolderItems and maps each one with convertFolderItemToFileNode. getLimit, getSort and
 * isAscending work on their own and share no state; the logger is the only field.
 */
package com.minonia.android.clientsync

import android.text.TextUtils
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters
import com.minonia.android.extensions.toLowerCaseWithLocale
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import javax.inject.Inject

class ClientSyncUtil @Inject constructor(private val log: Log) {
    companion object {
        private const val LOG_TAG = "ClientSyncUtil"
    }

    /**
     * The total count is the source's count, not the size of the converted list, so it still
     * counts entries that getFolderItems skipped or never reached.
     */
    fun convertFolderItemSourceToSearchResult(folderItemSource: FolderItemSource): SearchResult {
        val searchResult = SearchResult()
        searchResult.setFiles(convertFolderItemsToFileNodes(folderItemSource))
        searchResult.setTotalCount(folderItemSource.count)
        return searchResult
    }

    fun convertFolderItemToFileNode(clientSyncFolderItem: ClientSyncFolderItem): FileNode {
        // Container items become FolderNode and all other items become FileNode; either way the
        // caller receives a FileNode.
        val fileNode = if (clientSyncFolderItem.isContainer) FolderNode() else FileNode()
        fileNode.setParentPath(Path(clientSyncFolderItem.parentPath))
        fileNode.setName(clientSyncFolderItem.name)
        fileNode.setExtension(clientSyncFolderItem.extension)
        fileNode.setRepository(clientSyncFolderItem.repository)
        fileNode.setSize(clientSyncFolderItem.size)
        fileNode.setContentPermissions(clientSyncFolderItem.contentPermissions)
        fileNode.setContentToken(clientSyncFolderItem.contentToken)
        fileNode.setContentPermissionsDetail(clientSyncFolderItem.contentPermissionsDetail)
        fileNode.setChecksum(clientSyncFolderItem.checksum)
        fileNode.setMimeType(clientSyncFolderItem.mimeType)
        // A null creation date leaves the node's last-modified value untouched.
        clientSyncFolderItem.dateCreated?.let {
            fileNode.setLastModified(it)
        }
        // The date taken serves as both timeline date and capture date
        clientSyncFolderItem.dateTaken?.let {
            fileNode.setTimelineDate(it)
            fileNode.setCaptureDate(it)
        }
        fileNode.setFavorite(clientSyncFolderItem.favorite)
        fileNode.setWidth(clientSyncFolderItem.width)
        fileNode.setHeight(clientSyncFolderItem.height)
        fileNode.setAlbum(clientSyncFolderItem.album)
        fileNode.setArtist(clientSyncFolderItem.artist)
        fileNode.setTitle(clientSyncFolderItem.title)
        fileNode.setTrack(clientSyncFolderItem.track)
        fileNode.setGenre(clientSyncFolderItem.genre)
        // Duration is stored in its string form.
        fileNode.setDuration(clientSyncFolderItem.duration.toString())
        fileNode.setmSmartAlbumIdentifier(clientSyncFolderItem.smartAlbumId)
        fileNode.setOrientation(clientSyncFolderItem.mediaOrientation)
        fileNode.setSystemAttribute(clientSyncFolderItem.systemAttributes)
        fileNode.setLocalFilePath(clientSyncFolderItem.localFilePath)
        return fileNode
    }

    fun convertFolderItemsToFileNodes(folderItemSource: FolderItemSource): MutableList<FileNode> {
        val list: MutableList<FileNode> = ArrayList()
        // Items are taken from the front of a mutable copy, so the output keeps the source order;
        // an empty source gives an empty list.
        val folderItems = getFolderItems(folderItemSource).toMutableList()
        while (folderItems.isNotEmpty()) {
            list.add(convertFolderItemToFileNode(folderItems.removeAt(0)))
        }
        return list
    }

    fun getFolderItems(folderItemSource: FolderItemSource): MutableList<ClientSyncFolderItem> {
        val list: MutableList<ClientSyncFolderItem> = ArrayList()
        // Only entries that are ClientSyncFolderItem are kept; any other type is skipped without
        // logging.
        for (i in 0 until folderItemSource.count) {
            try {
                val currentFolderItem = folderItemSource.folderItem(i)
                if (currentFolderItem is ClientSyncFolderItem) {
                    list.add(currentFolderItem)
                }
            } catch (e: Exception) {
                log.e(LOG_TAG, "FolderItem not available", e)
                // The first item that throws ends the scan, and the method returns the items
                // gathered before it.
                break
            }
        }
        return list
    }

    /**
     * Pages start at 1. Page 3 with count 20 gives Limit(20, 40), where the second argument is
     * (page - 1) * count. If either value is null, NO_LIMIT is returned.
     */
    fun getLimit(page: Int?, count: Int?): Limit? {
        return if (page != null && count != null) {
            Limit(count, (page - 1) * count)
        } else {
            Limit.NO_LIMIT
        }
    }

    fun getSort(clientSyncFolderDetailQueryParameters: FolderDetailQueryParameters): Set<Sorter> {
        val sortInfo = clientSyncFolderDetailQueryParameters.getSort()
        if (sortInfo != null) {
            // Any non-empty query type throws UnsupportedOperationException, so only a null or
            // empty type reaches the sorting logic.
            if (!TextUtils.isEmpty(sortInfo.getQueryType())) {
                throw UnsupportedOperationException("Unsupported query type: \"" + sortInfo.getQueryType() + "\"")
            }
            // Fields and sort types are comma lists paired by index. sortTypes[i] is read only in
            // the final branch, where a shorter type list throws an index exception.
            val sortFields = sortInfo.getField().split(",").toTypedArray()
            val sortTypes = sortInfo.getSortType().split(",").toTypedArray()
            // LinkedHashSet keeps insertion order. Whether the repeated FILE sorters collapse into
            // one depends on how Sorter defines equality.
            val sorters: MutableSet<Sorter> = LinkedHashSet(sortFields.size)
            for (i in sortFields.indices) {
                val field = sortFields[i]
                // This is a case-sensitive substring test against Field.TIMELINE_DATE.name. A
                // match adds a fixed FILE, TIMELINE_DATE, DATE_UPLOADED chain and ignores the
                // requested sort type.
                if (field.contains(Field.TIMELINE_DATE.name)) {
                    sorters.add(Sorter(Field.FILE, true, true, 0))
                    sorters.add(Sorter(Field.TIMELINE_DATE, false, true))
                    sorters.add(Sorter(Field.DATE_UPLOADED, false, true))
                } else if (field.contains(Field.DATE_UPLOADED.name)) {
                    sorters.add(Sorter(Field.FILE, true, true, 0))
                    // Same chain as the timeline case, but the timeline and upload sorters get 1
                    // and 0 as a fourth argument.
                    sorters.add(Sorter(Field.TIMELINE_DATE, false, true, 1))
                    sorters.add(Sorter(Field.DATE_UPLOADED, false, true, 0))
                } else {
                    // Any other field is placed after a FILE sorter, with its direction taken from
                    // the matching sort type.
                    sorters.add(Sorter(Field.FILE, true, true, 0))
                    sorters.add(
                        Sorter(
                            Field(field),
                            isAscending(sortTypes[i]),
                            true
                        )
                    )
                }
            }
            return sorters
        }
        // When the query carries no sort information, no sorters are returned.
        return emptySet()
    }

    /**
     * The comparison ignores case through locale lowercasing, so "ASC" is ascending, while "desc"
     * or an empty string is descending.
     */
    fun isAscending(sortType: String) = sortType.toLowerCaseWithLocale() == "asc"
}
