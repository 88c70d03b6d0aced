/*
 * Gives a grouped list of folder-item sources with their titles, both held in mutable fields on
 * this object. The four assisted parameters pick what to group and how, and Dagger supplies the
 * cache, logger and coroutine contexts. Calling request with all four parameters set passes this
 * instance to the vault cache on the IO context, then runs the completion on the main context. The
 * titles and group lists start empty, so count reads 0 until request has been called.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Source structure for providing a list of titles separated by grouping from folder item cache
 */
class ClientSyncGroupedFolderItemSource @AssistedInject constructor(
    @Assisted val field: Field? = null,
    @Assisted val dataClassTypes: Set<Long>? = null,
    @Assisted val finalMatcher: Matcher? = null,
    @Assisted val sorters: Set<Sorter>? = null,
    private val clientSyncVaultCache: ClientSyncVaultCache,
    private val log: Log,
    private val contextPool: CoroutineContextProvider
) : GroupedFolderItemSource, CoroutineScope {
    /**
     * The launch in request passes contextPool.io explicitly, so that work does not depend on
     * which element wins in this combined context.
     */
    override val coroutineContext: CoroutineContext = contextPool.io + contextPool.main

    /**
     * Returns list of title for the grouping
     */
    override var titles: MutableList<String> = mutableListOf()

    /**
     * Returns list of folder item result
     */
    override var group: MutableList<FolderItemSource> = mutableListOf()
    /**
     * Returns count of group
     */
    override val count: Int
        get() {
            // An empty group only triggers a warning, and 0 is still returned.
            if (group.isEmpty()) {
                log.w(
                    TAG,
                    "Maybe the field \"group\" is with a zero value because the method \"request\" hasn't been called"
                )
            }
            return group.size
        }

    /**
     * Request for the grouped folder Item source
     */
    override fun request(completion: () -> Unit) {
        // If any one of the four assisted parameters is null, the cache is never queried.
        if (field == null || dataClassTypes == null || finalMatcher == null || sorters == null) {
            log.e(
                TAG,
                "One of the parameters is null field=$field, dataClassTypes=$dataClassTypes, finalMatcher=$finalMatcher, sorters=$sorters"
            )
            // The completion still runs, on the caller's thread, so callers are not left waiting.
            completion()
        } else {
            launch(contextPool.io) {
                // The cache gets this instance rather than returning a value, so callers see any
                // outcome only through this object's fields.
                clientSyncVaultCache.getGroupedFolderItemSource(
                    field,
                    dataClassTypes,
                    finalMatcher,
                    sorters,
                    clientSyncGroupedFolderItemSource = this@ClientSyncGroupedFolderItemSource
                )

                // This runs only after getGroupedFolderItemSource returns, and it switches to the
                // main context before calling the caller's completion.
                withContext(contextPool.main) {
                    completion()
                }
            }
        }
    }

    companion object {
        /**
         * This is nullable because KClass.simpleName is nullable.
         */
        val TAG: String? = ClientSyncGroupedFolderItemSource::class.simpleName
    }
}
