package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink

import android.net.Uri

/**
 * Matches a deep link against the configured [DeepLinkUrl] list.
 *
 * @see DeepLinkUrl
 */
class NavigablePolicy(var deepLinkUrls: List<DeepLinkUrl>) {

    fun process(url: Uri, options: Map<String, Any>): Boolean {
        // True when any DeepLinkUrl path matches; options are not used.
        return deepLinkUrls.firstOrNull { it.matches(url) } != null
    }
}
