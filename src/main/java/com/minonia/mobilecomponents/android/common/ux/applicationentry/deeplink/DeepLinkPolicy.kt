package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink

import android.net.Uri

/**
 * Contract which determines if a given deep link is handled.
 *
 * @see DeepLinkPolicies
 */
interface DeepLinkPolicy {
    /**
     * Returns true only when this policy handled the link.
     */
    fun process(url: Uri, options: Map<String, Any>): Boolean
}
