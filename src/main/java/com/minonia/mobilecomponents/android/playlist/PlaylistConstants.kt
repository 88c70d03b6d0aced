/*
 * Holds shared constants for playlist requests: header names and media types, URI path pieces,
 * paging and sort query keys, XML namespaces, media kind names, and an authorization header
 * template.
 */
package com.minonia.mobilecomponents.android.playlist

object PlaylistConstants {

    const val CONCATENATION_STRING = "+"
    const val SLASH_DELIMITER = "/"
    const val COLON_DELIMITER = ":"
    const val HEADER_ACCEPT = "Accept"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val FEATURE_CODE_HEADER = "Feature-Code"
    const val HEADER_FORM = "application/x-www-form-urlencoded"
    const val HEADER_XML = "application/vnd.bridato.dv-1.0+xml"
    const val HEADER_DV_EXT = "application/vnd.bridato.dv-1.10+xml"
    const val HEADER_UA = "User-Agent"
    const val URI_PATHS = "/paths"
    const val URI_METADATA = "/metadata"
    /**
     * These path pieces differ in their slashes: URI_USER only trails one, URI_PLAYLIST has both
     * ends, and SEARCH_PLAYLIST only leads, so joining them must respect each form.
     */
    const val URI_USER = "user/"
    const val URI_PLAYLIST = "/playlist/"
    const val SEARCH_PLAYLIST = "/playlist"
    const val SEARCH_START = "start"
    const val SEARCH_COUNT = "count"
    const val SORT_TYPE = "sort"
    const val SORT_ASC = "asc"
    const val SORT_DESC = "desc"
    const val XMLNS = "http://playlist.dv.bridato.com/ns/1.0"
    const val XMLNSA = "http://alternate.bridato.com/ns/1.0"
    const val TYPE_MUSIC = "music"
    const val TYPE_VIDEO = "video"
    const val TYPE_IMAGE = "image"
    const val TYPE_IMAGE_VIDEO = "image-video"
    const val THRESHOLD_COUNT = 50
    const val PAGE_INDEX = 1
    const val PLAYLIST_TYPE = 0L
    /**
     * The single %s takes the token, and the escaped quotes wrap both the token and the auth
     * version in the header value.
     */
    const val AUTHORIZATION_HEADER_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""
}
