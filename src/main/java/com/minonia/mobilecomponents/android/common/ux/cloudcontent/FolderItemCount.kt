/*
 * Shared map from parent folder path to item count; unknown paths give null.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import java.util.HashMap

object FolderItemCount {

    var countOfFolder = HashMap<String, Int>()

    fun getFolderItemCount(parentPath: String): Int? {
        return countOfFolder[parentPath]
    }

    fun setFolderItemsCount(folderCount: HashMap<String, Int>) {
        // The old map is emptied in place first.
        countOfFolder.clear()
        countOfFolder = folderCount
    }

}
