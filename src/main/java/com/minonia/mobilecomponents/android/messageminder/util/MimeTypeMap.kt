/*
 * Looks up a URL's MIME type by taking its file extension with the platform helper and matching it
 * in the shared platform map.
 */
package com.minonia.mobilecomponents.android.messageminder.util

import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

class MimeTypeMap @Inject constructor() {
    /**
     * Returns null when the platform map knows no type for the extension.
     */
    fun getMimeTypeFromExtension(url: String): String? =
        getMimeTypeMap().getMimeTypeFromExtension(getFileExtensionUrl(url))

    @ExcludeNotGeneratedFromCodeCoverage
    internal fun getMimeTypeMap(): android.webkit.MimeTypeMap = android.webkit.MimeTypeMap.getSingleton()

    internal fun getFileExtensionUrl(url: String): String? =
        android.webkit.MimeTypeMap.getFileExtensionFromUrl(url)

}
