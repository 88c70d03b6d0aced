package com.minonia.mobilecomponents.android.common.ux.applicationentry.deeplink

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import kotlin.text.Regex

/**
 * Helper class to hold the deep link runtime related attributes.
 *
 * @property urls The list of [Uri] of the deep link definition.
 * @property capabilityPath The list of [CapabilityIdentifier] describing the capability path required by this deep link.
 *
 * @see CapabilityIdentifier
 */
class DeepLinkUrl (
    val urls: List<Uri>,
    val capabilityPath: List<CapabilityIdentifier>
) {
    /**
     * Starts empty and is not filled from the constructor arguments.
     */
    val capability = ArrayList<CapabilityIdentifier>()
    var absoluteUrl: Uri? = null
    var pathIndex: Int? = null
    var regEx: List<Regex> = ArrayList()

    /**
     * Secondary constructor that also sets regEx; the primary leaves it empty.
     */
    constructor(
        urls: List<Uri>,
        regEx: List<Regex>,
        capabilityPath: List<CapabilityIdentifier>
    ) : this(urls, capabilityPath) {
        this.regEx = regEx
    }

    /**
     * True if any configured url has the same path as url, ignoring case; an empty urls list never
     * matches.
     */
    fun matches(url: Uri): Boolean {
        return urls.firstOrNull { matches(it, url) } != null
    }

    // Compares paths only, ignoring query params.
    @VisibleForTesting
    fun matches(url1: Uri, url2: Uri): Boolean {
        return url1.path.equals(url2.path, ignoreCase = true)
    }
}
