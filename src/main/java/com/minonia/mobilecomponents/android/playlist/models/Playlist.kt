/*
 * Builds a playlist from its network definition model: it copies the name, count and identifier,
 * and converts the type, the dates and the attribute lists through the helper objects passed in.
 * Folder items are resolved by taking the file name at the end of each repository path and
 * querying the sync manager for items whose name matches any of those file names. If that query
 * fails, the error is logged and the playlist gets an empty item list, so construction still
 * completes. The no-argument constructor leaves every field at its default.
 */
package com.minonia.mobilecomponents.android.playlist.models

import android.net.Uri

import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

import java.util.Collections
import java.util.Date

/**
 * Holds a user playlist and its folder items
 */
class Playlist {

  companion object {
    /** smallest valid playlist path length */
    private const val MINIMUM_SIZE = 2

    private const val LOG_TAG = "Playlist"
  }

  var name: String? = null
  var validPathCount: Int = 0
  var type: Long = 0
  var uniqueIdentifier: String? = null
  var uri: Uri? = null
  var creationDate: Date? = null
  var lastModifiedDate: Date? = null
  var folderItems: List<FolderItem>? =  null
  var systemAttributes: Map<String, String>? = null
  var clientAttributes: Map<String, String>? = null

  constructor()

  internal constructor(
    log: Log,
    playlistDefinitionModel: PlaylistDefinitionModel,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    stringToDateConverter: StringToDateConverter,
    playlistUtil: PlaylistUtil
  ) {
    name = playlistDefinitionModel.name
    validPathCount = playlistDefinitionModel.validPathCount
    type = playlistUtil.getPlaylistType(playlistDefinitionModel.type)
    uniqueIdentifier = playlistDefinitionModel.uid
    uri = Uri.parse(playlistDefinitionModel.uri)
    // A date left out of the model stays null here instead of being converted.
    playlistDefinitionModel.creationDate?.let {
      creationDate = stringToDateConverter.stringDateToDate(it)
    }
    playlistDefinitionModel.lastModifiedDate?.let {
      lastModifiedDate = stringToDateConverter.stringDateToDate(it)
    }
    // A null path list skips the sync manager query entirely.
    folderItems = if (playlistDefinitionModel.repositoryPaths == null) {
      emptyList()
    } else {
      this.fetchFolderItems(log, playlistDefinitionModel, clientSyncManagerFactory)
    }
    systemAttributes = playlistUtil.convertPlaylistAttributeListToMap(playlistDefinitionModel.systemAttribute)
    clientAttributes = playlistUtil.convertPlaylistAttributeListToMap(playlistDefinitionModel.clientAttribute)
  }

  private fun fetchFolderItems(log: Log, playlistDefinitionModel: PlaylistDefinitionModel,
    clientSyncManagerFactory: ClientSyncManagerFactory): List<FolderItem> {
    // folder item fetch categories
    val fetchCategories = HashSet<Long>()
    with(fetchCategories) {
      add(32L)
      add(64L)
      add(16L)
    }

    val folderItemList: MutableList<FolderItem> = ArrayList()
    val clientSyncManager = clientSyncManagerFactory.create()

    // construct the compound its matcher from all our file paths
    val matchers: MutableList<Matcher> = ArrayList()
    playlistDefinitionModel.repositoryPaths?.let {
      for (repositoryPathModel in it) {
        // Example: "repo:music/song.mp3" splits into ["repo", "music/song.mp3"], then into
        // ["music", "song.mp3"], so a matcher for "song.mp3" is added. "repo:song.mp3" yields a
        // single segment after the second split and is skipped. Only the part after the first
        // colon is used.
        repositoryPathModel.path?.split(":")?.toTypedArray()?.let { pathPart ->
          if (pathPart.size >= MINIMUM_SIZE) {
            val filePath: Array<out String> = pathPart[1].split("/").toTypedArray()
            if (filePath.size >= MINIMUM_SIZE) {
              val fileName = filePath[filePath.size - 1]
              matchers.add(StringMatcher(Field.NAME, fileName))
            }
          }
        }
      }
    }
    // Each name matcher is joined with OR, so an item matching any playlist path is returned.
    val matcher = StringMatcher().compoundOr(matchers)

    // fetch all the file system items based on our matcher
    try {
      // The fetch has no limit and passes an empty set as its third argument.
      val items = clientSyncManager.folderItems(fetchCategories, Limit.NO_LIMIT, Collections.emptySet(), matcher)
      folderItemList.addAll(items)
    } catch (exception: Exception) {
      // The list is still empty here because the items are added only after a successful fetch.
      log.e(LOG_TAG, "FolderItem not available : ${exception.message}", exception)
    }
    return folderItemList
  }

}
