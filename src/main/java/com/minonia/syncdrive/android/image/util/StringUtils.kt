/*
 * Converts a string to bytes in a given charset, or returns null for null input.
 */
package com.minonia.syncdrive.android.image.util

import java.nio.charset.Charset

class StringUtils {

    fun stringToByteArray(string: String?, charset: Charset): ByteArray? =
        if (string != null) {
            string.toByteArray(charset)
        } else {
            null
        }
}
