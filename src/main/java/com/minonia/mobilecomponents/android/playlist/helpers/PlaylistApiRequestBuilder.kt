package com.minonia.mobilecomponents.android.playlist.helpers

import android.text.TextUtils

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery

import javax.inject.Inject

/**
 * The responsibility of this builder is to build the url ,query parameters and headers  for the
 * playlist api calls.
 */
@Suppress("unused")
class PlaylistApiRequestBuilder @Inject constructor(private val dvConfigurable: DvConfigurable) {

  /**
   * Mutates the passed map in place and returns that same instance; each optional header is added
   * only when its value is non-empty, so an empty config value omits the header instead of sending
   * a blank one.
   */
  private fun addCommonHeadersMap(headersMap: MutableMap<String, String>): Map<String, String> {
    val clientPlatform = dvConfigurable.clientPlatform
    if (clientPlatform.isNotEmpty()) {
      headersMap[X_CLIENT_PLATFORM] = clientPlatform
    }
    val clientIdentifier = dvConfigurable.clientIdentifier
    if (clientIdentifier.isNotEmpty()) {
      headersMap[X_CLIENT_IDENTIFIER] = clientIdentifier
    }
    val userAgent = dvConfigurable.userAgent
    if (userAgent.isNotEmpty()) {
      headersMap[USER_AGENT] = userAgent
    }
    val featureCode = dvConfigurable.featureCode
    if (!TextUtils.isEmpty(featureCode)) {
      headersMap[FEATURE_CODE] = featureCode
    }
    return headersMap
  }

  /** Authorization : The Authorization header is a construct which contains the short lived token. */
  private fun buildAuthorizationHeader(shortLivedToken: String): String {
    // The token is inserted verbatim between quotes, e.g. "abc" gives NWB token="abc"
    // authVersion="1.0".
    return String.format(AUTHORIZATION_HEADER, shortLivedToken)
  }

  /**
   * Builds the sort query value from the sort field and the order. The order can be asc or desc.
   */
  private fun buildQueryMapWithSort(playlistsQuery: PlaylistsQuery): String {
    // Produces values like "name+asc" or "lastModifiedDate+desc", the field and order joined by
    // QUERY_VALUES_SPLIT_CHARACTER.
    val order = if (playlistsQuery.isAscending) "asc" else "desc"
    return "${playlistsQuery.sortBy}$QUERY_VALUES_SPLIT_CHARACTER$order"
  }

  /**
   * The base uri responsible to build the uri by passing baseurl with user id
   */
  internal fun buildBaseUri(): StringBuilder {
    // Assumes baseUrl ends with a slash, since "user/" is appended directly; the result is baseUrl
    // + "user/" + userUid. A new builder is returned so callers can append further path segments.
    return StringBuilder()
      .append(dvConfigurable.baseUrl)
      .append(USER)
      .append(dvConfigurable.userUid)
  }

  /**
   * Builds the query map using start, count and sort.
   *
   * @param playlistQuery
   *
   * @return Map
   */
  internal fun buildQueryMap(playlistQuery: PlaylistsQuery): Map<String, String> {
    // start is the page index as given, not an item offset, so the default query sends start=1,
    // count=50, sort=name+asc.
    return mapOf(
      START_PARAM to playlistQuery.pageIndex.toString(),
      COUNT_PARAM to playlistQuery.pageLimit.toString(),
      SORT_PARAM to buildQueryMapWithSort(playlistQuery)
    )
  }

  /**
   * Creates a map of default playlist headers
   *
   * @return [Map] with default playlist headers
   */
  internal fun createDefaultPlayListHeaders(
    contentType: String = DEFAULT_PLAYLIST_HEADER_CONTENT_TYPE
  ): Map<String, String> {
    val headerMap = HashMap<String, String>()
    // Common headers go in first, so the fixed headers set below overwrite any common header with
    // the same name.
    addCommonHeadersMap(headerMap)
    headerMap[CONTENT_TYPE] = contentType
    // Reads the short lived token on every call, so each header map carries the token current at
    // build time.
    headerMap[AUTHORIZATION] = buildAuthorizationHeader(dvConfigurable.shortLivedToken)
    headerMap[CONNECTION] = KEEP_ALIVE
    headerMap[ACCEPT] = ACCEPT_HEADER
    return headerMap
  }

  private companion object {
    private const val QUERY_VALUES_SPLIT_CHARACTER = "+"
    private const val CONTENT_TYPE = "Content-Type"
    private const val X_CLIENT_PLATFORM = "X-Client-Platform"
    private const val X_CLIENT_IDENTIFIER = "X-Client-Identifier"
    private const val USER_AGENT = "User-Agent"
    private const val FEATURE_CODE = "Feature-Code"
    private const val AUTHORIZATION = "Authorization"
    private const val USER = "user/"
    private const val AUTHORIZATION_HEADER = "NWB token=\"%s\" authVersion=\"1.0\""
    private const val KEEP_ALIVE = "keep-alive"
    private const val ACCEPT = "Accept"
    private const val ACCEPT_HEADER = "application/vnd.bridato.dv-1.10+xml"
    private const val START_PARAM = "start"
    private const val COUNT_PARAM = "count"
    private const val SORT_PARAM = "sort"
    /**
     * Not private, so it can serve as the default argument of the internal
     * createDefaultPlayListHeaders.
     */
    const val DEFAULT_PLAYLIST_HEADER_CONTENT_TYPE = "application/vnd.bridato.dv-1.0+xml"
    private const val CONNECTION = "Connection"
  }
}
