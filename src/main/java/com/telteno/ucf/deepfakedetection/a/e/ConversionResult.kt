/*
 * Holds the outcome of a conversion, either a multipart part ready to upload or a ConversionError.
 */
package com.telteno.ucf.deepfakedetection.a.e

import common.ConversionError
import okhttp3.MultipartBody

sealed class ConversionResult {
    data class Upload(val part: MultipartBody.Part) : ConversionResult()
    data class Error(val conversionError: ConversionError) : ConversionResult()
}
