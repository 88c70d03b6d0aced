/*
 * Declares a single hook that receives a list of folder items to transform.
 */
package com.minonia.mobilecomponents.android.assetscanner.interfaces

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

interface PageFolderItemTransformation {
    fun transform(folderItems: List<FolderItem>)
}
