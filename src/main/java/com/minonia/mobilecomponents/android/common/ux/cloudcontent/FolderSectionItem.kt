/*
 * A titled group of folder items, with both fields mutable.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

data class FolderSectionItem(
    var title: String,
    var items: List<FolderItemData>
)
