/*
 * Finishes a FolderItem after upload by giving it a checksum and attaching the returned FileNode.
 * The same FolderItem instance is changed in place and returned. The checksum comes from the
 * FileNode when it has a non-empty one. Otherwise it is computed, but only if the item has a uri
 * and its file still exists. If neither applies, only a warning is logged.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import android.net.Uri

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.dvtransfer.util.Util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FolderItemPostUploadProcessor @Inject constructor(
    private val log: Log,
    private val security: Security,
    private val folderItemUtils: FolderItemUtils,
) {

    companion object {
        private val LOG_TAG = FolderItemPostUploadProcessor::class.simpleName
    }

    /**
     * Sets the checksum before attaching the node. A null fileNode still gets the fallback
     * checksum path.
     */
    fun process(folderItem: FolderItem, fileNode: FileNode?): FolderItem {
        setChecksumToFolderItem(folderItem, fileNode)
        attachFileNodeToFolderItem(folderItem, fileNode)
        return folderItem
    }

    /**
     * A null fileNode leaves the attributes unchanged; otherwise it is stored under the key
     * "fileNode".
     */
    private fun attachFileNodeToFolderItem(folderItem: FolderItem, fileNode: FileNode?) {
        fileNode?.let {
            Util.addAttribute("fileNode", it, folderItem)
        }
    }

    private fun setChecksumToFolderItem(folderItem: FolderItem, fileNode: FileNode?) {
        val checksum: String? = fileNode?.checksum

        // An empty checksum counts the same as a missing one, so "" falls through to computing
        // one.
        if (!checksum.isNullOrEmpty()) {
            // Checksum is in fileNode
            folderItem.checksum = checksum
        } else if (folderItem.uri != null && folderItemUtils.checkIfFileReallyExists(folderItem)) {
            // Checksum may not present in fileNode, create a checksum to index data.
            folderItem.checksum = createChecksum(folderItem)
        } else {
            log.w(LOG_TAG, "can't find checksum won't index")
        }
    }

    private fun createChecksum(folderItem: FolderItem): String {
        // Logs the item's checksum from before it is overwritten.
        log.d(LOG_TAG, "createChecksum for ${folderItem.name}, ${folderItem.checksum}")
        val checksumUri = folderItemUtils.getIdPathFile(folderItem)
        // Hashes the uri string together with the uri parsed from getIdPathFile for this item.
        return security.sha256(folderItem.uri.toString(), Uri.parse(checksumUri))
    }
}
