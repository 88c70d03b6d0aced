package com.telteno.ucf.deepfakedetection.errors

/** Why a scan of an image on the web failed: the text to show and the kind of failure. */
data class RemoteScanError(val message: String?, val reason: String)

/** Why a scan of an image on the device failed: the text to show and the kind of failure. */
data class LocalScanError(val message: String?, val reason: String)

/** Why the analysis allowance could not be read. */
sealed class SummaryError {
    data object Empty : SummaryError()
    data class Failed(val code: String?, val message: String?) : SummaryError()
    data class Denied(val code: String?, val message: String?) : SummaryError()
    data class Status(val message: String?, val statusCode: Int, val detail: String?) : SummaryError()
    data class Generic(val message: String?, val detail: String?) : SummaryError()
}
