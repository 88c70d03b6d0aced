/*
 * Pairs a captured image's Uri and File with a post-upload delete flag.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.data

import android.net.Uri
import java.io.File

/**
 * The delete flag is false unless a caller passes true.
 */
data class CapturedImageFile(
    val fileUri: Uri,
    val file: File,
    val deleteLocalFileAfterUpload: Boolean = false
)
