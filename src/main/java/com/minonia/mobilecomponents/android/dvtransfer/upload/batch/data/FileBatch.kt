/*
 * Holds one group of request items; the dispatcher only builds one with at least one item.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem

data class FileBatch(
    val files: List<FileRequestItem>
)
