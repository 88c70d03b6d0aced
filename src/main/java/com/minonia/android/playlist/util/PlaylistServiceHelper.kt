/*
 * Converts playlist-component objects into dvext definition models, either building a new
 * PlaylistDefinition or filling and returning a PlaylistDefinitionModel passed in. The paged
 * conversion walks the index window of one page, fetches each playlist, converts it with the first
 * overload and rethrows a PlaylistException as a ModelException.
 */
package com.minonia.android.playlist.util

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions
import com.bridato.syncdrive.android.model.util.CloudAppConverter
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPath
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPathModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

object PlaylistServiceHelper {
    /**
     * Copies fields one to one into a new definition; only folder items are converted, into
     * repository path strings by the private helper below.
     */
    fun toModelPlaylistDefinition(playList: Playlist): PlaylistDefinition {
        val playlistDefinition = PlaylistDefinition()
        playlistDefinition.uid = playList.uniqueIdentifier
        playlistDefinition.name = playList.name
        playlistDefinition.validPathCount = playList.validPathCount
        playlistDefinition.reposPath =
            covertFolderItemToRepositoryPathList(playList.folderItems)
        playlistDefinition.creationDate = playList.creationDate
        playlistDefinition.lastModifiedDate = playList.lastModifiedDate
        playlistDefinition.systemAttributes = playList.systemAttributes
        playlistDefinition.clientAttributes = playList.clientAttributes

        return playlistDefinition
    }

    /**
     * Mutates and returns the given model; dates are formatted by the supplied converter, and null
     * folder items, client attributes or system attributes leave the matching model field null
     * rather than empty.
     */
    fun toModelPlaylistDefinition(
        playlistDefinitionModel: PlaylistDefinitionModel,
        playList: Playlist,
        converter: CloudAppConverter,
        playlistUtil: PlaylistUtil
    ): PlaylistDefinitionModel {
        playlistDefinitionModel.uid = playList.uniqueIdentifier
        playlistDefinitionModel.name = playList.name
        playlistDefinitionModel.validPathCount = playList.validPathCount
        playlistDefinitionModel.repositoryPaths = playList.folderItems?.let { folderItems ->
            playlistUtil.covertFolderItemToRepositoryPathList(folderItems)
        }
        playlistDefinitionModel.creationDate = converter.dateAndTimeToString(playList.creationDate)
        playlistDefinitionModel.lastModifiedDate =
            converter.dateAndTimeToString(playList.lastModifiedDate)
        playlistDefinitionModel.clientAttribute = playList.clientAttributes?.let { clientAttributeListMap ->
            playlistUtil.convertClientAttributesMapToList(clientAttributeListMap)
        }
        playlistDefinitionModel.systemAttribute = playList.systemAttributes?.let { systemAttributeListMap ->
            playlistUtil.convertSystemAttributesMapToList(systemAttributeListMap)
        }
        return playlistDefinitionModel
    }

    /**
     * Builds repository-prefixed path strings for ClientSyncFolderItem entries only; other
     * FolderItem kinds are skipped and a null list yields an empty list. For example repository r,
     * parent /a, name x gives r:/a/x.
     */
    private fun covertFolderItemToRepositoryPathList(listOfFolderItem: List<FolderItem>?): List<String> {
        val listOfString = mutableListOf<String>()
        listOfFolderItem?.forEach { folderItem ->
            if (folderItem is ClientSyncFolderItem) {
                if (folderItem.parentPath == "/") {
                    listOfString.add(
                        folderItem.repository + ":" + folderItem.parentPath + folderItem.name
                    )
                } else {
                    listOfString.add(
                        folderItem.repository + ":" + folderItem.parentPath + "/" + folderItem.name
                    )
                }
            }
        }
        return listOfString
    }

    /**
     * Maps image, video and music to their codes; any other string, including an empty one, falls
     * back to 96.
     */
    fun getPlaylistType(type: String): Long {
        return when (type) {
            "image" -> 32L
            "video" -> 64L
            "music" -> 16L
            else -> 96L
        }
    }

    /**
     * Replaces the model's repository paths with fresh RepositoryPathModel copies of each path and
     * pathId; an empty input list leaves an empty list.
     */
    fun toModelPlaylistDefinitionByPath(playlistDefinitionModel: PlaylistDefinitionModel, repositoryPaths: List<RepositoryPath>): PlaylistDefinitionModel {
        val repositoryPathModelList = mutableListOf<RepositoryPathModel>()
        repositoryPaths.forEach {
            repositoryPathModelList.add(RepositoryPathModel().apply {
                path = it.path
                pathId = it.pathId
            })
        }
        playlistDefinitionModel.repositoryPaths = repositoryPathModelList
        return playlistDefinitionModel
    }

    fun toModelPlaylistDefinitions(
        playlists: Playlists,
        playlistDefinitions: PlaylistDefinitions
    ): PlaylistDefinitions {
        // Resets the output list, so any earlier contents of the passed definitions are discarded.
        playlistDefinitions.playlistDefinitions = mutableListOf()
        playlistDefinitions.totalCount = playlists.totalPlaylistCount
        // Also writes the page limit back into the source Playlists as its page size.
        playlists.pageSize = playlists.playlistQuery.pageLimit
        val limit = playlists.playlistQuery.pageLimit
        val pageCount = playlists.playlistQuery.pageIndex
        // Page index is treated as one-based: with limit 20, page 3 and 45 playlists in total, the
        // loop covers indices 40 to 44.
        val maxCount = minOf(limit * pageCount, playlistDefinitions.totalCount)
        for (index in (pageCount - 1) * limit until maxCount) {
            // Each playlist is appended inside the fetch callback; a null playlist with no
            // PlaylistException is skipped.
            playlists.fetchPlaylist(index) { playlist, exception ->
                if (exception is PlaylistException) {
                    throw ModelException(exception.code, exception.message)
                }
                playlist?.let { playlistDefinitions.playlistDefinitions.add(toModelPlaylistDefinition(it)) }
            }
        }
        return playlistDefinitions
    }
}
