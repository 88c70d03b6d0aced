/*
 * Holds folder items grouped into sections and flattens them into a single list.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

data class GroupedFolderItems(
    val sectionCount: Int,
    var sectionItems: List<FolderSectionItem>
) {
    fun toFlatList(): List<FolderItemData> {
        val result = mutableListOf<FolderItemData>()
        // Sections holding [a, b] and [] flatten to [a, b], in section order.
        sectionItems.forEach {
            result.addAll(it.items)
        }
        return result
    }
}
