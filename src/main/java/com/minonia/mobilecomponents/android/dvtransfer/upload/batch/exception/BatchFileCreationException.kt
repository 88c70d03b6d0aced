/*
 * Signals a failed batch file creation. It carries the affected request items and the
 * DvtException, whose message it reuses.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

data class BatchFileCreationException(
    val items: List<FileRequestItem>,
    override val cause: DvtException
) : Exception(cause.message, cause)
