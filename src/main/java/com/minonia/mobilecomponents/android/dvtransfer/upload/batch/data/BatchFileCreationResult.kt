/*
 * Value holder pairing a list of file request items with a list of finalized file nodes.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem

data class BatchFileCreationResult(
    val items: List<FileRequestItem>,
    val finalizedItems: List<FileNode>
)
