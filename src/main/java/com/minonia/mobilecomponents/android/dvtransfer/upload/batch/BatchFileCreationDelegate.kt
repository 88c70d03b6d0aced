package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

internal interface BatchFileCreationDelegate {

    /**
     * Receives a Result holding either a BatchFileCreationResult or a BatchFileCreationException.
     */
    fun onBatchCreationFinished(result: Any)
}
