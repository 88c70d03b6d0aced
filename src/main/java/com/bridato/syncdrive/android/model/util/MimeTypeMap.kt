/*
 * Finds a MIME type for a URL in two steps: Android's MimeTypeMap pulls the file extension out of
 * the URL, then the platform singleton looks that extension up.
 */
package com.bridato.syncdrive.android.model.util

import javax.inject.Inject

class MimeTypeMap @Inject constructor() {

    fun getMimeTypeFromExtension(url: String): String? {
        // Yields null when the platform has no type for the extracted extension.
        return getMimeTypeMap().getMimeTypeFromExtension(getFileExtensionUrl(url))
    }

    internal fun getFileExtensionUrl(url: String): String? =
        android.webkit.MimeTypeMap.getFileExtensionFromUrl(url)

    internal fun getMimeTypeMap(): android.webkit.MimeTypeMap =
        android.webkit.MimeTypeMap.getSingleton()
}
