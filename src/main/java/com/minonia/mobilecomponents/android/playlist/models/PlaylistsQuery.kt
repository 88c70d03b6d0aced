package com.minonia.mobilecomponents.android.playlist.models

/**
 * Query parameters for Fetching Playlists
 *
 * @param pageIndex - [Int] By changing start value the user can iterate over the whole collection.
 * Default: 1
 *
 * @param pageLimit - [Int] Number of items to return.
 * Default: 50
 *
 * @param sortBy - [String] Sort by a preferred option.
 * Default: name
 *
 * @param isAscending - [Boolean] sort ascending.
 * Default: true
 */
class PlaylistsQuery(
  var pageIndex: Int = 1,
  var pageLimit: Int = 50,
  var sortBy: String = SortBy.NAME,
  var isAscending: Boolean = true
) {

  /**
   * Creates new [PlaylistsQuery] object for the next page.
   *
   * @return next page [PlaylistsQuery] object.
   */
  fun nextPage(): PlaylistsQuery {
    // Returns a new query with pageIndex one higher and all other settings kept; this query is
    // left unchanged.
    return PlaylistsQuery(
      pageIndex + 1,
      pageLimit,
      sortBy,
      isAscending)
  }
}
