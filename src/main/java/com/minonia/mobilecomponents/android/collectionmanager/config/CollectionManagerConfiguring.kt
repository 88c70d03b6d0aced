package com.minonia.mobilecomponents.android.collectionmanager.config

/**
 * What the host app supplies to reach the collection manager server.
 */
interface CollectionManagerConfiguring {
    /** Unique id of the signed-in user; collection item URIs carry it. */
    val userUid: String

    /** Base URL of the collection manager server, from the SNC configuration. */
    val collectionManagerUrl: String

    /** Headers for each request, authorization included. */
    fun getRequestHeaders(): Map<String, String>
}
