/*
 * Declares callback-based operations on playlists stored as server collections, covering the
 * collection lifecycle, paged listing and item edits. Every method returns Unit and delivers its
 * outcome through the completion lambda, so callers must not expect a result on return.
 */
package com.minonia.mobilecomponents.android.collectionmanager

import com.minonia.mobilecomponents.android.collectionmanager.model.Collection
import com.minonia.mobilecomponents.android.collectionmanager.model.CollectionsResponse

/**
 * Playlists kept as collections on the collection manager server. Every operation reports through
 * its completion: the result, or null and the error.
 */
interface CollectionPlaylistManager {

    fun createCollection(
        name: String,
        type: String,
        coverItem: String?,
        repoPaths: List<String>,
        clientAttributes: Map<String, String>?,
        completion: (Collection?, Throwable?) -> Unit
    )

    fun deleteCollection(collectionId: String, completion: (Boolean?, Throwable?) -> Unit)

    /**
     * Client attributes are edited by two separate lists, keys to remove and pairs to upsert; the
     * nullable name, coverItem and source may be passed as null.
     */
    fun updateCollection(
        collectionId: String,
        coverItem: String?,
        name: String?,
        source: String?,
        removeClientAttributes: List<String>,
        upsertClientAttributes: Map<String, String>,
        completion: (Collection?, Throwable?) -> Unit
    )

    /**
     * Same parameters as CollectionManagerService.getCollections, which sends start and count as
     * paging query parameters and adds type, source and sort only when given.
     */
    fun getCollections(
        type: String?,
        source: Array<String>?,
        start: Int,
        count: Int,
        sort: String?,
        completion: (CollectionsResponse?, Throwable?) -> Unit
    )

    fun getCollectionItems(
        collectionId: String,
        start: Int,
        count: Int,
        completion: (Collection?, Throwable?) -> Unit
    )

    fun updateCollectionItems(
        collectionId: String,
        addItems: List<String>,
        addItemsAfterPositionId: String?,
        removeItems: List<String>,
        completion: (Collection?, Throwable?) -> Unit
    )
}
