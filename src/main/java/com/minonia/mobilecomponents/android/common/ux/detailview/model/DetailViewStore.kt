package com.minonia.mobilecomponents.android.common.ux.detailview.model

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so every detail screen reads and writes the same item list, index and change log;
 * callers must reset these between screens.
 */
@Singleton
class DetailViewStore @Inject constructor() {
    /**
     * Index of the item to be shown in the detail view
     */
    var itemIndex = 0

    /**
     * Source type of the item
     */
    var sourceType: String? = null

    /**
     * Type of the item
     */
    var type: String? = null

    /**
     * List of all the items to be shown in the detail view
     */
    var detailItems: List<FolderItem> = ArrayList()

    /**
     * List of all items that have been changed in the detail view
     * Pair of index and changed item
     */
    var changedItems = ArrayList<Pair<Int, FolderItem>>()
}
