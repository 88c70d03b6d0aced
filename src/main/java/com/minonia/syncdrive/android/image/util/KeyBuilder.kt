/*
 * Builds a cache key from a base key by appending size and sub-region values taken from a URL's
 * query string. build reads the key and url properties and writes the extended value back into
 * key.
 */
package com.minonia.syncdrive.android.image.util

import android.net.UrlQuerySanitizer

class KeyBuilder(var key: String?, var url: String?) {

    fun build(): String? {
        // Without a key there is no result; without a url the key is returned as is.
        val currentKey = key ?: return null
        if (url == null) return currentKey
        val sanitizer = createUrlQuerySanitizer()
        val w = sanitizer.getValue("tw")
        val h = sanitizer.getValue("th")
        if (w != null && h != null) {
            // Both tw and th are required; tw=200&th=100 appends w200h100.
            key += KEY_EXTENSION_BASED_ON_SIZE.format(w, h)
        }

        val x1 = sanitizer.getValue(SUB_X_1)
        val x2 = sanitizer.getValue(SUB_X_2)
        val y1 = sanitizer.getValue(SUB_Y_1)
        val y2 = sanitizer.getValue(SUB_Y_2)
        // All four sub-region values must be present, otherwise none are appended.
        if (x1 != null && x2 != null && y1 != null && y2 != null) {
            key += "sx1".plus(x1).plus("sx2").plus(x2).plus("sy1").plus(y1).plus("sy2")
                .plus(y2)
        }

        return key
    }

    fun createUrlQuerySanitizer(): UrlQuerySanitizer = UrlQuerySanitizer(url)

    companion object {
        const val KEY_EXTENSION_BASED_ON_SIZE = "w%sh%s"
        const val SUB_X_1 = "subx1"
        const val SUB_X_2 = "subx2"
        const val SUB_Y_1 = "suby1"
        const val SUB_Y_2 = "suby2"
    }
}
