package com.telteno.ucf.deepfakedetection.data.model

import okhttp3.MultipartBody
import unnamed.UploadError

/**
 * Outcome of turning an image into the multipart part of an upload: the part to send, or why it
 * could not be made.
 */
sealed class UploadPartResult {
    data class Success(val part: MultipartBody.Part) : UploadPartResult()
    data class Failure(val error: UploadError) : UploadPartResult()
}
