package com.minonia.mobilecomponents.android.playlist.models

import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.PlaylistService

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * This class is responsible to provide the user playlist
 * To fetch data not yet requested, the playlist query is used.
 */
class Playlists @AssistedInject  constructor(
  val playlistService: PlaylistService,
  /** Dictionary of all fetched playlist */
  @Assisted var playlistsMap: Map<Int, List<Playlist>>,
  /** Total count of Playlists */
  @Assisted var totalPlaylistCount: Int,
  /** Playlist type */
  @Assisted private val playlistType: Long,
  /** playlist query */
  @Assisted var playlistQuery: PlaylistsQuery) {

  private var pageNumber: Int = 0
  var pageSize = 50

  /**
   * Finds a [Playlist] for a given index and calls the completion handler with the result
   *
   * @param index
   * - [Int] Requested playlist index
   *
   * @param completion - [Playlist] callback
   */
  fun fetchPlaylist(index: Int,
    completion: (playlist: Playlist?, error: Throwable?) -> Unit) {
    // Only indexes above the total are rejected here; an index equal to the total, or a negative
    // one, falls through to the lookup, which reports err_illegalargument when no item is found.
    if (index > totalPlaylistCount) {
      completion(null,
        PlaylistException("err_illegalargument"))
      return
    }

    // page to fetch interval
    val targetPage = calculatePageNumber(index)

    if (playlistsMap.containsKey(targetPage)) {
      findPlaylistAndNotifyCompletion(index, targetPage, completion)
    } else {
      // The fetch uses the stored playlistQuery, not the target page, and replaces the whole map
      // and total; if the result lacks targetPage the completion receives err_illegalargument.
      // Errors from the fetch are ignored.
      playlistService.fetchPlaylists(playlistQuery, playlistType) { playlists, _ ->
        playlists?.let {
          playlistsMap = it.playlistsMap
          totalPlaylistCount = it.totalPlaylistCount
        }
        findPlaylistAndNotifyCompletion(index, targetPage, completion)
      }
    }
  }

  private fun calculatePageNumber(index: Int): Int {
    // Pages are numbered from 1: with pageSize 50, index 0 to 49 maps to page 1 and index 50 to
    // page 2. A zero pageSize maps everything to page 1.
    return if (pageSize == 0) 1 else ((index / pageSize) + 1)
  }

  private fun findPlaylistAndNotifyCompletion(index: Int, page: Int,
    completion: (playlist: Playlist?, error: Throwable?) -> Unit) {
    if (pageSize > 0) {
      val playlistInterval = playlistsMap[page]
      if (playlistInterval != null) {
        // The position within the page, e.g. index 120 with pageSize 50 gives position 20 on page
        // 3.
        val playlistIndex = index % pageSize
        val runaway: Boolean = (playlistIndex > 0)
        var playlistToReturn = if (runaway) playlistIndex else 0

        if (playlistToReturn < playlistInterval.size) {
          // pageNumber records the last page that returned a playlist successfully.
          pageNumber = page
          completion(playlistInterval[playlistToReturn], null)
          return
        }
      }
    }
    completion(null, PlaylistException("err_illegalargument"))
  }

  /**
   * Assisted factory.
   */
  @AssistedFactory
  interface Factory {

    /**
     * Creates a [Playlists] instance with all the parameters that could not be injected by dagger.
     *
     * @param playlistsMap playlist map
     * @param totalPlaylistCount playlist count
     * @param playlistType playlist type
     * @param playlistQuery playlist query
     */
    fun create(@Assisted playlistsMap: Map<Int, List<Playlist>>, @Assisted totalPlaylistCount: Int,
    @Assisted playlistType: Long, @Assisted playlistQuery: PlaylistsQuery): Playlists
  }

}
