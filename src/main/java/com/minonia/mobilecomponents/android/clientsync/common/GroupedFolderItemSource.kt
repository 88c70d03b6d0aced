package com.minonia.mobilecomponents.android.clientsync.common

import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource

/**
 * Contract for a source of folder items split into titled groups.
 */
interface GroupedFolderItemSource {

    /**
     * The number of results available
     */
    val count: Int

    /**
     * The titles associated with the groups
     */
    val titles: List<String>

    /**
     * The groups of results
     */
    val group: List<FolderItemSource>

    /**
     * Prepares this source to be read from, then invokes the completion
     */
    fun request(completion: () -> Unit)
}
