/*
 * Holds the string constants for DV API requests: folder type names, header names and values, XML
 * namespaces, URL path pieces, query parameter pieces and the authorization header format.
 */
package com.minonia.mobilecomponents.android.dvapi

object DvConstant {
    // Folder Types
    const val TYPE_FOLDER = "FOLDER"
    const val TYPE_BROWSE_FOLDER = "BROWSE FOLDER"

    // HTTP Headers
    const val HEADER_UA = "User-Agent"
    const val HEADER_ACCEPT_NAME = "Accept"
    const val HEADER_XML = "application/vnd.bridato.dv-1.0+xml"

    const val XMLNS = "http://dv.bridato.com/ns/1.0"
    const val XMLNS_DVI = "http://internal.dv.bridato.com/ns/1.0"
    const val XMLNS_ALTERNATE = "http://alternate.bridato.com/ns/1.0"

    const val URI_USER = "user/"
    const val REPOSITORY = "/repository/"
    const val FILE = "/file"
    const val FOLDER = "/folder"
    const val ALTERNATE = "/alternate/"
    const val MOVE_FILE = "/operations/move"
    /**
     * ORIGINAL and CONTENT end with "?" so that parameters such as PATH_PARAM can follow, joined
     * by AND_PARAM.
     */
    const val ORIGINAL = "/original?"
    const val CONTENT = "/content?"

    // PARAMETER
    const val NWB_PARAM = "NWB="
    const val PATH_PARAM = "path="
    const val AND_PARAM = "&"
    const val SEARCH_PATH = "path"
    /**
     * String.format fills %s with the token, so the token "abc" gives NWB token="abc"
     * authVersion="1.0".
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    const val HEADER_OVERRIDE = "X-HTTP-Method-Override"
    const val HEADER_DELETE = "DELETE"

    const val HEADER_CONTENT_TYPE = "content-type"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"

    const val CONNECTION = "Connection"
    const val KEEP_ALIVE = "keep-alive"

    // Secure Repository
    const val SECURE_REPO = "SECURE_REPO"
}
