/*
 * Turns checksum, content token, media type and size flag into a URI string.
 */
package com.minonia.mobilecomponents.android.clientsync.helper

interface ThumbnailBuilderHelper {

    fun getThumbnailUri(checkSum: String?, contentToken: String?, mediaType: Int, expectLarge: Boolean): String
}
