package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import android.content.Context
import android.net.Uri

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import java.io.File

/**
 * Utility class for handling file operations, specifically for managing captured images.
 *
 * This module provides functions to perform common file manipulations related to camera captures. It handles tasks like deleting temporary files and generating unique names for new captures.
 *
 * Key Features:
 *   - **Captured File Deletion:** Safely removes captured image files from the device's storage.
 *   - **Unique File Name Generation:** Creates timestamp-based filenames for captured images to avoid collisions.
 *   - **File Validation:** Ensures that a file exists and is a regular file (not a directory) before attempting to delete it.
 */
internal object FileHelper {

    /**
    * Creates a temporary image file in the external cache directory for camera capture.
    */
    @ExcludeNotGeneratedFromCodeCoverage
    internal fun Context.createTempImageFile(): File{
        // The timestamp only makes the prefix readable; uniqueness comes from the random part
        // createTempFile adds, e.g. "JPEG_1700000000000_" plus digits plus ".jpg".
        val timeStamp = System.currentTimeMillis()
        val imageFileName = "JPEG_${timeStamp}_"
        // externalCacheDir can be null when external storage is unavailable, in which case
        // createTempFile uses the default temporary directory.
        val imageFile = File.createTempFile(imageFileName, ".jpg", externalCacheDir)
        return imageFile
    }

    /**
     * Deletes the captured file from the device's storage based on the provided URI.
     *
     * This function retrieves the file path from the provided URI and attempts to delete the corresponding file. It ensures that the file exists and is a regular file before attempting to delete it.
     *
     * @param uri The URI of the captured file to be deleted.
     *
     */
    internal fun deleteFile(uri: Uri): Boolean {
        // Only the path part of the URI is used, so this works for file URIs; a URI without a path
        // returns false and deletes nothing.
        val filePath = uri.path ?: return false
        val file = File(filePath)
        // Directories and missing files yield false rather than being passed to delete.
        return if (canDeleteFile(file)) file.delete() else false
    }

    /**
     * Checks if a file can be deleted, meaning it exists and is a regular file (not a directory).
     *
     * @param file The file to be checked.
     * @return `true` if the file can be deleted; `false` otherwise.
     */
    internal fun canDeleteFile(file: File) = file.exists() && file.isFile
}
