/*
 * Receives each batch's outcome on the main context, either the created nodes or a failure holding
 * the batch's items.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult

interface BatchFileCreationDelegate {

    fun onBatchCreationFinished(result: Result<BatchFileCreationResult>)
}
